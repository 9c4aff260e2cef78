// Plain stand-in for firebase_core's pigeon result (obfuscated gh.c_2.g_2): success or a (the failure).
package gh;

public final class c_2 {
    public interface g_2 {
        void success(Object value);

        void a(Throwable error);
    }
}
