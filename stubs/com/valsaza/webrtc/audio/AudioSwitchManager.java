package com.valsaza.webrtc.audio;

/**
 * Stand-in for the webrtc plugin's audio-switch manager (its native side is served by no
 * registry); audio routing on a device is not rebuilt: c stops the manager's routing.
 */
public class AudioSwitchManager {
    public boolean running;

    public static void c(AudioSwitchManager manager) {
        manager.running = false;
    }
}
