/*
 * A Kotlin no-argument function (arity 0) that resolves RegionViewModel through LoginActivity's
 * ViewModelProvider.
 */
package initializer;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.login.LoginActivity;

import app.pay.account.RegionViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the user profile view model (RegionViewModel) scoped to this activity. Repeated calls on
 * the same activity return the same instance.
 */
public final class UserViewModelFactory extends Lambda implements Function0 {

    public final LoginActivity activity;

    public UserViewModelFactory(LoginActivity loginActivity) {
        super(0);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke() {
        // Kept in LoginActivity's store; another activity asking for RegionViewModel gets its own
        // instance.
        return new ViewModelProvider(this.activity).get(RegionViewModel.class);
    }
}
