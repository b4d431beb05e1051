/*
 * Returns the PayAccountBean handed to PayAccountAddActivity under the "bean" intent extra, read
 * again on each invoke. The result is null when the activity was opened without it.
 */
package app.me;

import com.xw.kanapp.model.PayAccountBean;
import com.xw.kanapp.ui.me.PayAccountAddActivity;

public final class PayAccountExtraProvider extends ba.i_2 implements aa.a_2 {

    public final PayAccountAddActivity activity;

    public PayAccountExtraProvider(PayAccountAddActivity payAccountAddActivity) {
        super(0);
        this.activity = payAccountAddActivity;
    }

    @Override
    public Object invoke() {
        return (PayAccountBean) this.activity.getIntent().getParcelableExtra("bean");
    }
}
