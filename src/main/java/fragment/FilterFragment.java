package fragment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A category list with filters: the value chosen for each filter, and a refresh that loads the
 * list again with them. This program has no such screen.
 */
public abstract class FilterFragment extends Fragment {
    public final Map<String, String> filters = new HashMap<>();

    public abstract void refresh();
}
