/*
 * Gives the nickname-editing activity its region view model each time it is invoked. The provider
 * is scoped to that activity, so repeated calls return one shared instance while its store lives.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.me.ModifyNickNameActivity;

import app.pay.account.RegionViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NickNameViewModelLazy extends Lambda implements Function0 {
    public NickNameViewModelLazy(ModifyNickNameActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return new ViewModelProvider(this.activity).get(RegionViewModel.class);
    }

    public final ModifyNickNameActivity activity;
}
