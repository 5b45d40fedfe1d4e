package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.android.tv.R;

/**
 * View binding of layout/dialog_input: a title, a QR code (hidden unless set), a text box and its
 * confirm button.
 */
public final class DialogInputBinding {

    public final View root;
    public final TextView title;
    public final EditText input;
    public final Button confirm;
    public final ImageView qr;

    public DialogInputBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        input = root.findViewById(R.id.input);
        confirm = root.findViewById(R.id.confirm);
        qr = root.findViewById(R.id.qr);
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return new DialogInputBinding(inflater.inflate(R.layout.dialog_input, null, false));
    }
}
