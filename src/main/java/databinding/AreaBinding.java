/*
 * Holds the area dialog's root and its province, city and county lists, all handed in ready-made.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.zy.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of layout/dialog_area.
 */
public final class AreaBinding {

    public final LinearLayout root;
    public final CustomRecyclerView cityList;
    public final CustomRecyclerView countyList;
    public final CustomRecyclerView provinceList;

    /**
     * Looks nothing up; the caller must pass the three lists in the order city, county, province.
     */
    public AreaBinding(LinearLayout root, CustomRecyclerView cityList, CustomRecyclerView countyList, CustomRecyclerView provinceList) {
        this.root = root;
        this.cityList = cityList;
        this.countyList = countyList;
        this.provinceList = provinceList;
    }

    public View root() {
        return root;
    }
}
