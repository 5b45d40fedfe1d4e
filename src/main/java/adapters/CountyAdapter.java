/*
 * Picks a county by its name; clicks reach the listener under the key "county".
 */
package adapters;

import java.util.List;

import model.County;

public final class CountyAdapter extends AreaAdapter<County> {

    public interface CountyListener extends Listener {
    }

    public CountyAdapter(CountyListener listener, List<County> items) {
        super(listener, "county", items);
    }

    @Override
    protected String getName(County item) {
        return item.name;
    }
}
