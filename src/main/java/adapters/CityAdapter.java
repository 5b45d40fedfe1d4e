/*
 * Picks a city by its name; clicks reach the listener under the key "city".
 */
package adapters;

import java.util.List;

import model.City;

public final class CityAdapter extends AreaAdapter<City> {

    public interface CityListener extends Listener {
    }

    public CityAdapter(CityListener listener, List<City> items) {
        super(listener, "city", items);
    }

    @Override
    protected String getName(City item) {
        return item.name;
    }
}
