/*
 * Shows a vertical list of provinces and starts the city step for the province tapped. The
 * province list arrives as a parcelable extra. The current province, city and district come from
 * lazy providers that are read only when first needed. The city step's outcome comes back through
 * RegionResultForwarder. On success it passes the result up and closes this screen, so a finished
 * pick unwinds every step at once.
 */
package com.xw.kanapp.ui.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RegionAdapter;
import app.me.CityExtraProvider;
import app.me.RegionDistrictProvider;
import app.me.RegionProvinceProvider;
import app.ui.BaseActivity;
import cn.freshplay.kanapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.xw.kanapp.model.CityBean;
import launcher.ActivityLauncher;
import util.ToastUtils;

import java.util.ArrayList;

/**
 * Step 1 of the region picker: the provinces of "listBean", the user's province ("province" code) marked. A
 * tap opens that province's cities (ModifyCityActivity); the region chosen there comes back through here.
 */
public final class ModifyRegionActivity extends BaseActivity {
    /**
     * Current province, city and district codes. Each provider gets this activity and runs only at
     * the first getValue, so nothing is read during construction.
     */
    public final kotlin.Lazy province;
    public final kotlin.Lazy city;
    public final kotlin.Lazy district;
    public final RegionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.region_modify;
    }

    @Override
    public void initViews() {
        setupTitleBar("设置地区");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        ArrayList<CityBean> provinces = getIntent().getParcelableArrayListExtra("listBean");
        this.adapter.setList(provinces);
        this.adapter.setSelectedValue((String) this.province.getValue());
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                ModifyRegionActivity activity = ModifyRegionActivity.this;
                CityBean item = activity.adapter.getData().get(position);
                // Moves the mark to the tapped province before leaving. If the city step is left
                // without a choice, this screen then shows the province last tapped.
                activity.adapter.setSelectedValue(item.getValue());
                Intent intent = new Intent(activity, ModifyCityActivity.class);
                intent.putExtra("bean", item);
                // The current city and district go along so the next step can mark them. They are
                // the user's saved ones, even when another province was tapped.
                intent.putExtra("city", (String) activity.city.getValue());
                intent.putExtra("district", (String) activity.district.getValue());
                ActivityLauncher.launch(activity, intent, new RegionResultForwarder(activity));
            }
        });
    }

    public ModifyRegionActivity() {
        this.province = ToastUtils.lazy(new RegionProvinceProvider(this));
        this.city = ToastUtils.lazy(new CityExtraProvider(this));
        this.district = ToastUtils.lazy(new RegionDistrictProvider(this));
        this.adapter = new RegionAdapter();
    }
}
