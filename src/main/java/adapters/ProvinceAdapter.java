/*
 * Picks a province by its name; each click reaches the listener under the key "province".
 */
package adapters;

import java.util.List;

import model.Province;

public final class ProvinceAdapter extends AreaAdapter<Province> {

    public interface ProvinceListener extends Listener {
    }

    public ProvinceAdapter(ProvinceListener listener, List<Province> items) {
        super(listener, "province", items);
    }

    @Override
    protected String getName(Province item) {
        return item.name;
    }
}
