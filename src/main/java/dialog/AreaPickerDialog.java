/*
 * Loads a province, city and county tree from the city_data.json asset and shows it as three
 * recycler lists in one dialog. The chosen index at each level is kept in Prefs under "province",
 * "city" and "county". The get*Index methods read those values back and reset any that are too
 * large to 0, each checked against the list picked by the levels above it. onPick stores a choice,
 * points the lower adapters at the new sublists and calls refresh, which re-reads the selections,
 * notifies the adapters and posts scrolls. Picking a county also saves its code and name, reports
 * to host and closes the dialog.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callback.BaseCallback;

import com.zy.android.tv.App;
import com.zy.android.tv.R;
import com.zy.android.tv.ui.custom.CustomRecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import adapters.CityAdapter;
import adapters.CountyAdapter;
import adapters.ProvinceAdapter;
import databinding.AreaBinding;
import model.City;
import model.County;
import model.Province;
import prefs.Prefs;

public final class AreaPickerDialog implements ProvinceAdapter.ProvinceListener, CountyAdapter.CountyListener, CityAdapter.CityListener {
    public final ProvinceAdapter provinceAdapter;
    public final CityAdapter cityAdapter;
    public final CountyAdapter countyAdapter;
    public final BaseCallback host;

    public final androidx.appcompat.app.AlertDialog dialog;
    public final AreaBinding binding;
    public final ArrayList<Province> provinces;

    public AreaPickerDialog(
            Activity activity, BaseCallback dataSource
    ) {
        host = dataSource;
        // Filled locally and assigned to the field after parsing; an IO or JSON error is only
        // logged, and provinces parsed before the error are kept.
        ArrayList<Province> provinces = new ArrayList<>();

        try {
            try (InputStream is = App.instance.getAssets().open("city_data.json")) {
                // The whole asset is read into one buffer sized by available() and decoded as
                // UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                String json = new String(buffer, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(json);
                // Expected shape: CityCode is an array of objects with provinceName and cityList;
                // each city has cityName and countyList; each county has name and code.
                JSONArray cityCodeArray = jsonObject.getJSONArray("CityCode");
                for (int ProvinceIdx = 0; ProvinceIdx < cityCodeArray.length(); ProvinceIdx++) {
                    Province province = new Province();
                    JSONObject provinceObject = cityCodeArray.getJSONObject(ProvinceIdx);
                    String provinceName = provinceObject.getString("provinceName");
                    ArrayList<City> cities = new ArrayList<>();
                    JSONArray cityListArray = provinceObject.getJSONArray("cityList");
                    for (int CityIdx = 0; CityIdx < cityListArray.length(); CityIdx++) {
                        City city = new City();
                        JSONObject cityObject = cityListArray.getJSONObject(CityIdx);
                        String cityCode = cityObject.getString("cityCode");
                        String cityName = cityObject.getString("cityName");
                        ArrayList<County> counties = new ArrayList<>();
                        JSONArray countyListArray = cityObject.getJSONArray("countyList");
                        for (int CountyIdx = 0; CountyIdx < countyListArray.length(); CountyIdx++) {
                            JSONObject countyObject = countyListArray.getJSONObject(CountyIdx);
                            String countyName = countyObject.getString("name");
                            String countyCode = countyObject.getString("code");
                            County county = new County();
                            county.name = countyName;
                            county.code = countyCode;
                            counties.add(county);
                            
                        }
                        city.name = cityName;
                        city.counties = counties;
                        cities.add(city);
                        
                    }
                    province.name = provinceName;
                    province.cities = cities;
                    provinces.add(province);
                    
                }
            }
           
        }
        catch (IOException | JSONException e) {
            e.printStackTrace();

        }
        this.provinces = provinces;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_area, null, false);
        // Tracks the id of the next view to look up, in the order city, county, province, so the
        // exception below names the first one missing.
        int missingId = R.id.city;
        CustomRecyclerView cityList = (CustomRecyclerView) ViewBindings.findChildViewById(view, R.id.city);
        if (cityList != null) {
            missingId = R.id.county;
            CustomRecyclerView countyList = (CustomRecyclerView) ViewBindings.findChildViewById(view, R.id.county);
            if (countyList != null) {
                missingId = R.id.province;
                CustomRecyclerView provinceList = (CustomRecyclerView) ViewBindings.findChildViewById(view, R.id.province);
                if (provinceList != null) {
                    binding = new AreaBinding((LinearLayout) view, cityList, countyList, provinceList);
                    dialog = new MaterialAlertDialogBuilder(activity, 0).setView(binding.root())
                            .create();

                    // The adapters start on the stored selection after clamping. Example: Prefs
                    // province 2 and city 5, where province 2 has 3 cities, gives getCityIndex 0.
                    // The city list then shows province 2's cities and the county list shows its
                    // first city's counties.
                    provinceAdapter = new ProvinceAdapter(this, this.provinces);
                    // This needs at least one province, and a city in the selected province;
                    // otherwise get throws IndexOutOfBoundsException.
                    cityAdapter = new CityAdapter(this, this.provinces.get(getProvinceIndex()).cities);
                    
                    countyAdapter = new CountyAdapter(this, this.provinces.get(getProvinceIndex()).cities.get(getCityIndex()).counties);
                    // Returning here skips the missing-view exception below.
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        
    }


    /**
     * The stored city index is only valid for the current province, so it is checked against that
     * province's city count; for example, stored 4 with 3 cities returns 0.
     */
    public int getCityIndex() {
        int city = Prefs.getInt("city", 0);
        int size = provinces.get(getProvinceIndex()).cities
                .size();
        return size > city ? city : 0;
    }

    /**
     * Both the province and city indices are re-read and clamped first, so the county index is
     * checked against the list actually shown.
     */
    public int getCountyIndex() {
        int county = Prefs.getInt("county", 0);
        int size = provinces.get(getProvinceIndex()).cities
                .get(getCityIndex()).counties
                .size();
        return size > county ? county : 0;
    }

    /**
     * Only the upper bound is checked: a stored value at or above the province count becomes 0.
     */
    public int getProvinceIndex() {
        int province = Prefs.getInt("province", 0);
        return provinces.size() > province ? province : 0;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh(String token) {
        RecyclerView.Adapter adapter = null;
        // Each token re-selects from Prefs, posts work on its own list and updates the levels
        // below; the adapter held in adapter is notified last. An unknown token does nothing.
        switch (token) {
            case "province": {
                provinceAdapter.selectedPosition = getProvinceIndex();
                // The runnable is posted, so it runs after this method returns and reads the
                // selectedPosition set here; CityScrollRunnable with 1 scrolls the province list.
                binding.provinceList.post(new CityScrollRunnable(this, 1));
                provinceAdapter.notifyDataSetChanged();
                // The county selection is re-read here because a new province can clamp the stored
                // city, and with it the county, to 0.
                countyAdapter.selectedPosition = getCountyIndex();
                countyAdapter.notifyDataSetChanged();
                cityAdapter.selectedPosition = getCityIndex();
                adapter = cityAdapter;
                break;

            }
            case "city": {
                cityAdapter.selectedPosition = getCityIndex();
                // RecyclerScrollRunnable with 2 scrolls the city list; its index mapping differs
                // from CityScrollRunnable.
                binding.cityList.post(new RecyclerScrollRunnable(this, 2));
                cityAdapter.notifyDataSetChanged();
                countyAdapter.selectedPosition = getCountyIndex();
                adapter = countyAdapter;

                break;

            }
            case "county":
                countyAdapter.selectedPosition = getCountyIndex();
                // CityScrollRunnable with 2 scrolls the county list; this case leaves adapter
                // null, so nothing is notified at the end.
                binding.countyList.post(new CityScrollRunnable(this, 2));
                break;
            
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }



    /**
     * key names the level and pos indexes that level's current list; any other key is ignored.
     */
    public void onPick(
            String key, int pos
    ) {
        switch (key) {
            case "province": {
                // Prefs must be written before refresh, because refresh and the index getters read
                // the selection back from Prefs.
                Prefs.put("province", pos);
                Province province = provinces.get(pos);
                cityAdapter.items = province.cities;
                // Counties are those of the stored city, whose index stays and is
                // clamped by getCityIndex.
                countyAdapter.items = province.cities.get(getCityIndex()).counties;
                refresh("province");
                break;

            }
            case "city": {
                // cityAdapter.items holds the current province's cities, so pos is looked up there
                // rather than in provinces.
                City city = cityAdapter.items.get(pos);
                Prefs.put("city", pos);
                countyAdapter.items = city.counties;

                refresh("city");
                break;

            }
            case "county": {
                County county = countyAdapter.items.get(pos);
                Prefs.put("county", pos);
                // The county's code and name are stored alongside its index, for reading after the
                // dialog closes.
                Prefs.put("county_code", county.code);
                Prefs.put("county_name", county.name);
                // The host is told before the dialog is dismissed.
                host.onSuccess();
                dialog.dismiss();
                break;

            }
            default:
                break;
            
        }
    }



    
}
