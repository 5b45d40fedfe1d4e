/*
 * Scrolls one of the owner's area lists to its adapter's selectedPosition. Index 0 scrolls the
 * province list, 1 the county list, and any other value the city list. This mapping differs from
 * CityScrollRunnable's.
 */
package dialog;

public final class RecyclerScrollRunnable implements Runnable {
    public final int index;
    public final AreaPickerDialog owner;

    @Override
    public void run() {
        switch (index) {
            case 0:
            {
                AreaPickerDialog area = owner;
                area.binding.provinceList.scrollToPosition(area.provinceAdapter.selectedPosition);
                return;

            }
            case 1:
            {
                AreaPickerDialog area = owner;
                area.binding.countyList.scrollToPosition(area.countyAdapter.selectedPosition);
                return;

            }
            default:
            {
                AreaPickerDialog area = owner;
                area.binding.cityList.scrollToPosition(area.cityAdapter.selectedPosition);
                return;
                
            }
        }
    }

    public RecyclerScrollRunnable(AreaPickerDialog dialog, int area) {
  
        index = area;
        owner = dialog;
    }
}
