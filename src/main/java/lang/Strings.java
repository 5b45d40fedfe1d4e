package lang;

public final class Strings {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
