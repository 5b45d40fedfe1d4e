package bean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A live channel: its lines (addresses) and the line in use. Type 1 plays through a play result;
 * a channel with a message has nothing to play. Channels are equal by name.
 */
public class Channel {

    public String name = "";
    public String logo = "";
    public String format = "";
    public String msg = "";
    public Integer type = 0;
    public List<String> urls = new ArrayList<>();
    public Map<String, String> headers = new HashMap<>();
    public int line;
    public boolean selected;

    public Channel() {
    }

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getUrl() {
        return urls.isEmpty() ? "" : urls.get(line);
    }

    /** Takes the line, or the first when it has none such. */
    public void setLine(int line) {
        this.line = line < 0 || line >= urls.size() ? 0 : line;
    }

    public Integer getType() {
        return type;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Channel && ((Channel) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
