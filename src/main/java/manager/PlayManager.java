package manager;

/**
 * The playback that outlives a player screen, which a config switch resets and stops. No player
 * screen leaves one yet, so there is nothing to reset or stop.
 */
public final class PlayManager {

    public static void reset() {
    }

    public static void stop() {
    }
}
