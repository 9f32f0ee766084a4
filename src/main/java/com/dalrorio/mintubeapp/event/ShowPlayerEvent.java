package com.dalrorio.mintubeapp.event;

/**
 * Asks the playing screen to show its player again.
 */
public class ShowPlayerEvent {
}
