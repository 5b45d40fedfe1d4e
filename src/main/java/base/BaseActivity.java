package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app whose confirm dialogs act through DialogClickListener.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
