// Plain stand-in for an unnamed library's callback (obfuscated h3.k_2) whose outer owner's player takes a load error.
package h3;

public class k_2 {
    public final Inner b = new Inner();

    public static final class Inner {
        public final Owner this$0 = new Owner();
    }

    public static final class Owner {
        public final Player t = new Player();
    }

    public static final class Player {
        public Exception error;

        public void S(Exception e) {
            error = e;
        }
    }
}
