/*
 * Reads the CityBean stored under the "bean" intent extra of the ModifyAreaActivity it was built
 * with. The result is null when that extra is absent.
 */
package app.me;

import com.xw.kanapp.model.CityBean;
import com.xw.kanapp.ui.me.ModifyAreaActivity;

public final class AreaCityExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyAreaActivity activity;

    public AreaCityExtraProvider(ModifyAreaActivity modifyAreaActivity) {
        super(0);
        this.activity = modifyAreaActivity;
    }

    @Override
    public Object invoke() {
        return (CityBean) this.activity.getIntent().getParcelableExtra("bean");
    }
}
