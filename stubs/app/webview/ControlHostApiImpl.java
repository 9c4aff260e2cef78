// Stand-in for the camerax plugin's Camera2CameraControl proxy API implementation: its registrar.
package app.webview;

public class ControlHostApiImpl extends ControlHostApi {
    public final ProxyRegistrar registrar;

    public ControlHostApiImpl(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
