/*
 * A Kotlin no-argument function (arity 0) that resolves RegViewModel through ForgetPwdActivity's
 * ViewModelProvider.
 */
package initializer;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.login.ForgetPwdActivity;

import app.reg.viewmodel.RegViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the RegViewModel scoped to this activity. Sending the code, the countdown and the reset
 * all go through it.
 */
public final class ForgetPwdViewModelFactory extends Lambda implements Function0 {

    public final ForgetPwdActivity activity;

    public ForgetPwdViewModelFactory(ForgetPwdActivity forgetPwdActivity) {
        super(0);
        this.activity = forgetPwdActivity;
    }

    @Override
    public Object invoke() {
        // The first call creates the instance in the activity's store. Later calls, even after a
        // rotation, return that instance, which is separate from any other activity's
        // RegViewModel.
        return new ViewModelProvider(this.activity).get(RegViewModel.class);
    }
}
