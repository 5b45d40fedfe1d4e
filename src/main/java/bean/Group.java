package bean;

import androidx.annotation.NonNull;

import app.support.ScreenUtils;

import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of live channels. A hidden group is kept out of the lists until its password is given.
 */
public class Group {

    public final String name;
    public final boolean hidden;
    /** What opens a hidden group. */
    public String pass = "";
    public final List<Channel> channels = new ArrayList<>();

    public Group(String name, boolean hidden) {
        this.name = name;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** The group of kept channels. */
    public boolean isKeep() {
        return name.equals(ScreenUtils.getString(R.string.keep));
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void add(Channel channel) {
        channels.add(channel);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
