/*
 * Its three extras are read lazily, so the intent is only consulted once initViews runs. initViews
 * fills the list with the province's children and marks the user's city. The click listener passes
 * the chosen city, the province and, where it applies, the district on to ModifyAreaActivity, and
 * RegionResultForwarder takes the result.
 */
package com.xw.kanapp.ui.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RegionAdapter;
import app.me.CityBeanExtraProvider;
import app.me.CityNameExtraProvider;
import app.me.DistrictExtraProvider;
import app.ui.BaseActivity;
import cn.freshplay.kanapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.xw.kanapp.model.CityBean;
import launcher.ActivityLauncher;
import util.ToastUtils;

/**
 * Step 2 of the region picker: the cities of the province passed as "bean", the user's city ("city" code)
 * marked. A tap opens that city's districts (ModifyAreaActivity), which saves the region; it comes back
 * through here.
 */
public final class ModifyCityActivity extends BaseActivity {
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
        CityBean provinceBean = (CityBean) this.province.getValue();
        // A missing province leaves the list empty, because setList treats null as no rows.
        this.adapter.setList(provinceBean != null ? provinceBean.getChildren() : null);
        // If the city code matches no child, no row is marked.
        this.adapter.setSelectedValue((String) this.city.getValue());
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                ModifyCityActivity activity = ModifyCityActivity.this;
                CityBean item = activity.adapter.getData().get(position);
                // Marks the tapped city at once, so it already shows as marked when the user comes
                // back from the district step.
                activity.adapter.setSelectedValue(item.getValue());
                Intent intent = new Intent(activity, ModifyAreaActivity.class);
                intent.putExtra("bean", item);
                // The whole province bean goes along, so the next step has both levels above the
                // district.
                intent.putExtra("province", (CityBean) activity.province.getValue());
                // The user's district is marked only under the user's own city; under another city it would
                // stand preselected though it is not in the list, and save would send it.
                if (item.getValue().equals(activity.city.getValue())) {
                    intent.putExtra("district", (String) activity.district.getValue());
                }
                ActivityLauncher.launch(activity, intent, new RegionResultForwarder(activity));
            }
        });
    }

    public ModifyCityActivity() {
        // The Lazy wrappers are made here, before the activity has its intent, and read it only on
        // their first getValue.
        this.province = ToastUtils.lazy(new CityBeanExtraProvider(this));
        this.city = ToastUtils.lazy(new CityNameExtraProvider(this));
        this.district = ToastUtils.lazy(new DistrictExtraProvider(this));
        // A single adapter for the activity's whole life, which initViews attaches to the list.
        this.adapter = new RegionAdapter();
    }
}
