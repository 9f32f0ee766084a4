package com.dalrorio.mintubeapp.event;

/**
 * Posted after the recently played list has changed.
 */
public class RecentChangeEvent {
}
