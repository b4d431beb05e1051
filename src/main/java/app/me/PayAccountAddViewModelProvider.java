/*
 * Gives PayAccountAddActivity its PayAccountViewModel through ViewModelProvider. That provider
 * keeps one instance per activity owner, so every invoke on the same activity returns the same
 * view model.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import app.pay.account.PayAccountViewModel;
import com.xw.kanapp.ui.me.PayAccountAddActivity;

public final class PayAccountAddViewModelProvider extends ba.i_2 implements aa.a_2 {

    public final PayAccountAddActivity activity;

    public PayAccountAddViewModelProvider(PayAccountAddActivity payAccountAddActivity) {
        super(0);
        this.activity = payAccountAddActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(PayAccountViewModel.class);
    }
}
