/*
 * Maps a button kind to an action on click; target is kept untyped and only cast where a kind
 * needs it.
 */
package common;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zy.android.tv.ui.activity.ServiceActivity;

/**
 * Clicks on a screen's buttons. Kind 16, the service button, opens the service screen.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 16: {
                // Kind 16 needs target to be a Fragment; any other kind does nothing.
                ServiceActivity.start(((Fragment) target).getActivity());
                return;
            }
        }
    }
}
