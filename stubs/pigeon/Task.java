// Plain stand-in for an unnamed library's session task (webrtc utils b_2 kind 5 queues it): it hands the session its turn.
package pigeon;

import sessions.Session;

public final class Task implements Runnable {
    private final int kind;
    private final Object target;

    public Task(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Session) target).run();
    }
}
