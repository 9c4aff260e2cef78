// Plain stand-in for an unnamed library's update value.
package app.eventing;

public class Update {
}
