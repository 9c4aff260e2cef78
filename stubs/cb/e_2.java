// Stand-in for Firebase's component factory (obfuscated cb.e_2): makes a component from the container.
package cb;

public interface e_2 {
    Object f(w_2 container);
}
