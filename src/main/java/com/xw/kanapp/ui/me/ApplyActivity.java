/*
 * Screen that submits an exchange amount against a selected pay account. On start it observes
 * three UiState streams (the account list, the submit result and the coin balance) and passes each
 * change to UiStateHelper.handleState with callbacks. It then requests the coin balance and the
 * account list. bindAccount fills the account card and records the account in selectedAccount,
 * which the submit button reads to build the ApplyAccountSuspend request together with the typed
 * amount.
 */
package com.xw.kanapp.ui.me;

import app.pay.account.ApplyAccountSuspend;
import app.pay.account.PayAccountViewModel;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import api.UiState;

import app.ui.BaseActivity;

import cn.freshplay.kanapp.R;

import com.xw.kanapp.model.PayAccountBean;

import statehandler.UiStateHelper;

import app.me.ApplyViewModelLazy;
import app.me.ApplyViewModelProvider;

import money.viewmodel.MoneyViewModel;
import money.viewmodel.GetCoinCoroutineKt;

import java.util.HashMap;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import util.ToastUtils;
import java.util.Objects;

public final class ApplyActivity extends BaseActivity {
   /**
    * Maps view ids to views; created on the first findCachedView call.
    */
   public HashMap viewCache;
   /**
    * Account shown on the card; it stays null until bindAccount runs, and bindAccount can set it
    * back to null.
    */
   public PayAccountBean selectedAccount;
   public final int layoutRes;
   /**
    * Both view models are resolved on the first getValue of their Lazy, not at construction.
    */
   public final Lazy viewModel$delegate;
   public final Lazy accountViewModel$delegate;

