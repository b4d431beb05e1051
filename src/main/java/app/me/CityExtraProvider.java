/*
 * When invoked, returns the "city" string extra from the region-editing activity's launching
 * intent, or null when that extra is absent.
 */
package app.me;

import com.xw.kanapp.ui.me.ModifyRegionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CityExtraProvider extends Lambda implements Function0 {
    public CityExtraProvider(ModifyRegionActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return this.activity.getIntent().getStringExtra("city");
    }

    public final ModifyRegionActivity activity;
}
