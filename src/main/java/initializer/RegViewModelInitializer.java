/*
 * A Kotlin no-argument function (arity 0) that resolves RegViewModel through RegActivity's
 * ViewModelProvider.
 */
package initializer;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.reg.RegActivity;

import app.reg.viewmodel.RegViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the RegViewModel scoped to this activity. Repeated calls on the same activity return
 * the same instance.
 */
public final class RegViewModelInitializer extends Lambda implements Function0 {
    public final RegActivity activity;

    public RegViewModelInitializer(RegActivity regActivity) {
        super(0);
        this.activity = regActivity;
    }

    @Override
    public Object invoke() {
        // The store belongs to RegActivity, so this is not the RegViewModel that
        // ForgetPwdViewModelFactory returns for ForgetPwdActivity.
        return new ViewModelProvider(this.activity).get(RegViewModel.class);
    }
}
