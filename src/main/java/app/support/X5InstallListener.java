/*
 * Logs X5 download and install events under the "z" tag and starts X5 environment initialisation
 * with the stored callback once an install finishes with code 200.
 */
package app.support;

import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.zy.android.tv.App;

public final class X5InstallListener implements TbsListener {

    public final QbSdk.PreInitCallback callback;

    public X5InstallListener(QbSdk.PreInitCallback callback) {
        this.callback = callback;
    }
    /**
     * 下载x5内核下载进度
     */
    @Override
    public void onDownloadProgress(int i) {

        Logger.t("z").d("onDownloadProgress:" + i);
    }

    /**
     * 下载x5内核完成
     */
    @Override
    public void onDownloadFinish(int i) {

        Logger.t("z").d("onDownloadFinish:" + i);
    }

    /**
     * x5内核完成
     */
    @Override
    public void onInstallFinish(final int i) {

        Logger.t("z").d("onInstallFinish:" + i);
        // Every other install code is only logged, so initX5Environment does not run and the
        // callback is never reached.
        if (i == 200) {
            QbSdk.initX5Environment(App.instance, callback);
        }
    }
}
