// Stand-in for media3's DecoderCounters: DispatchRunnable's cases 2 and 12 only pass it on.
package player;

public final class DecoderStats {
}
