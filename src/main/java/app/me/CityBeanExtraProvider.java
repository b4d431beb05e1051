/*
 * Reads the CityBean passed to ModifyCityActivity under the "bean" extra. Each invoke rereads the
 * current intent and yields null when no such extra exists.
 */
package app.me;

import com.xw.kanapp.model.CityBean;
import com.xw.kanapp.ui.me.ModifyCityActivity;

public final class CityBeanExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyCityActivity activity;

    public CityBeanExtraProvider(ModifyCityActivity modifyCityActivity) {
        super(0);
        this.activity = modifyCityActivity;
    }

    @Override
    public Object invoke() {
        return (CityBean) this.activity.getIntent().getParcelableExtra("bean");
    }
}
