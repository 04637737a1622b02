package e.l.a.camera.callback;

/** @noinspection unused*/
public interface Callback {
}
