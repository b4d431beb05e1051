/*
 * Returns the "district" string extra from the ModifyAreaActivity's launching intent each time
 * invoke runs, or null when the intent carries no such extra.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyAreaActivity;

public final class AreaDistrictExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyAreaActivity activity;

    public AreaDistrictExtraProvider(ModifyAreaActivity modifyAreaActivity) {
        super(0);
        this.activity = modifyAreaActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.getIntent().getStringExtra("district");
    }
}
