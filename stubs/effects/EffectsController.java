// Plain stand-in for AndroidX Fragment's special-effects controller: an animation's end completes its operation.
package effects;

public class EffectsController {
    public boolean completed;

    public void complete(AnimationEndRunnable runnable) {
        completed = true;
    }

    public static class Operation {
        public EffectsController owner;
        /** The view of the operation's fragment, the view that animates. */
        public android.view.View view;
    }

    public static class AnimationEndRunnable {
        public Operation operation;
    }
}
