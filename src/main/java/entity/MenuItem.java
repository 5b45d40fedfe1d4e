package entity;

import android.view.View;

/**
 * An item of the home menu row. Its view takes id; previousId and nextId, when set, are where the
 * focus goes left and right from it.
 */
public final class MenuItem {

    public final int resId;
    public final int id = View.generateViewId();
    public int previousId = View.NO_ID;
    public int nextId = View.NO_ID;

    public MenuItem(int resId) {
        this.resId = resId;
    }
}
