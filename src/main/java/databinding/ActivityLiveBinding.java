/*
 * Inflates the live screen layout and binds its two player views, the group and channel lists, the
 * divider, the info text and the clock widget.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomLiveListView;
import com.zy.android.tv.ui.custom.PlayerView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * View binding of layout/activity_live.
 */
public final class ActivityLiveBinding {

    public final FrameLayout root;
    public final PlayerView exo;
    public final IjkVideoView ijk;
    public final CustomLiveListView group, channel;
    public final View divider;
    public final TextView info;
    public final WidgetBinding widget;

    public ActivityLiveBinding(FrameLayout root) {
        this.root = root;
        exo = root.findViewById(R.id.exo);
        ijk = root.findViewById(R.id.ijk);
        group = root.findViewById(R.id.group);
        channel = root.findViewById(R.id.channel);
        divider = root.findViewById(R.id.divider);
        info = root.findViewById(R.id.info);
        // The widget view gets its own WidgetBinding, which finds its content text inside that
        // view only.
        widget = new WidgetBinding(root.findViewById(R.id.widget));
    }

    /**
     * Inflated without a parent and not attached; the layout's root must be a FrameLayout for the
     * cast.
     */
    public static ActivityLiveBinding inflate(LayoutInflater inflater) {
        return new ActivityLiveBinding((FrameLayout) inflater.inflate(R.layout.activity_live, null, false));
    }
}
