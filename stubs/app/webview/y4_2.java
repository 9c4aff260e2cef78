// Plain stand-in for the camerax plugin's permission reply helper (app.webview.y4_2).
package app.webview;

public final class y4_2 {
    private y4_2() {
    }

    public static void b(fh.r_2 error, c4_2 reply) {
    }
}
