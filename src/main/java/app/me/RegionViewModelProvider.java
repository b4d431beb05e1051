/*
 * Looks up the RegionViewModel owned by the ModifyRegionActivity. ViewModelProvider returns the
 * activity's existing instance when one is stored and creates it only on the first invoke.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.RegionViewModel;
import com.xw.kanapp.ui.me.ModifyRegionActivity;

public final class RegionViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyRegionActivity activity;

    public RegionViewModelProvider(ModifyRegionActivity modifyRegionActivity) {
        super(0);
        this.activity = modifyRegionActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(RegionViewModel.class);
    }
}
