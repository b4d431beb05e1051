/*
 * Supplies a RegionViewModel, not a separate sex view model, scoped to ModifySexActivity through
 * ViewModelProvider. Repeated invoke calls on that activity share one instance.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.RegionViewModel;
import com.xw.kanapp.ui.me.ModifySexActivity;

public final class SexViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final ModifySexActivity activity;

    public SexViewModelProvider(ModifySexActivity modifySexActivity) {
        super(0);
        this.activity = modifySexActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(RegionViewModel.class);
    }
}
