// Stand-in for media3's AudioSink: only the nested types DispatchRunnable's case 4 names.
package audio;

public interface AudioOutput {

    interface Listener {
    }

    /** AudioTrackConfig. */
    final class TrackConfig {
    }
}
