// Stand-in for an unnamed scheduler's failure record.
package scheduler;

public final class SchedulerFailure {
    public final String message;
    public final Throwable error;

    public SchedulerFailure(String message, Throwable error) {
        this.message = message;
        this.error = error;
    }
}
