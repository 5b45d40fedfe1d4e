package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders opened on the way into a site's lists, which the browse screen goes back through.
 */
public final class VodPage {

    private final List<Vod> list = new ArrayList<>();

    public List<Vod> getList() {
        return list;
    }
}
