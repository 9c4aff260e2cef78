package app.task;

/**
 * A finished source of a result, and the error it finished with.
 */
public interface Source {
    Exception getError();
}
