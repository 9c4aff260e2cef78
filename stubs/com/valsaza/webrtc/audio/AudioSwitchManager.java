package com.valsaza.webrtc.audio;

/**
 * Stand-in for the webrtc plugin's audio-switch manager (its native side is served by no
 * registry); audio routing on a device is not rebuilt: c stops the manager's routing, d starts it.
 */
public class AudioSwitchManager {
    public boolean running;

    public static void c(AudioSwitchManager manager) {
        manager.running = false;
    }

    public static void d(AudioSwitchManager manager) {
        manager.running = true;
    }
}
