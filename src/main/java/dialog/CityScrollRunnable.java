/*
 * Scrolls one of the owner's three area lists to its adapter's selectedPosition. Index 0 scrolls
 * the city list, 1 the province list, and any other value the county list.
 */
package dialog;

public final class CityScrollRunnable implements Runnable {
    public final AreaPickerDialog owner;
    public final int index;

    @Override
    public void run() {
        switch (index) {
            case 0: {
                AreaPickerDialog area = owner;
                area.binding.cityList.scrollToPosition(area.cityAdapter.selectedPosition);
                return;

            }
            case 1: {
                AreaPickerDialog area = owner;
                area.binding.provinceList.scrollToPosition(area.provinceAdapter.selectedPosition);
                return;

            }
            default: {
                AreaPickerDialog area = owner;
                area.binding.countyList.scrollToPosition(area.countyAdapter.selectedPosition);
                return;

            }
        }
    }

    public CityScrollRunnable(AreaPickerDialog dialog, int area) {

        index = area;
        owner = dialog;
    }
}
