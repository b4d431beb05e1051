/*
 * Supplies ModifyTagActivity with a RegionViewModel scoped to that activity. ViewModelProvider
 * reuses the stored instance on later invoke calls instead of creating another.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.RegionViewModel;
import com.xw.kanapp.ui.me.ModifyTagActivity;

public final class TagViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final ModifyTagActivity activity;

    public TagViewModelProvider(ModifyTagActivity modifyTagActivity) {
        super(0);
        this.activity = modifyTagActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(RegionViewModel.class);
    }
}
