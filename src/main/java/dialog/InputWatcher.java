/*
 * Stores the push box's whole text under the "input_text" setting after every edit, whether the
 * edit was typed or pushed. The other two watcher callbacks do nothing.
 */
package dialog;

import android.text.Editable;
import android.text.TextWatcher;

import settings.Setting;

/**
 * Keeps what is typed in the push box.
 */
public final class InputWatcher implements TextWatcher {

    public final InputDialog dialog;

    public InputWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Setting.put("input_text", s.toString());
    }
}
