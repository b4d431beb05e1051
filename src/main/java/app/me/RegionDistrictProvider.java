/*
 * Returns the "district" string extra of ModifyRegionActivity's intent, read on every invoke, or
 * null when the activity was launched without that extra.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyRegionActivity;

public final class RegionDistrictProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyRegionActivity activity;

    public RegionDistrictProvider(ModifyRegionActivity modifyRegionActivity) {
        super(0);
        this.activity = modifyRegionActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.getIntent().getStringExtra("district");
    }
}
