/*
 * On every value change, writes the slider's value to Prefs under the key that kind indexes, then
 * refreshes the danmu settings screen when that screen is the dialog's activity.
 */
package dialog;

import com.google.android.material.slider.Slider;
import com.zy.android.tv.ui.activity.SettingDanmuActivity;

import prefs.Prefs;

/**
 * Stores a slider's value: kind 0 the buffer, 1 the danmu rows, 2 the danmu opacity, 3 the danmu
 * text's scale.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {

    /**
     * Kind is used as the index into this array, so a kind outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] KEYS = {"exo_buffer", "danmu_line", "danmu_alpha", "danmu_size"};

    public final SliderDialog dialog;
    public final int kind;

    public SliderChangeListener(SliderDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // The buffer is stored as an int truncated from the float, so 2.9 becomes 2. The other
        // kinds are stored as floats.
        if (kind == 0) Prefs.put(KEYS[0], (int) value);
        else Prefs.put(KEYS[kind], value);
        // fromUser is ignored, so a value set in code is stored and refreshed too.
        if (dialog.activity instanceof SettingDanmuActivity) ((SettingDanmuActivity) dialog.activity).refresh();
    }
}
