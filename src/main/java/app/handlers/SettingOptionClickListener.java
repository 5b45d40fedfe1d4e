/*
 * Handles clicks on more player setting rows by mode. Mode 0 builds and shows a text input dialog
 * with the stored input text, a QR code and push info from the local server, and then wires its
 * buttons and listeners. Modes 1 and 3 cycle the flag and render indexes with wraparound, mode 2
 * opens a buffer slider dialog, and any other mode shows the proxy options.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingPlayerActivity;

import app.support.QrCodes;
import app.support.ScreenUtils;
import click.ClickHandler;
import dialog.BufferDialog;
import dialog.InputDialog;
import dialog.InputWatcher;
import dialog.KeyDismissListener;
import dialog.SliderChangeListener;
import listeners.ClickAction;
import org.greenrobot.eventbus.EventBus;
import server.Server;
import settings.Setting;
import prefs.Prefs;

public final class SettingOptionClickListener implements View.OnClickListener {

    public final int mMode;

    public final SettingPlayerActivity activity;

    public SettingOptionClickListener(SettingPlayerActivity spa, int mode) {
        this.mMode = mode;
        this.activity = spa;
    }

    @Override
    public final void onClick(View v) {
        int next = 0;
        switch (mMode) {
            case 0: {
                InputDialog inputDialog = new InputDialog(activity);
                WindowManager.LayoutParams attributes = inputDialog.dialog.getWindow().getAttributes();
                // The dialog width is 55% of the screen width, so a 1920 px screen gives 1056 px.
                attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.55F);
                inputDialog.dialog.getWindow().setAttributes(attributes);
                inputDialog.dialog.getWindow().setDimAmount(0.0F);
                // The input dialog object is its own dismiss listener.
                inputDialog.dialog.setOnDismissListener(inputDialog);
                inputDialog.dialog.show();
                String text = Setting.getInputText();
                inputDialog.binding.input.setText(text);
                // Places the cursor at the end of the stored text, or at 0 when that text is null
                // or empty.
                inputDialog.binding.input.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
                // Encodes the server address returned by getAddress(3) as the QR image shown in
                // the dialog.
                inputDialog.binding.code.setImageBitmap(QrCodes.createQrCode(Server.Holder.INSTANCE.getAddress(3), 200, 0));
                // Full-width comma characters in the formatted push text are turned into line
                // breaks.
                inputDialog.binding.info.setText(ScreenUtils.getFormattedString(R.string.push_info, Server.Holder.INSTANCE.getUrl(false)).replace("\uff0c", "\n"));
                // The dialog is registered as a subscriber on the default EventBus after it has
                // been shown and filled.
                EventBus.getDefault().register(inputDialog);
                inputDialog.binding.positive.setOnClickListener(new ClickHandler(inputDialog, 20));
                inputDialog.binding.negative.setOnClickListener(new ClickAction(inputDialog, 14));
                inputDialog.binding.input.addTextChangedListener(new InputWatcher(inputDialog));
                inputDialog.binding.input.setOnEditorActionListener(new EditorActionHandler(inputDialog, 2));
                break;
            }
            case 1: { // switching flag
                int flag = Setting.getFlag();
                // Uses the same wraparound as the other cycling rows, so the last flag index goes
                // back to 0.
                if (flag != activity.mFlags.length - 1) {
                    next = flag + 1;
                }
                Prefs.put("flag", next);
                activity.mBinding.flag.setText(activity.mFlags[next]);
                break;
            }
            case 2: { // buffer
                BufferDialog bufferDialog = new BufferDialog(activity);
                bufferDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                bufferDialog.dialog.show();
                // The stored buffer value is clamped to 1 through 15 before it reaches the slider,
                // so a stored 0 shows as 1 and 20 shows as 15.
                bufferDialog.binding.slider.setValue(Math.min(Math.max(Prefs.getInt("exo_buffer", 0), 1), 15));
                bufferDialog.binding.slider.addOnChangeListener(new SliderChangeListener(bufferDialog, 0));
                bufferDialog.binding.slider.setOnKeyListener(new KeyDismissListener(bufferDialog, 0));
                break;
            }
            case 3: { // switching render
                int decode = Setting.getDecode();
                // The render index is per decoder, so it is read and written under the current
                // decode value.
                int render = Setting.getRender(decode);
                if (render != activity.mRenders.length - 1) {
                    next = render + 1;
                }
                Setting.putRender(decode, next);
                activity.mBinding.render.setText(activity.mRenders[next]);
                break;
            }
            default:
                activity.showProxy(v);
                break;
        }
    }
}
