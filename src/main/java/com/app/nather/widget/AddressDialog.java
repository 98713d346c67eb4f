package com.app.nather.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.app.nather.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Region picker: three lists for province, city and district, filled from res/raw/region.json
 * ([{"name":province,"city":[{"name":city,"area":[district,...]}]}]). Picking a province or city
 * refills the lists to its right and selects their first entries, so 确定 always reports three
 * names.
 */
public class AddressDialog extends Dialog {

    private ListView provinceLV;
    private ListView cityLV;
    private ListView districtLV;
    private JSONArray provinces;
    private JSONArray cities;
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> districtAdapter;
    private OnEnterClickListener listener;

    public AddressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_address);
        provinceLV = (ListView) findViewById(R.id.lv_province);
        cityLV = (ListView) findViewById(R.id.lv_city);
        districtLV = (ListView) findViewById(R.id.lv_district);
        Button enterBtn = (Button) findViewById(R.id.btn_address_enter);

        provinceAdapter = newAdapter(provinceLV, provinceNames);
        cityAdapter = newAdapter(cityLV, cityNames);
        districtAdapter = newAdapter(districtLV, districtNames);
        try {
            Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.region), "UTF-8");
            provinces = new JSONArray(scanner.useDelimiter("\\A").next());
            scanner.close();
            for (int i = 0; i < provinces.length(); i++) {
                provinceNames.add(provinces.getJSONObject(i).getString("name"));
            }
            provinceAdapter.notifyDataSetChanged();
            selectProvince(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        provinceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectProvince(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        cityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectCity(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.enter(provinceNames.get(provinceLV.getCheckedItemPosition()),
                            cityNames.get(cityLV.getCheckedItemPosition()),
                            districtNames.get(districtLV.getCheckedItemPosition()));
                }
                dismiss();
            }
        });
    }

    private ArrayAdapter<String> newAdapter(ListView listView, List<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, names);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        return adapter;
    }

    private void selectProvince(int position) throws JSONException {
        provinceLV.setItemChecked(position, true);
        cities = provinces.getJSONObject(position).getJSONArray("city");
        cityNames.clear();
        for (int i = 0; i < cities.length(); i++) {
            cityNames.add(cities.getJSONObject(i).getString("name"));
        }
        cityAdapter.notifyDataSetChanged();
        selectCity(0);
    }

    private void selectCity(int position) throws JSONException {
        cityLV.setItemChecked(position, true);
        JSONArray areas = cities.getJSONObject(position).getJSONArray("area");
        districtNames.clear();
        for (int i = 0; i < areas.length(); i++) {
            districtNames.add(areas.getString(i));
        }
        districtAdapter.notifyDataSetChanged();
        districtLV.setItemChecked(0, true);
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        this.listener = listener;
    }

    public interface OnEnterClickListener {
        void enter(String proviceName, String cityName, String districtName);
    }
}
