package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout/dialog_payment: two choices, a close button, a title and a note.
 */
public final class TextPanelBinding {

    public final LinearLayout root;
    public final TextView firstAction, closeAction, infoText, titleText, secondAction;

    public TextPanelBinding(LinearLayout root, TextView alipay, TextView cancel, TextView desc, TextView version, TextView wechat) {
        this.root = root;
        firstAction = alipay;
        closeAction = cancel;
        infoText = desc;
        titleText = version;
        secondAction = wechat;
    }

    public View getRoot() {
        return root;
    }
}
