/*
 * Inflates one Slider as the whole dialog view, gives it its range and step, and wraps it in an
 * alert. The slider is reached through binding and the screen through activity.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.zy.android.tv.R;

/**
 * A dialog holding one slider over a range.
 */
public abstract class SliderDialog {

    public static final class Binding {
        public Slider slider;
    }

    public final Activity activity;
    public final Binding binding = new Binding();
    public final AlertDialog dialog;

    /**
     * to minus from should be a whole multiple of step, which the Material Slider checks. For
     * example, 0.5 to 2.0 by 0.1 gives 16 stops, and 1 to 10 by 1 gives 10 stops. The slider's
     * starting value is not set here.
     */
    protected SliderDialog(Activity activity, float from, float to, float step) {
        this.activity = activity;
        // The cast needs the layout's root to be a Slider.
        binding.slider = (Slider) activity.getLayoutInflater().inflate(R.layout.dialog_slider, null, false);
        binding.slider.setValueFrom(from);
        binding.slider.setValueTo(to);
        binding.slider.setStepSize(step);
        dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.slider).create();
    }
}
