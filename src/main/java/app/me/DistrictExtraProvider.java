/*
 * When invoked, returns the "district" string extra from the city-editing activity's launching
 * intent, or null when that extra is absent.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyCityActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DistrictExtraProvider extends Lambda implements Function0 {
    public DistrictExtraProvider(ModifyCityActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return this.activity.getIntent().getStringExtra("district");
    }

    public final ModifyCityActivity activity;
}
