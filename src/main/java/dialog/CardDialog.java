/*
 * Builds a card keypad in code: a QR image, a text showing the typed number, and a three-column
 * grid of keys. confirm() sends the typed text to the backend's card address with the stored token
 * and hands the answer to the callback, and onDismiss clears the typed text.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import callback.BaseCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zy.android.tv.R;

import net.Http;

import okhttp3.Request;

import session.TokenStore;

import tools.Api;

/**
 * A plan paid with a card: the QR code of the card page, the number typed on a keypad, and confirm,
 * which hands the number to the backend; its answer goes to the callback.
 */
public final class CardDialog implements DialogInterface.OnDismissListener {

    public static final class Binding {
        public final LinearLayout root;
        public final ImageView qrCode;
        public final TextView code, confirm, delete, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9;

        /**
         * Keys are added in this order to a three-column grid, so they fill rows left to right: 1
         * 2 3, 4 5 6, 7 8 9, then delete, 0, confirm.
         */
        Binding(Activity activity) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(qrCode = new ImageView(activity));
            root.addView(code = new TextView(activity));
            GridLayout keys = new GridLayout(activity);
            keys.setColumnCount(3);
            root.addView(keys);
            key1 = key(keys, "1");
            key2 = key(keys, "2");
            key3 = key(keys, "3");
            key4 = key(keys, "4");
            key5 = key(keys, "5");
            key6 = key(keys, "6");
            key7 = key(keys, "7");
            key8 = key(keys, "8");
            key9 = key(keys, "9");
            delete = key(keys, activity.getString(R.string.card_delete));
            key0 = key(keys, "0");
            confirm = key(keys, activity.getString(R.string.confirm));
        }

        /**
         * Each key is inflated from item_text against the grid to get its layout params, then
         * added by hand because attachToRoot is false.
         */
        private static TextView key(ViewGroup keys, String text) {
            TextView key = (TextView) android.view.LayoutInflater.from(keys.getContext()).inflate(R.layout.item_text, keys, false);
            key.setText(text);
            keys.addView(key);
            return key;
        }
    }

    public final BaseCallback callback;
    public final Binding binding;
    public final AlertDialog dialog;

    public CardDialog(Activity activity, BaseCallback callback) {
        this.callback = callback;
        binding = new Binding(activity);
        // The dialog's whole content is the hand-built root.
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root).create();
    }

    /** Sends the typed card number. */
    public void confirm() {
        // Uri.encode percent-encodes the typed number so that spaces or an ampersand cannot break
        // the query. The request is enqueued, so OkHttp calls the callback on its own thread, not
        // the caller's.
        Http.newCall(new Request.Builder().url(Api.buildUrl("api/user/card?card=" + Uri.encode(binding.code.getText().toString()))).header("token", TokenStore.getToken()).build()).enqueue(callback);
    }

    /** A closed card dialog forgets the number typed. */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Empties the number so that a reopened dialog starts blank.
        binding.code.setText("");
    }
}
