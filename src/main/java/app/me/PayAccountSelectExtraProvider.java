/*
 * Reads the PayAccountBean passed to PayAccountSelectListActivity in the "bean" extra. invoke
 * casts the parcelable to PayAccountBean and returns null when the extra is missing.
 */
package app.me;

import com.xw.kanapp.model.PayAccountBean;
import com.xw.kanapp.ui.me.PayAccountSelectListActivity;

public final class PayAccountSelectExtraProvider extends ba.i_2 implements aa.a_2 {

    public final PayAccountSelectListActivity activity;

    public PayAccountSelectExtraProvider(PayAccountSelectListActivity payAccountSelectListActivity) {
        super(0);
        this.activity = payAccountSelectListActivity;
    }

    @Override
    public Object invoke() {
        return (PayAccountBean) this.activity.getIntent().getParcelableExtra("bean");
    }
}
