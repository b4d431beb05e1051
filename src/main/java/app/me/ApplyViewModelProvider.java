/*
 * Gives the apply activity its money view model each time it is invoked. Because the provider is
 * activity-scoped, repeated calls return one shared instance for that activity.
 */
package app.me;

import androidx.lifecycle.ViewModelProvider;

import com.xw.kanapp.ui.me.ApplyActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import money.viewmodel.MoneyViewModel;

public final class ApplyViewModelProvider extends Lambda implements Function0 {
    public ApplyViewModelProvider(ApplyActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        return new ViewModelProvider(this.activity).get(MoneyViewModel.class);
    }

    public final ApplyActivity activity;
}
