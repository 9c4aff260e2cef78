package control;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for CameraX's video usage control (CameraX is served by no registry here): how many uses of video are active. */
public final class UsageCounter {
    public final AtomicInteger count = new AtomicInteger();
}
