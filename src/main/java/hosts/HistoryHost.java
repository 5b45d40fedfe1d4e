package hosts;

import model.Config;

/**
 * The screen a config history dialog opens a config for.
 */
public interface HistoryHost {

    void setConfig(Config config);
}
