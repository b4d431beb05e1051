/*
 * Obtains a PayAccountViewModel scoped to the PayAccountSelectListActivity. The ViewModelProvider
 * lookup creates it on the first invoke and returns that same instance afterwards while the
 * activity's store lives.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.PayAccountViewModel;
import com.xw.kanapp.ui.me.PayAccountSelectListActivity;

public final class PayAccountSelectViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final PayAccountSelectListActivity activity;

    public PayAccountSelectViewModelProvider(PayAccountSelectListActivity payAccountSelectListActivity) {
        super(0);
        this.activity = payAccountSelectListActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(PayAccountViewModel.class);
    }
}
