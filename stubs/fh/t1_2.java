// Plain stand-in for the camerax plugin's ImageProxy proxy API implementation (fh.t1_2).
package fh;

public class t1_2 extends app.webview.l3_2 {
}
