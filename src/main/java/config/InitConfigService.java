package config;

import app.task.DispatchRunnable;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.bean.UserBean;

import prefs.Prefs;

/**
 * Takes the backend's init config: an answer with code 1 is kept as "adm_config"; then the start
 * goes on (ConfigCallback), with what is kept when the answer is not usable.
 */
public final class InitConfigService {

    public void handleConfig(String json, BaseCallback callback) {
        UserBean answer = UserBean.objectFromData(json);
        if (answer != null && answer.getCode() == 1) Prefs.put("adm_config", json);
        App.runOnMain(new DispatchRunnable(new ConfigCallback(), callback, 21));
    }
}
