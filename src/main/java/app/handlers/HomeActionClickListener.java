/*
 * Handles three clicks on the HomeActivity, one per kind. Kind 0 opens search. Kind 1 builds a
 * list dialog and shows it full screen. Any other kind opens either the on-demand screen or the
 * service screen, chosen by the text on the vod tab. Each instance is tied to one kind when it is
 * built, so this one class serves several buttons.
 */
package app.handlers;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zy.android.tv.ui.activity.HomeActivity;
import com.zy.android.tv.ui.activity.SearchActivity;
import com.zy.android.tv.ui.activity.ServiceActivity;
import com.zy.android.tv.ui.activity.VodActivity;

import java.util.Objects;

import adapters.SimpleAdapter;
import config.VodConfig;
import decoration.SpacingDecoration;
import dialog.SimpleListDialog;
import model.VodPage;
import app.support.ScreenUtils;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeActionClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Objects.requireNonNull(activity);
                SearchActivity.start(activity);
                return;
            }
            case 1: {
                Objects.requireNonNull(activity);
                SimpleListDialog simpleListDialog = new SimpleListDialog(activity);
                SimpleAdapter simpleAdapter = simpleListDialog.adapter;
                simpleAdapter.type = 0;
                simpleListDialog.binding.recycler.setAdapter(simpleAdapter);
                simpleListDialog.binding.recycler.setHasFixedSize(true);
                simpleListDialog.binding.recycler.addItemDecoration(new SpacingDecoration(1, 16));
                // The PostTask runs later on the UI thread, but the item count below is checked
                // right away, so the dialog is shown only if the adapter already held items at
                // this point.
                simpleListDialog.binding.recycler.post(new PostTask(simpleListDialog, 12));
                if (simpleListDialog.adapter.getItemCount() != 0) {
                    Window window = simpleListDialog.dialog.getWindow();
                    Objects.requireNonNull(window);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The window is sized to the full screen width and height from ScreenUtils,
                    // with a light dim behind it.
                    attributes.width = ScreenUtils.getScreenWidth(); // 设置dialog宽度
                    attributes.height = ScreenUtils.getScreenHeight(); // 设置dialog高度
                    simpleListDialog.dialog.getWindow().setAttributes(attributes);
                    simpleListDialog.dialog.getWindow().setDimAmount(0.2f); // 取值范围0～1
                    simpleListDialog.dialog.show();
                }
                return;
            }
            default: {
                // The branch is picked by the tab label. When it reads 点播, the pending flag is
                // cleared and the shared vodPage list is emptied before VodActivity opens with the
                // key of VodConfig's home entry; any other label opens ServiceActivity.
                if ("点播".contentEquals(activity.binding.vodTab.getText())) {
                    activity.vodPending = false;
                    VodPage vodPage = activity.vodPage;
                    vodPage.getList().clear();
                    VodActivity.start(activity, VodConfig.Loader.INSTANCE.getHome().getKey(), vodPage);
                } else {
                    ServiceActivity.start(activity);
                }
            }
        }
    }
}
