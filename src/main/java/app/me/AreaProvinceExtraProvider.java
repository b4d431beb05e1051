/*
 * Returns the CityBean held in the "province" extra of the ModifyAreaActivity's intent, read again
 * on every invoke. The result is null when the extra was not supplied.
 */
package app.me;

import com.xw.kanapp.model.CityBean;
import com.xw.kanapp.ui.me.ModifyAreaActivity;

public final class AreaProvinceExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyAreaActivity activity;

    public AreaProvinceExtraProvider(ModifyAreaActivity modifyAreaActivity) {
        super(0);
        this.activity = modifyAreaActivity;
    }

    @Override
    public Object invoke() {
        return (CityBean) this.activity.getIntent().getParcelableExtra("province");
    }
}