   /**
    * Looks the id up in viewCache and falls back to findViewById, storing the result. A null
    * result is stored too, so a later call misses the cache and searches again.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final PayAccountViewModel getViewModel() {
      return (PayAccountViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * A null account still updates every view: the account number line ends in the text null, the
    * name is set to null, the default tag is hidden, and the ID line keeps only the masked prefix.
    */
   public static final void bindAccount(ApplyActivity activity, PayAccountBean account) {
      TextView accountNoView = (TextView)activity.findCachedView(R.id.mAccountNo);
      j5.e_2.j(accountNoView, "mAccountNo");
      StringBuilder accountNoText = (new StringBuilder()).append("提现账号：");
      String accountNo;
      if (account != null) {
         accountNo = account.getAccountNo();
      } else {
         accountNo = null;
      }

      accountNoView.setText(accountNoText.append(accountNo).toString());
      TextView nameView = (TextView)activity.findCachedView(R.id.mName);
      j5.e_2.j(nameView, "mName");
      String name;
      if (account != null) {
         name = account.getName();
      } else {
         name = null;
      }

      nameView.setText(name);
      TextView defaultView = (TextView)activity.findCachedView(R.id.mIsDefault);
      j5.e_2.j(defaultView, "mIsDefault");
      int visibility;
      if (account != null && account.getDefaultAccount()) {
         // Only a default account shows the tag.
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      defaultView.setVisibility(visibility);
      TextView cerNoView = (TextView)activity.findCachedView(R.id.mCerNo);
      j5.e_2.j(cerNoView, "mCerNo");
      StringBuilder cerNoText = (new StringBuilder()).append("身份证号：**************");
      String idCardNo;
      if (account != null) {
         idCardNo = account.getIdCardNo();
      } else {
         idCardNo = null;
      }

      // A missing ID number becomes empty, so the line shows only the masked prefix instead of
      // ending in null as the account number line does.
      if (idCardNo == null) {
         idCardNo = "";
      }

      cerNoView.setText(cerNoText.append(idCardNo).toString());
      // Recorded after every view is set; the submit button reads this field for the account id.
      activity.selectedAccount = account;
   }

   /**
    * Observers are attached before getCoin and loadAccountList are started, so the results of
    * those loads go to the handlers registered here.
    */
   @Override
   public void initListeners() {
      this.getViewModel().accountListState.observe(this, (new ApplyActivity.ApplyStateObserver(this)));
      this.getViewModel().applyAccountState.observe(this, (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            UiState viewState = (UiState)value;
            ApplyActivity activity = ApplyActivity.this;
            j5.e_2.j(viewState, "viewState");
            // A fresh ApplyResultCallback is built for each state change; it only carries the
            // activity for the three callbacks given to handleState.
            ApplyResultCallback callback = new ApplyResultCallback(activity);
            UiStateHelper.handleState(activity, viewState, new ApplyCSuccessLambda(callback), new ApplyCResetLambda(callback), new ApplyCToastLambda(callback));
         }
      }));
      ((MoneyViewModel)this.accountViewModel$delegate.getValue()).coinState.observe(this, (Observer)(new Observer() {
         @Override
         public void onChanged(Object value) {
            UiState viewState = (UiState)value;
            ApplyActivity activity = ApplyActivity.this;
            j5.e_2.j(viewState, "viewState");
            ApplyBalanceCallback callback = new ApplyBalanceCallback(activity);
            // The middle slot gets the shared NoOpLambda.INSTANCE instead of a callback built on
            // ApplyBalanceCallback.
            UiStateHelper.handleState(activity, viewState, new ApplyDCoinLambda(callback), NoOpLambda.INSTANCE, new ApplyDToastLambda(callback));
         }
      }));
      MoneyViewModel accountViewModel = (MoneyViewModel)this.accountViewModel$delegate.getValue();
      // requireNonNull throws NullPointerException before getCoin if the Lazy yields null.
      Objects.requireNonNull(accountViewModel);
      GetCoinCoroutineKt.getCoin(accountViewModel);
      this.getViewModel().loadAccountList();
   }

   @Override
   public int getLayoutId() {
      return this.layoutRes;
   }

   @Override
   public void initViews() {
      this.setupTitleBar("兑换");
      // The title bar's right action opens the exchange history.
      ((TextView)this.findCachedView(R.id.mRight)).setText("兑换记录");
      // Each click starts ApplyHistoryActivity with an intent that carries no extras.
      this.findCachedView(R.id.mRight).setOnClickListener(view -> this.startActivity(new Intent(this, ApplyHistoryActivity.class)));
      ((TextView)this.findCachedView(R.id.mButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            EditText numInput = (EditText)ApplyActivity.this.findCachedView(R.id.mNum);
            j5.e_2.j(numInput, "mNum");
            Editable text = numInput.getText();
            boolean blank = false;
            String amount;
            // getText may return null, which is treated the same as a blank amount.
            if (text != null) {
               amount = text.toString();
            } else {
               amount = null;
            }

            // A null or blank amount stops here with a prompt and nothing is
            // sent.
            if (amount == null || StringsKt.isBlank(amount)) {
               blank = true;
            }

            if (blank) {
               ToastUtils.showToast(ApplyActivity.this, "请输入提取数量");
            } else {
               // The amount is sent untrimmed, so " 50 " goes out as " 50 ". With no account
               // selected, the id falls back to an empty string and the request is still sent, for
               // example ApplyAccountSuspend(viewModel, "", " 50 ").
               PayAccountViewModel viewModel = ApplyActivity.this.getViewModel();
               PayAccountBean account = ApplyActivity.this.selectedAccount;
               String accountId;
               if (account != null) {
                  accountId = account.getAccountId();
               } else {
                  accountId = null;
               }

               if (accountId == null) {
                  accountId = "";
               }

               Objects.requireNonNull(viewModel);
               // Launched in the view model's own scope, not the activity's.
               new ApplyAccountSuspend(viewModel, accountId, amount).launch(ViewModelKt.getViewModelScope(viewModel));
            }
         }
      }));
   }

   /**
    * Only the layout id and the Lazy providers are set here; neither view model is resolved until
    * it is first read.
    */
   public ApplyActivity() {
      this.layoutRes = R.layout.apply;
      this.viewModel$delegate = ToastUtils.lazy(new ApplyViewModelLazy(this));
      this.accountViewModel$delegate = ToastUtils.lazy(new ApplyViewModelProvider(this));
   }

   /**
    * Observer for the account list. It passes itself to the three callbacks given to handleState;
    * owner and activity hold the same ApplyActivity.
    */
   public final class ApplyStateObserver<T> implements Observer {
      public final ApplyActivity owner;
      public final ApplyActivity activity;

      @Override
      public void onChanged(Object value) {
         UiState viewState = (UiState)value;
         ApplyActivity activity = this.owner;
         j5.e_2.j(viewState, "viewState");
         UiStateHelper.handleState(activity, viewState, new ApplyAccountsLoadedAction(this), new ApplyResetAction(this), new ApplyBToastLambda(this));
      }

      public ApplyStateObserver(ApplyActivity owner) {
         this.owner = owner;
         this.activity = owner;
      }

      public final ApplyActivity getActivity() {
         return this.activity;
      }
   }

   /**
    * Hands the activity to the callbacks of the submit state.
    */
   public static final class ApplyResultCallback {
      public final ApplyActivity activity;

      public ApplyResultCallback(ApplyActivity activity) {
         this.activity = activity;
      }
   }

   /**
    * Hands the activity to the callbacks of the coin state.
    */
   public static final class ApplyBalanceCallback {
      public final ApplyActivity activity;

      public ApplyBalanceCallback(ApplyActivity activity) {
         this.activity = activity;
      }
   }
}
