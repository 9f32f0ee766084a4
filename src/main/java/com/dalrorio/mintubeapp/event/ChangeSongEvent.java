package com.dalrorio.mintubeapp.event;

/**
 * Posted after the old player has started another song.
 */
public class ChangeSongEvent {
}
