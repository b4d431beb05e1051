/*
 * Gives the apply-history activity its payment-account view model each time it is invoked. The
 * provider is scoped to that activity, so repeated calls return the same instance while the
 * activity's view model store lives.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.me.ApplyHistoryActivity;

import app.pay.account.PayAccountViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyHistoryViewModelLazy extends Lambda implements Function0 {
    public ApplyHistoryViewModelLazy(ApplyHistoryActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return new ViewModelProvider(this.activity).get(PayAccountViewModel.class);
    }

    public final ApplyHistoryActivity activity;
}
