package bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A live source: its groups of channels, and how long a channel may take to start. width is the
 * widest group name, measured for the group list.
 */
public class Live {

    public String name = "";
    public Integer timeout = 15000;
    public List<Group> groups = new ArrayList<>();
    public int width;

    public String getName() {
        return name;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
