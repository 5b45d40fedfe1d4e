package bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses a play result may play, in order.
 */
public class Url {

    public final List<String> values = new ArrayList<>();

    public void add(String url) {
        values.add(url);
    }
}
