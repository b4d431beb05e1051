/*
 * Returns the "sex" int extra of ModifySexActivity's intent, boxed as an Integer, or 0 when the
 * extra is missing.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifySexActivity;

public final class SexExtraProvider extends ba.i_2 implements aa.a_2 {

    public final ModifySexActivity activity;

    public SexExtraProvider(ModifySexActivity modifySexActivity) {
        super(0);
        this.activity = modifySexActivity;
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(this.activity.getIntent().getIntExtra("sex", 0));
    }
}
