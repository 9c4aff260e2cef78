// Plain stand-in for an unnamed fragment library's pending action, run by webrtc utils b_2 kind 1.
package app.componentactivity;

public class Fragment {
    public Runnable action;

    public static void runAction(Fragment fragment) {
        if (fragment.action != null) fragment.action.run();
    }
}
