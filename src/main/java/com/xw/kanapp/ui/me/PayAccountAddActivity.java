/*
 * Form for adding a new payout account or editing and deleting an existing one. getBean decides
 * the mode: null means add. Otherwise the name, account and default switch are filled in, the
 * title bar gets a delete action, and the submit label changes. Submit checks the name (non-blank
 * after trimming, at most 60 characters), the ID number (non-blank, accepted by IdCardValidator)
 * and the account (non-blank, at most 200 characters). It then launches AccountAddSuspend or
 * PutAccountSuspend in the view model's scope. Delete asks for confirmation first and then
 * launches DelAccountSuspend. Results come back through accountAddState, putAccountState and
 * delAccountState, each routed through UiStateHelper with its own callback holder.
 */
package com.xw.kanapp.ui.me;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.me.PayAccountAddViewModelProvider;
import app.me.PayAccountExtraProvider;
import app.pay.account.AccountAddSuspend;
import app.pay.account.DelAccountSuspend;
import app.pay.account.PayAccountViewModel;
import app.pay.account.PutAccountSuspend;
import cn.freshplay.kanapp.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.xw.kanapp.model.PayAccountBean;
import statehandler.UiStateHelper;
import com.lxj.xpopup.core.PopupInfo;
import util.IdCardValidator;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import api.UiState;
import util.ToastUtils;
import app.ui.BaseActivity;

import java.util.HashMap;

public final class PayAccountAddActivity extends BaseActivity {
    public static final int INITIAL_FLAG = 0;
    public HashMap viewCache19;
    public final int layoutId;
    public final Lazy viewModel;
    /**
     * Lazily reads the account handed in by the caller. The result stays null when the screen was
     * opened to add an account.
     */
    public final Lazy bean;

