package entity;

import com.zy.android.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A button of the home menu row, named by its label.
 */
public final class Category {

    private static final int[] BUTTONS = {R.string.home_live, R.string.home_history_short, R.string.home_vod, R.string.home_search, R.string.home_keep, R.string.home_push, R.string.home_setting};

    public final int resId;

    public Category(int resId) {
        this.resId = resId;
    }

    public static List<Category> getAll() {
        List<Category> all = new ArrayList<>();
        for (int resId : BUTTONS) all.add(new Category(resId));
        return all;
    }

    /** The buttons the home screen shows now. */
    public static List<Category> getCurrent() {
        return getAll();
    }
}
