/*
 * Inflates the video screen layout and binds its views: the player area, danmaku and display
 * views, the detail texts, the player buttons gathered in Control, and the grids for flags, parts,
 * keywords and episodes. The root is a ProgressLayout, so the whole screen doubles as the progress
 * holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;
import com.zy.android.tv.ui.custom.CustomUpDownView;
import com.zy.android.tv.ui.custom.DisplayView;
import com.zy.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * View binding of layout/activity_video; control holds the player's buttons.
 */
public final class ActivityVideoBinding {

    /**
     * Groups the player's buttons and up-down controls, so callers reach them as control.speed,
     * control.reload and so on.
     */
    public static final class Control {
        public final TextView action, next, reverse, change, scale, decode, player, loop, danmu, keep, reload, setting;
        public final CustomUpDownView speed, opening, ending, textSize;

        /**
         * Searches the view handed in, and the outer constructor passes the whole screen root, so
         * these ids must be unique across the entire layout and not only inside the control bar.
         */
        Control(View root) {
            action = root.findViewById(R.id.action);
            next = root.findViewById(R.id.next);
            reverse = root.findViewById(R.id.reverse);
            change = root.findViewById(R.id.change);
            scale = root.findViewById(R.id.scale);
            decode = root.findViewById(R.id.decode);
            player = root.findViewById(R.id.player);
            loop = root.findViewById(R.id.loop);
            danmu = root.findViewById(R.id.danmu);
            keep = root.findViewById(R.id.keep);
            reload = root.findViewById(R.id.reload);
            setting = root.findViewById(R.id.setting);
            speed = root.findViewById(R.id.speed);
            opening = root.findViewById(R.id.opening);
            ending = root.findViewById(R.id.ending);
            textSize = root.findViewById(R.id.textSize);
        }
    }

    /**
     * Every field is filled in the constructor by id lookup; an id missing from the layout leaves
     * its field null instead of failing.
     */
    public final ProgressLayout progress;
    public final FrameLayout video, exo;
    public final DanmakuView danmaku;
    public final DisplayView display;
    public final View detail;
    public final TextView name, year, area, type, site, actor, remark, content, user;
    public final Control control;
    public final HorizontalGridView flag, part, array, keyword, quick;
    public final CustomRecyclerView episode;

    public ActivityVideoBinding(ProgressLayout root) {
        // The root itself serves as the progress field; the binding keeps no separate root.
        progress = root;
        video = root.findViewById(R.id.video);
        exo = root.findViewById(R.id.exo);
        danmaku = root.findViewById(R.id.danmaku);
        display = root.findViewById(R.id.display);
        detail = root.findViewById(R.id.detail);
        name = root.findViewById(R.id.name);
        year = root.findViewById(R.id.year);
        area = root.findViewById(R.id.area);
        type = root.findViewById(R.id.type);
        site = root.findViewById(R.id.site);
        actor = root.findViewById(R.id.actor);
        remark = root.findViewById(R.id.remark);
        content = root.findViewById(R.id.content);
        user = root.findViewById(R.id.user);
        control = new Control(root);
        flag = root.findViewById(R.id.flag);
        part = root.findViewById(R.id.part);
        array = root.findViewById(R.id.array);
        keyword = root.findViewById(R.id.keyword);
        quick = root.findViewById(R.id.quick);
        episode = root.findViewById(R.id.episode);
    }

    /**
     * Inflated without a parent and not attached; a layout whose root is not a ProgressLayout
     * fails the cast with a ClassCastException.
     */
    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoBinding((ProgressLayout) inflater.inflate(R.layout.activity_video, null, false));
    }
}
