/*
 * Confirm handler for the missing-account popup built in ApplyAccountCallback. On confirm it
 * reaches the fragment through owner.holder and starts PayAccountActivity with that fragment's
 * context.
 */
package app.ui.profile;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.xw.kanapp.ui.me.PayAccountActivity;

public final class OpenPayAccountAction implements OnConfirmListener {
    public final ApplyAccountCallback owner;

    @Override
    public final void onConfirm() {
        this.owner.holder.fragment.startActivity(new Intent(this.owner.holder.fragment.context, PayAccountActivity.class));
    }

    public OpenPayAccountAction(ApplyAccountCallback owner) {
        this.owner = owner;
    }

}
