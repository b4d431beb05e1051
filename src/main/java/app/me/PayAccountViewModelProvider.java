/*
 * Supplies PayAccountActivity's PayAccountViewModel via ViewModelProvider. The view model is
 * created once per activity owner and reused by later invoke calls on it.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.PayAccountViewModel;
import com.xw.kanapp.ui.me.PayAccountActivity;

public final class PayAccountViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final PayAccountActivity activity;

    public PayAccountViewModelProvider(PayAccountActivity payAccountActivity) {
        super(0);
        this.activity = payAccountActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(PayAccountViewModel.class);
    }
}
