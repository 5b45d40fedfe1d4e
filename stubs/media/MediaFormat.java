// Stand-in for media3's Format: DispatchRunnable's case 5 only passes it on.
package media;

public final class MediaFormat {
}
