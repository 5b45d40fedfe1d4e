/*
 * Handles clicks on the custom settings screen, where the action code given at construction
 * decides what one click changes. Most actions step a stored index or value to its next option,
 * save it through Prefs or Setting and refresh the matching label on the activity's binding.
 * Action 2 instead builds and sizes a list dialog. Action 3 may also open a prompt when web view
 * type 1 is chosen but no TBS core is present. Every code other than 0 to 6 toggles incognito.
 */
package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tencent.smtt.sdk.QbSdk;
import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.activity.SettingCustomActivity;

import app.support.ScreenUtils;
import databinding.DialogPromptBinding;
import decoration.SpacingDecoration;
import dialog.ListDialog;
import dialog.X5WebViewDialog;
import event.RefreshEvent;
import listeners.ClickAction;
import listeners.ClickTask;
import org.greenrobot.eventbus.EventBus;
import prefs.Prefs;
import settings.Setting;

public final class SettingCustomClickListener2 implements View.OnClickListener {

    public final SettingCustomActivity activity;
    public final int action;

    public SettingCustomClickListener2(SettingCustomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is shared by the cycling cases. It stays 0 when the current value is the last
        // option, so the cycle wraps around.
        int index = 0;
        switch (action) {
            case 0: {
                // With three qualities, a stored 1 becomes 2 and a stored 2 (the last one) wraps
                // to 0. A RefreshEvent with code 3 is then posted on the default EventBus.
                int current = Setting.getQuality();
                if (current != activity.qualities.length - 1) {
                    index = current + 1;
                }
                Prefs.put("quality", index);
                activity.binding.qualityText.setText(activity.qualities[index]);
                EventBus.getDefault().post(new RefreshEvent(3));
                break;
            }
            case 1: {
                // The label reads Setting back after the write, so it shows the value that was
                // just stored.
                Prefs.put("aggregated_search", !Setting.isAggregatedSearch());
                activity.binding.aggregatedSearchText.setText(activity.getSwitch(Setting.isAggregatedSearch()));
                break;
            }
            case 2: {
                ListDialog listDialog = new ListDialog(activity);
                // The recycler is fully set up before anything is shown. HandlerTask 10 is posted
                // to the recycler's queue, so it runs later, after the item-count check below.
                listDialog.binding.recycler.setAdapter(listDialog.adapter);
                listDialog.binding.recycler.setHasFixedSize(true);
                listDialog.binding.recycler.setItemAnimator(null);
                listDialog.binding.recycler.addItemDecoration(new SpacingDecoration(1, 16));
                listDialog.binding.recycler.setLayoutManager(new GridLayoutManager(listDialog.dialog.getContext(), 1));
                listDialog.binding.recycler.post(new HandlerTask(listDialog, 10));
                // With no items the dialog is never shown. Otherwise its width is 40% of the
                // screen (768 px on a 1920 px screen) and nothing behind it is dimmed.
                if (listDialog.adapter.getItemCount() != 0) {
                    WindowManager.LayoutParams attributes = listDialog.dialog.getWindow().getAttributes();
                    attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.4F);
                    listDialog.dialog.getWindow().setAttributes(attributes);
                    listDialog.dialog.getWindow().setDimAmount(0.0F);
                    listDialog.dialog.show();
                }
                break;
            }
            case 3: {
                // This uses the same wrap-around cycling as the other options, but saves through
                // Setting.putWebViewType instead of Prefs.
                int current = Setting.getWebViewType();
                int type;
                if (current == activity.webViewTypes.length - 1) {
                    type = 0;
                } else {
                    type = current + 1;
                }
                Setting.putWebViewType(type);
                activity.binding.webViewText.setText(activity.webViewTypes[type]);
                // The prompt opens only for type 1 with a TBS version of 0 or less; any other
                // outcome keeps just the new label.
                if (type == 1 && QbSdk.getTbsVersion(App.instance) <= 0) {
                    X5WebViewDialog x5Dialog = new X5WebViewDialog(activity);
                    View root = LayoutInflater.from(activity).inflate(R.layout.dialog_x5webview, null, false);
                    // Views are bound by hand; the first missing one is reported by its resource name
                    int missingId = R.id.cancel;
                    TextView cancel = (TextView) ViewBindings.findChildViewById(root, R.id.cancel);
                    if (cancel != null) {
                        missingId = R.id.confirm;
                        TextView confirm = (TextView) ViewBindings.findChildViewById(root, R.id.confirm);
                        if (confirm != null) {
                            missingId = R.id.desc;
                            TextView desc = (TextView) ViewBindings.findChildViewById(root, R.id.desc);
                            if (desc != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                                if (title != null) {
                                    // The binding exists only when all four views were found.
                                    // Confirm gets ClickTask 15 and cancel gets ClickAction 21.
                                    // Because setCancelable(false) is set, the back key and
                                    // outside taps do not dismiss the dialog.
                                    x5Dialog.binding = new DialogPromptBinding((LinearLayout) root, cancel, confirm, desc, title);
                                    confirm.setOnClickListener(new ClickTask(x5Dialog, 15));
                                    x5Dialog.binding.cancel.setOnClickListener(new ClickAction(x5Dialog, 21));
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(x5Dialog.activity, 0).setView(x5Dialog.binding.getRoot());
                                    builder.setCancelable(false);
                                    (x5Dialog.dialog = builder.create()).show();
                                    // The method returns here instead of breaking, so the throw
                                    // below is reached only when a view lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                break;
            }
            case 4: {
                int current = Setting.getEpisode();
                // This wraps around exactly like quality, but over the episodes array.
                if (current != activity.episodes.length - 1) {
                    index = current + 1;
                }
                Prefs.put("episode", index);
                activity.binding.episodeText.setText(activity.episodes[index]);
                break;
            }
            case 5: {
                // Below 2.0 the speed steps by 0.1, and from 2.0 up it steps by 1.0, capped at
                // 5.0; anything at or above 5.0 wraps to 0.2. Examples: 1.9 becomes about 2.0
                // (float rounding), 2.0 becomes 3.0, 4.5 becomes min(5.5, 5.0) = 5.0, and 5.0
                // becomes 0.2.
                float speed = Setting.getPlaySpeed();
                Prefs.put("play_speed", speed >= 5.0F ? 0.2F : Math.min(speed + (speed >= 2.0F ? 1.0F : 0.1F), 5.0F));
                activity.binding.speedText.setText(activity.getSpeedText());
                break;
            }
            case 6: {
                int current = Setting.getFullscreenMenuKey();
                // This uses the same wrap-around over fullscreenMenuKeys.
                if (current != activity.fullscreenMenuKeys.length - 1) {
                    index = current + 1;
                }
                Prefs.put("fullscreen_menu_key", index);
                activity.binding.fullscreenMenuKeyText.setText(activity.fullscreenMenuKeys[index]);
                break;
            }
            default: {
                // Any action code outside 0 to 6 lands here and flips incognito, with the label
                // read back after the save.
                Prefs.put("incognito", !Setting.isIncognito());
                activity.binding.incognitoText.setText(activity.getSwitch(Setting.isIncognito()));
                break;
            }
        }
    }
}
