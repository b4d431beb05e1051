/*
 * Handles taps on the apply screen's account row by opening PayAccountSelectListActivity and
 * binding the account it sends back. The activity is reached through two holders: this listener's
 * ApplyAccountsLoadedAction, then that object's ApplyStateObserver. onClick builds the intent and
 * passes it to ActivityLauncher together with a ResultCallback. The callback runs later, when the
 * picker finishes, and reads the chosen account from the result data.
 */
package com.xw.kanapp.ui.me;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.xw.kanapp.model.PayAccountBean;
import launcher.ActivityLauncher;
import result.LaunchResult;
import kotlin.Unit;

public final class ApplyPayAccountClickListener implements View.OnClickListener {
    public final ApplyAccountsLoadedAction holder;

    @Override
    public final void onClick(View view) {
        ApplyActivity activity = this.holder.holder.getActivity();
        Intent intent = new Intent(this.holder.holder.getActivity(), PayAccountSelectListActivity.class);
        // The current selection goes out under "bean", the same key the picker uses for the
        // account it returns.
        intent.putExtra("bean", this.holder.holder.getActivity().selectedAccount);

        // Binds the account chosen on the selection screen
        final class ResultCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                LaunchResult result = (LaunchResult) o;
                ApplyActivity host = ApplyPayAccountClickListener.this.holder.holder.getActivity();
                // With no result data, for example when the picker is left without choosing,
                // the account shown stays.
                Intent data = result.data;
                if (data == null) {
                    return Unit.INSTANCE;
                }
                // data is already known to be non-null here, so the ternary always takes its first
                // branch and reads the parcelable stored under "bean".
                ApplyActivity.bindAccount(host, data != null ? (PayAccountBean) data.getParcelableExtra("bean") : null);
                return Unit.INSTANCE;
            }

            /**
             * super(1) gives the Lambda an arity of one, since the launcher hands the callback
             * exactly one LaunchResult.
             */
            public ResultCallback() {
                super(1);
            }
        }
        // The launch returns at once; binding happens only when ResultCallback is invoked with the
        // picker's result.
        ActivityLauncher.launch(activity, intent, new ResultCallback());
    }

    public ApplyPayAccountClickListener(ApplyAccountsLoadedAction holder) {
        super();
        this.holder = holder;
    }
}
