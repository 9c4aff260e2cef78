package futures;

/** Stand-in for an unnamed library's supplier (no registry identifies it): get gives the value. */
public interface Consumer {
    Object get();
}
