/*
 * Supplies the RegionViewModel for a ModifyAreaActivity. ViewModelProvider scopes it to that
 * activity, so repeated invoke calls on the same activity yield one shared instance.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.RegionViewModel;
import com.xw.kanapp.ui.me.ModifyAreaActivity;

public final class AreaViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyAreaActivity activity;

    public AreaViewModelProvider(ModifyAreaActivity modifyAreaActivity) {
        super(0);
        this.activity = modifyAreaActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(RegionViewModel.class);
    }
}
