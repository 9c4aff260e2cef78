// Stand-in for an unnamed scheduler's core: the failures reported to it.
package scheduler;

import java.util.ArrayList;
import java.util.List;

public class SchedulerCore {
    public final List<SchedulerFailure> failures = new ArrayList<>();

    public void report(SchedulerFailure failure) {
        failures.add(failure);
    }
}
