package databinding;

import android.view.View;
import android.widget.TextView;

import com.zy.android.tv.R;

/**
 * View binding of the clock widget in a player screen.
 */
public final class WidgetBinding {

    public final TextView content;

    public WidgetBinding(View root) {
        content = root.findViewById(R.id.content);
    }
}
