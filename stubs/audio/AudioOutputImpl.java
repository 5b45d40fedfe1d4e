// Stand-in for media3's DefaultAudioSink: only the lock DispatchRunnable's case 4 reads.
package audio;

public final class AudioOutputImpl {

    public static final Object releaseLock = new Object();
}