    @Override
    public void initViews() {
        // Add mode sets only the title; the submit listener below is installed in both modes.
        if (this.getBean() == null) {
            this.setupTitleBar("添加账号");
        } else {
            this.setupTitleBarWithSave("修改账号");
            TextView mRight = (TextView) this.findCachedView(R.id.mRight);
            mRight.setText("删除");
            EditText mName = (EditText) this.findCachedView(R.id.mName);
            PayAccountBean nameBean = this.getBean();
            mName.setText(nameBean != null ? nameBean.getName() : null);
            EditText mCerNo = (EditText) this.findCachedView(R.id.mCerNo);
            // The stored ID number is only shown as a masked hint
            StringBuilder builder = new StringBuilder().append("**************");
            PayAccountBean idBean = this.getBean();
            // Only the hint is set; the field's text stays empty, so an edit can pass validation
            // only after the ID number is typed again.
            mCerNo.setHint(builder.append(idBean != null ? idBean.getIdCardNo() : null).toString());
            EditText mAccount = (EditText) this.findCachedView(R.id.mAccount);
            PayAccountBean accountBean = this.getBean();
            mAccount.setText(accountBean != null ? accountBean.getAccountNo() : null);
            SwitchButton mIsDefault = (SwitchButton) this.findCachedView(R.id.mIsDefault);
            PayAccountBean defaultBean = this.getBean();
            // A missing bean leaves the switch off, though in this branch the bean is non-null.
            Boolean defaultAccount = defaultBean != null ? defaultBean.getDefaultAccount() : false;
            mIsDefault.setChecked(defaultAccount);

            TextView mSubmit = (TextView) this.findCachedView(R.id.mSubmit);
            mSubmit.setText("修改");
            ((TextView) this.findCachedView(R.id.mRight)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PayAccountAddActivity activity = PayAccountAddActivity.this;
                    PopupInfo popupInfo = new PopupInfo();
                    OnConfirmListener confirmCallback = new OnConfirmListener() {
                        @Override
                        public final void onConfirm() {
                            PayAccountAddActivity host = PayAccountAddActivity.this;
                            PayAccountViewModel viewModel = host.getViewModel();
                            PayAccountBean it = PayAccountAddActivity.this.getBean();
                            String accountId;
                            // A bean without an account id falls back to an empty string instead
                            // of null.
                            if (it == null || (accountId = it.getAccountId()) == null) {
                                accountId = "";
                            }
                            // The delete runs in the view model's scope, and its outcome reaches
                            // this screen through delAccountState, observed in initListeners.
                            new DelAccountSuspend(viewModel, accountId).launch(ViewModelKt.getViewModelScope(viewModel));
                        }
                    };
                    ConfirmPopupView popupView = new ConfirmPopupView(activity, 0);
                    popupView.title = "确认删除提现账号";
                    popupView.content = "";
                    popupView.hint = null;
                    popupView.cancelText = null;
                    popupView.confirmText = null;
                    popupView.cancelListener = null;
                    // Only confirming triggers the delete; cancelListener is null, so cancelling
                    // just closes the popup.
                    popupView.confirmListener = confirmCallback;
                    popupView.isHideCancel = false;
                    popupView.popupInfo = popupInfo;
                    popupView.show();
                }
            });

        }
        ((TextView) this.findCachedView(R.id.mSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PayAccountAddActivity activity = PayAccountAddActivity.this;
                int flag = INITIAL_FLAG;
                PayAccountBean bean = activity.getBean();
                String res;

                // Both branches validate in the same order. Name and ID errors store a message in
                // res and fall through to the toast at the end; account errors show their toast
                // and return directly.
                if (bean != null) {
                    EditText accountName = (EditText) activity.findCachedView(R.id.mName);
                    Editable nameText = accountName.getText();
                    String name = nameText != null ? StringsKt.trim(nameText.toString()).toString() : null;
                    // Blank means null, empty or whitespace only. For example, "   " trims to ""
                    // and yields the message about an empty name.
                    if ((name != null && !StringsKt.isBlank(name) ? 0 : 1) != 0) {
                        res = "姓名为空";
                    } else if (name.length() > 60) {
                        res = "姓名最大为60个字符";
                    } else {
                        EditText cardNo = (EditText) activity.findCachedView(R.id.mCerNo);
                        Editable cardText = cardNo.getText();
                        String idNo = cardText != null ? StringsKt.trim(cardText.toString()).toString() : null;
                        if ((idNo != null && !StringsKt.isBlank(idNo) ? 0 : 1) != 0) {
                            res = "身份证号为空";
                        } else if (IdCardValidator.isValid(idNo) == false) {
                            res = "身份证号不合法";
                        } else {
                            EditText addNo = (EditText) activity.findCachedView(R.id.mAccount);
                            Editable accountText = addNo.getText();
                            String num = accountText != null ? StringsKt.trim(accountText.toString()).toString() : null;
                            if ((num != null && !StringsKt.isBlank(num) ? 0 : 1) != 0) {
                                ToastUtils.showToast(activity, "提取账号为空");
                                return;
                            }
                            // The limit applies to the trimmed account text, so surrounding spaces
                            // do not count toward the 200.
                            if (num.length() > 200) {
                                ToastUtils.showToast(activity, "提取账号最大为200个字符");
                                return;
                            }

                            SwitchButton isDefault = (SwitchButton) activity.findCachedView(R.id.mIsDefault);
                            Boolean defaultAccount = isDefault.isChecked();

                            PayAccountViewModel viewModel = activity.getViewModel();
                            PayAccountBean current = activity.getBean();
                            String accountId;
                            // An edit must send an account id; without one, an empty string is
                            // sent.
                            if (current == null || (accountId = current.getAccountId()) == null) {
                                accountId = "";
                            }
                            // Parsing "1" gives the same type value of 1 that the add branch
                            // passes as a literal.
                            Integer type = Integer.valueOf("1");

                            // Arguments follow the PutAccountSuspend order: view model, account
                            // id, account number, type, default flag, ID number, name.
                            new PutAccountSuspend(viewModel, accountId, num, type, defaultAccount, idNo, name).launch(ViewModelKt.getViewModelScope(viewModel));
                            // Returning here skips the shared error toast below, because res is
                            // never assigned on the success path.
                            return;
                        }
                    }
                } else {
                    EditText accountName = (EditText) activity.findCachedView(R.id.mName);
                    Editable nameText = accountName.getText();
                    String name = nameText != null ? StringsKt.trim(nameText.toString()).toString() : null;
                    if (name != null && !StringsKt.isBlank(name) ? false : true) {
                        res = "姓名为空";
                    } else if (name.length() > 60) {
                        res = "姓名最大为60个字符";
                    } else {
                        EditText cardNo = (EditText) activity.findCachedView(R.id.mCerNo);
                        Editable cardText = cardNo.getText();
                        String idNo = cardText != null ? StringsKt.trim(cardText.toString()).toString() : null;
                        if (idNo != null && !StringsKt.isBlank(idNo) ? false : true) {
                            res = "身份证号为空";
                        } else if (!IdCardValidator.isValid(idNo)) {
                            res = "身份证号不合法";
                        } else {
                            EditText addNo = (EditText) activity.findCachedView(R.id.mAccount);
                            Editable accountText = addNo.getText();
                            String num = accountText != null ? StringsKt.trim(accountText.toString()).toString() : null;
                            if ((num != null && !StringsKt.isBlank(num) ? false : true)) {
                                ToastUtils.showToast(activity, "提取账号为空");
                                return;
                            }
                            if (num.length() > 200) {
                                ToastUtils.showToast(activity, "提取账号最大为200个字符");
                                return;
                            }

                            SwitchButton isDefault = (SwitchButton) activity.findCachedView(R.id.mIsDefault);
                            boolean defaultAccount = isDefault.isChecked();

                            PayAccountViewModel viewModel = activity.getViewModel();
                            // Unlike the edit branch, no account id is sent, and the type is
                            // passed directly as 1.
                            new AccountAddSuspend(viewModel, num, 1, defaultAccount, idNo, name).launch(ViewModelKt.getViewModelScope(viewModel));
                            return;
                        }
                    }

                }
                // Reached only after a name or ID check has set res, so res is always assigned by
                // this point.
                ToastUtils.showToast(activity, res);
            }
        });
    }

    @Override
    public void initListeners() {
        // Each of the three observers builds a fresh callback holder per emitted state and passes
        // success, reset and toast handlers to UiStateHelper.
        this.getViewModel().accountAddState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                PayAccountAddActivity host = PayAccountAddActivity.this;
                PayAccountAddSaveCallback callback = new PayAccountAddSaveCallback(host);
                UiStateHelper.handleState(host, viewState, new PayAccountAddCFinishLambda(callback), new PayAccountAddCResetLambda(callback), new PayAccountAddCToastLambda(callback));
            }
        });
        this.getViewModel().putAccountState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                PayAccountAddActivity host = PayAccountAddActivity.this;
                PayAccountAddFormCallback callback = new PayAccountAddFormCallback(host);
                UiStateHelper.handleState(host, viewState, new PayAccountAddDFinishLambda(callback), new PayAccountAddDResetLambda(callback), new PayAccountAddDToastLambda(callback));
            }
        });
        this.getViewModel().delAccountState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                PayAccountAddActivity host = PayAccountAddActivity.this;
                PayAccountAddPickCallback callback = new PayAccountAddPickCallback(host);
                UiStateHelper.handleState(host, viewState, new PayAccountAddEFinishLambda(callback), new PayAccountAddEResetLambda(callback), new PayAccountAddEToastLambda(callback));
            }
        });
    }

    /**
     * The cast fixes the lazy value's type to PayAccountViewModel, which all three submit paths
     * rely on.
     */
    public final PayAccountViewModel getViewModel() {
        return (PayAccountViewModel) this.viewModel.getValue();
    }

    /**
     * A null result puts the screen in add mode; initViews and both click handlers branch on it.
     */
    public final PayAccountBean getBean() {
        return (PayAccountBean) this.bean.getValue();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache19 == null) {
            this.viewCache19 = new HashMap();
        }
        // An id whose lookup returned null is stored as null and looked up again on the next call.
        View view = (View) this.viewCache19.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache19.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public PayAccountAddActivity() {
        super();
        this.layoutId = R.layout.pay_account_add;
        // Both lazies defer their work until first use. The bean is read from the launching intent
        // through PayAccountExtraProvider.
        this.viewModel = (ToastUtils.lazy(new PayAccountAddViewModelProvider(this)));
        this.bean = ToastUtils.lazy(new PayAccountExtraProvider(this));
    }

    /**
     * Hands the activity to the callbacks of the add state.
     */
    public static final class PayAccountAddSaveCallback {
        public final PayAccountAddActivity activity;

        public PayAccountAddSaveCallback(PayAccountAddActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Hands the activity to the callbacks of the update state.
     */
    public static final class PayAccountAddFormCallback {
        public final PayAccountAddActivity activity;

        public PayAccountAddFormCallback(PayAccountAddActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Hands the activity to the callbacks of the delete state.
     */
    public static final class PayAccountAddPickCallback {
        public final PayAccountAddActivity activity;

        public PayAccountAddPickCallback(PayAccountAddActivity activity) {
            this.activity = activity;
        }
    }
}
