/*
 * Holds one card's data for MenuAdapter. Only the playing flag can change after construction,
 * through setisPlaying, which the adapter calls on a play/pause tap before it notifies its
 * listener.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

/**
 * One ringtone card: its title, whether it plays, its index in MainActivity's lists, its duration
 * text and its card color.
 */
public class MenuModel {

    private final String title;
    private boolean isPlaying;
    private final int ringtonePosition;
    private final String duration;
    /**
     * An ARGB color int that the adapter passes straight to setBackgroundColor, and that the
     * ringtone screen receives as its background.
     */
    private final int color;

    public MenuModel(String title, boolean isPlaying, int ringtonePosition, String duration, int color) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.duration = duration;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
