/*
 * Inflates the home screen layout and looks up each of its views by id once, so callers reach them
 * as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.zy.android.tv.R;

/**
 * View binding of layout/activity_home.
 */
public final class ActivityHomeBinding {

    public final LinearLayout root;
    public final View topView, toolbar, miniToolbar, hint;
    public final TextView user, vodTab, live, search, list, menu, weather, miniSearch;
    public final VerticalGridView recycler;

    /**
     * Each field comes from findViewById on the root, so an id missing from the layout leaves its
     * field null instead of failing here.
     */
    public ActivityHomeBinding(LinearLayout root) {
        this.root = root;
        topView = root.findViewById(R.id.topView);
        toolbar = root.findViewById(R.id.toolbar);
        miniToolbar = root.findViewById(R.id.miniToolbar);
        hint = root.findViewById(R.id.hint);
        user = root.findViewById(R.id.user);
        vodTab = root.findViewById(R.id.vodTab);
        live = root.findViewById(R.id.live);
        search = root.findViewById(R.id.search);
        list = root.findViewById(R.id.list);
        menu = root.findViewById(R.id.menu);
        weather = root.findViewById(R.id.weather);
        miniSearch = root.findViewById(R.id.miniSearch);
        recycler = root.findViewById(R.id.recycler);
    }

    /**
     * Inflates with no parent and does not attach, so the caller places the root itself; the cast
     * fails unless the layout's root is a LinearLayout.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
