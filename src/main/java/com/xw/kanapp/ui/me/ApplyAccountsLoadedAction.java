/*
 * Picks the payout account to show once the apply screen's account list has loaded, and makes the
 * account row open the picker. invoke casts its single argument to an ArrayList and hands it to
 * onAccountsLoaded, then returns Unit so the object can serve as a Kotlin one-argument function.
 * The ApplyStateObserver in holder is the only way to reach the ApplyActivity whose account gets
 * bound and whose row gets the listener.
 */
package com.xw.kanapp.ui.me;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.PayAccountBean;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class ApplyAccountsLoadedAction extends Lambda implements Function1 {
    public final ApplyActivity.ApplyStateObserver holder;

    @Override
    public Object invoke(Object o) {
        this.onAccountsLoaded((ArrayList) o);
        return Unit.INSTANCE;
    }

    // Preselects the default account and enables choosing another one
    public final void onAccountsLoaded(ArrayList<PayAccountBean> accounts) {
        // A null or empty list returns at once, so no account is bound and the account row gets no
        // click listener from this call.
        if ((accounts == null || accounts.isEmpty()) == false) {
            PayAccountBean bean = null;
            Iterator iterator = accounts.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                PayAccountBean it = (PayAccountBean) element;

                // The first account flagged as default wins and the loop stops, so any later
                // default accounts in the list are ignored.
                if (it.getDefaultAccount() == true) {
                    bean = it;
                    break;
                }
            }

            // With no default account, nothing is bound until one is picked from the account row.
            if (bean != null) {
                ApplyActivity.bindAccount(this.holder.getActivity(), bean);
            }
            ((ConstraintLayout) this.holder.getActivity().findCachedView(R.id.mAccountL)).setOnClickListener(new ApplyPayAccountClickListener(this));
        }

    }

    /**
     * super(1) records an arity of one for the Kotlin Lambda base, matching Function1.
     */
    public ApplyAccountsLoadedAction(ApplyActivity.ApplyStateObserver holder) {
        super(1);
        this.holder = holder;
    }
}
