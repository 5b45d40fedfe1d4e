package model;

/**
 * What the user screen lists as a favourite, which UserAction's owner opens: a Keep is one.
 */
public class Favorite {
}
