// Stand-in for Firebase's component container (obfuscated cb.w_2).
package cb;

public interface w_2 {
}
