package util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {

    /** The list in consecutive parts of size items, the last one shorter. */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) parts.add(list.subList(i, Math.min(i + size, list.size())));
        return parts;
    }
}
