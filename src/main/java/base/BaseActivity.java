package base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.android.tv.R;

/**
 * A screen of the app whose confirm dialogs act through DialogClickListener. A settings screen
 * lists its rows, each a label and the value a click changes.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private LinearLayout rows;

    /** Shows the screen as a list of rows. */
    protected void setRows() {
        setContentView(R.layout.activity_setting);
        rows = findViewById(R.id.list);
    }

    /** Adds a row; the value view it gives takes the click. */
    protected TextView row(int label, View.OnClickListener listener) {
        View row = getLayoutInflater().inflate(R.layout.item_setting, rows, false);
        ((TextView) row.findViewById(R.id.label)).setText(label);
        TextView value = row.findViewById(R.id.value);
        value.setOnClickListener(listener);
        rows.addView(row);
        return value;
    }

    public String getSwitch(boolean on) {
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }
}
