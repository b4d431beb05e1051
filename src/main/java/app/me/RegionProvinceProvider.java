/*
 * Returns the province passed as the "province" string extra to ModifyRegionActivity. Unlike the
 * area screen, here it is a string, not a CityBean.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyRegionActivity;

public final class RegionProvinceProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyRegionActivity activity;

    public RegionProvinceProvider(ModifyRegionActivity modifyRegionActivity) {
        super(0);
        this.activity = modifyRegionActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.getIntent().getStringExtra("province");
    }
}
