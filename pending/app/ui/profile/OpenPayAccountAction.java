package app.ui.profile;

import android.content.Intent;

import com.xw.kanapp.ui.me.PayAccountActivity;

public final class OpenPayAccountAction implements j6.c_2 {
    public final ApplyAccountCallback owner;

    /**
     * Confirm handler of the empty-account popup: it opens PayAccountActivity to fill in an
     * account.
     */
    @Override
    public final void a() {
        this.owner.holder.fragment.v0(new Intent(this.owner.holder.fragment.context, PayAccountActivity.class));
    }

    public OpenPayAccountAction(ApplyAccountCallback owner) {
        this.owner = owner;
    }

}
