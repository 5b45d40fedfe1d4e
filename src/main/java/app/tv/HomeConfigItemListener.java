/*
 * Hands the HomeConfigBean at the stored index of the shared list to
 * HomeFragment.onHomeConfigClick on click. The lookup and cast happen only when clicked, so later
 * changes to the list decide which entry is sent.
 */
package app.tv;

import android.view.View;

import com.zy.android.tv.bean.Adm;

import java.util.List;

public final class HomeConfigItemListener implements View.OnClickListener {
    public final int kind;

    public final HomeFragment owner;

    public final List items;

    public final int position;

    public HomeConfigItemListener(HomeFragment owner, List items, int position, int kind) {
        this.kind=kind;this.owner=owner;this.items=items;this.position=position;
    }

    @Override
    public final void onClick(View v) {
		switch (kind) {
			case 0:
				owner.onHomeConfigClick((Adm.DataBean.HomeConfigBean) this.items.get(position));
				return;
			default:
				owner.onHomeConfigClick((Adm.DataBean.HomeConfigBean) this.items.get(position));
		}
    }
}
