package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of a video (its "flag") and the episodes it plays.
 */
public final class VideoSource {

    public final String flag;
    public final List<Episode> episodes = new ArrayList<>();
    public boolean activated;

    public VideoSource(String flag, String urls) {
        this.flag = flag;
        for (String item : urls.split("#")) {
            String[] parts = item.split("\\$", 2);
            episodes.add(parts.length == 2 ? new Episode(parts[0], parts[1]) : new Episode(item, item));
        }
    }

    @Override
    public String toString() {
        return flag;
    }
}
