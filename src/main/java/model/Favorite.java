package model;

/**
 * A favourite that UserAction's owner opens.
 */
public final class Favorite {
}
