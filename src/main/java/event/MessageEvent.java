package event;

/**
 * A message for the player screen: its type, and a value that goes with it.
 */
public final class MessageEvent {

    /** The video has no episodes to play. */
    public static final int EMPTY = 2;

    public final int type;
    public final int value;

    public MessageEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
