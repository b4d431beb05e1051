/*
 * Returns the "city" string extra of the ModifyCityActivity's intent on each invoke, or null when
 * the activity was started without one.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyCityActivity;

public final class CityNameExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyCityActivity activity;

    public CityNameExtraProvider(ModifyCityActivity modifyCityActivity) {
        super(0);
        this.activity = modifyCityActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.getIntent().getStringExtra("city");
    }
}
