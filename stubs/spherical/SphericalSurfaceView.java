// Stand-in for media3's SphericalGLSurfaceView: only the surface state and listeners DispatchRunnable's case 14 swaps; no view, no GL.
package spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalSurfaceView {

    public final CopyOnWriteArrayList<SurfaceListener> surfaceListeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public interface SurfaceListener {
        void onSurfaceChanged(Surface surface);
    }
}
