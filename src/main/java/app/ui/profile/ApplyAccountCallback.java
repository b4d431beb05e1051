/*
 * Picks where a withdrawal request goes, based on the list of saved accounts passed to d. A
 * non-empty list opens ApplyActivity. Otherwise a confirm popup asks the user to fill in an
 * account, and its confirm button is handled by OpenPayAccountAction.
 */
package app.ui.profile;

import android.content.Intent;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.xw.kanapp.ui.me.ApplyActivity;
import q9.q_2;
import ba.i_2;
import aa.l_2;

import java.util.ArrayList;

public final class ApplyAccountCallback extends i_2 implements l_2 {
    public final MoneyFragment.ApplyHolder holder;

    public ApplyAccountCallback(MoneyFragment.ApplyHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object d(Object obj) {
        // A null argument is treated like an empty list. A non-null argument must be an ArrayList,
        // or the cast throws ClassCastException.
        if (obj != null && !((ArrayList) obj).isEmpty()) {
            this.holder.fragment.startActivity(new Intent(this.holder.fragment.context, ApplyActivity.class));
        } else {
            // requireContext throws IllegalStateException when the fragment is not attached,
            // unlike the nullable context field used for the intent above.
            ConfirmPopupView mConfirmPopup = new ConfirmPopupView(this.holder.fragment.requireContext(), 0);
            mConfirmPopup.title = "提示";
            mConfirmPopup.content = "您还没有填写提取账号,是否立即填写";
            mConfirmPopup.hint = null;
            mConfirmPopup.cancelText = null;
            mConfirmPopup.confirmText = null;
            mConfirmPopup.cancelListener = null;
            // Confirm opens PayAccountActivity through OpenPayAccountAction. Cancel has no
            // listener and stays visible because isHideCancel is false.
            mConfirmPopup.confirmListener = new OpenPayAccountAction(this);
            mConfirmPopup.isHideCancel = false;
            mConfirmPopup.popupInfo = new PopupInfo();
            mConfirmPopup.show();
        }
        return q_2.a;
    }
}
