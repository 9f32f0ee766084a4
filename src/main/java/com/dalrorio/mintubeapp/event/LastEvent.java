package com.dalrorio.mintubeapp.event;

/**
 * Asks the old player to play the previous song of DataSource.playList.
 */
public class LastEvent {
}
