package dialog;

/**
 * What DialogRefs holds as its callback; it has no members of its own.
 */
public interface Callback {
}
