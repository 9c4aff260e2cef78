// Plain stand-in for an unnamed library's completer.
package completion;

public class Completer {
    public Object value;

    public void complete(Object value) {
        this.value = value;
    }
}
