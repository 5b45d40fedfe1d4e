// Stand-in for media3's VideoSize: DispatchRunnable's case 13 only passes it on.
package media;

public record VideoDimensions(int width, int height) {
}
