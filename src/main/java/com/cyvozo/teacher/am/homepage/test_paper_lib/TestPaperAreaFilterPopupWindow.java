/*
 * Shows a full-width popup holding a province list and a city list. Each list is a string adapter
 * that highlights the one row equal to its stored selection. Picking a province records it, clears
 * the city highlight in the adapter and reports the province through ProvinceSelectListener.
 * Picking a city reports the province and city pair through AreaSelectListener and closes the
 * popup. The caller fills both lists with setProvinces and setCities and can restore an earlier
 * choice with setSelected; tapping the background view also closes the popup.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.util.List;

/**
 * @ClassName TestPaperAreaFilterPopupWindow
 */
public class TestPaperAreaFilterPopupWindow extends PopupWindow {

    private Context context;

    private ProvinceAdapter provinceAdapter;

    private CityAdapter cityAdapter;

    /**
     * Starts empty; a city picked before any province is reported with this empty province.
     */
    private String selectedProvince = "";

    private String selectedCity = "";

    public ProvinceSelectListener provinceListener;

    public AreaSelectListener areaListener;

    public TestPaperAreaFilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_test_paper_area_filter, null);
        View backgroundView = contentView.findViewById(R.id.view);
        RecyclerView recyclerViewProvince = contentView.findViewById(R.id.recyclerViewProvince);
        RecyclerView recyclerViewCity = contentView.findViewById(R.id.recyclerViewCity);
        LinearLayoutManager provinceLinearLayoutManager = new LinearLayoutManager(context);
        LinearLayoutManager cityLinearLayoutManager = new LinearLayoutManager(context);
        // Both adapters start with no data and share one row layout, so nothing shows until
        // setProvinces and setCities are called.
        provinceAdapter = new ProvinceAdapter(context, R.layout.item_test_paper_filter, null);
        cityAdapter = new CityAdapter(context, R.layout.item_test_paper_filter, null);
        recyclerViewProvince.setLayoutManager(provinceLinearLayoutManager);
        recyclerViewCity.setLayoutManager(cityLinearLayoutManager);
        recyclerViewProvince.setAdapter(provinceAdapter);
        recyclerViewCity.setAdapter(cityAdapter);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        backgroundView.setOnClickListener(v -> dismiss());
        // The highlight is a field in the adapter, so the whole province list is redrawn to move
        // it. The city highlight is cleared only in its adapter field, so city rows keep their
        // look until they are next bound, for example after setCities.
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedProvince = provinceAdapter.getItem(position);
            provinceAdapter.setSelectedProvince(selectedProvince);
            cityAdapter.setSelectedCity(null);
            provinceAdapter.notifyDataSetChanged();
            if (provinceListener != null) {
                provinceListener.onProvinceSelected(selectedProvince);
            }
        });
        // The listener runs before the city highlight moves. It receives selectedProvince as set
        // by the last province click or by setSelected.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedCity = cityAdapter.getItem(position);
            if (areaListener != null) {
                areaListener.onAreaSelected(selectedProvince, selectedCity);
            }
            cityAdapter.setSelectedCity(selectedCity);
            cityAdapter.notifyDataSetChanged();
            dismiss();
        });
    }

    public void setProvinces(List<String> provinces){
        provinceAdapter.setNewData(provinces);
    }

    public void setCities(List<String> cities){
        cityAdapter.setNewData(cities);
    }

    /**
     * Both fields are overwritten even with empty values, but only non-empty values reach the
     * adapters, so an empty city leaves any previous city highlight in place. Neither list is
     * redrawn here, so the change shows only when rows are next bound, for example by setProvinces
     * or setCities.
     */
    public void setSelected(String provinceSelected, String citySelected){
        selectedProvince = provinceSelected;
        this.selectedCity = citySelected;
        if (!TextUtils.isEmpty(provinceSelected)) {
            provinceAdapter.setSelectedProvince(provinceSelected);
        }
        if (!TextUtils.isEmpty(citySelected)) {
            cityAdapter.setSelectedCity(citySelected);
        }
    }

    public void setProvinceListener(ProvinceSelectListener listener) {
        provinceListener = listener;
    }

    public void setAreaListener(AreaSelectListener listener) {
        areaListener = listener;
    }

    public interface ProvinceSelectListener{
        void onProvinceSelected(String province);
    }

    public interface AreaSelectListener{
        void onAreaSelected(String province, String city);
    }

    static class ProvinceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        private String selectedProvince;

        public ProvinceAdapter(Context context, int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.context = context;
        }

        /**
         * Each row is compared with selectedProvince. The matching row gets a white background,
         * bold text and a visible tag view; every other row gets the application background,
         * normal text and a hidden tag. A null item would throw here, so the list must hold no
         * nulls.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.textViewDoc, item);
            RelativeLayout rlRoot = ((RelativeLayout) helper.getView(R.id.rootView));
            rlRoot.setBackgroundColor(item.equals(selectedProvince) ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.application_background) );
            TextView textViewDoc = ((TextView) helper.getView(R.id.textViewDoc));
            textViewDoc.setTypeface(item.equals(selectedProvince) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            helper.setGone(R.id.textViewTag, item.equals(selectedProvince));
        }

        public void setSelectedProvince(String province){
            selectedProvince = province;
        }
    }

    static class CityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        private String selectedCity;

        public CityAdapter(Context context, int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.context = context;
        }

        /**
         * The row text gets the accent colour when it equals selectedCity and the title colour
         * otherwise; a null selection highlights no row.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.textViewDoc, item);
            helper.setTextColor(R.id.textViewDoc, item.equals(selectedCity) ? context.getResources().getColor(R.color.common_color) : context.getResources().getColor(R.color.title_text_color));
            helper.setGone(2131296913, item.equals(selectedCity));
        }

        public void setSelectedCity(String city){
            selectedCity = city;
        }
    }
}
