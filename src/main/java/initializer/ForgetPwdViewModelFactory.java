package initializer;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.login.ForgetPwdActivity;

import app.reg.viewmodel.RegViewModel;

/**
 * Returns the RegViewModel scoped to this activity. Sending the code, the countdown and the reset
 * all go through it.
 */
public final class ForgetPwdViewModelFactory extends ba.i_2 implements aa.a_2 {

    public final ForgetPwdActivity activity;

    public ForgetPwdViewModelFactory(ForgetPwdActivity forgetPwdActivity) {
        super(0);
        this.activity = forgetPwdActivity;
    }

    @Override
    public Object invoke() {
        return new ViewModelProvider(this.activity).get(RegViewModel.class);
    }
}
