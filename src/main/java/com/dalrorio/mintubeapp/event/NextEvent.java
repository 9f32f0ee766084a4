package com.dalrorio.mintubeapp.event;

/**
 * Asks the old player to play the next song of DataSource.playList.
 */
public class NextEvent {
}
