package hosts;

import model.Config;

/**
 * The screen a live source dialog picks a source for.
 */
public interface AreaHost {

    void select(Config live);
}
