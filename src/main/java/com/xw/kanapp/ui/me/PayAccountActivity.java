/*
 * Screen that lists the user's payout accounts and opens PayAccountAddActivity to add or edit one.
 * initViews wires three entry points to that screen: the title bar's right text, the empty view's
 * button, and a tap on a row, which also passes the row's account under "bean". initListeners
 * observes the view model's accountListState and routes each UiState through UiStateHelper, using
 * three lambdas that share one PayAccountCallback. onResume requests the list each time the screen
 * comes back, so accounts added or changed elsewhere show up on return. findCachedView memoizes
 * findViewById lookups per view id.
 */
package com.xw.kanapp.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.me.PayAccountViewModelProvider;
import adapters.PayAccountAdapter;
import app.pay.account.PayAccountViewModel;
import cn.freshplay.kanapp.R;
import statehandler.UiStateHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Lazy;
import api.UiState;
import app.ui.BaseActivity;

import java.util.HashMap;

public final class PayAccountActivity extends BaseActivity {
    /**
     * Maps view id to view. Created on first lookup by findCachedView.
     */
    public HashMap viewCache18;
    public final int layoutId;
    /**
     * Resolved on the first getValue call, which here happens in initListeners and onResume.
     */
    public final Lazy viewModel;
    public final PayAccountAdapter adapter;

    @Override
    public void initViews() {
        // The save-style title bar supplies the mRight text view, which is then relabelled as the
        // add button.
        this.setupTitleBarWithSave("提现账号");
        TextView mRight = (TextView) this.findCachedView(R.id.mRight);
        mRight.setText("添加");
        ((TextView) this.findCachedView(R.id.mRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PayAccountActivity.this.startActivity((new Intent(PayAccountActivity.this, PayAccountAddActivity.class)));
            }
        });
        final RecyclerView mRv = (RecyclerView) this.findCachedView(R.id.mRv);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView mRv2 = (RecyclerView) this.findCachedView(R.id.mRv);
        mRv2.setAdapter(this.adapter);
        this.adapter.setEmptyView(R.layout.pay_account_empty);
        this.adapter.setUseEmpty(true);
        // getEmptyLayout may return null, so the button wiring is guarded rather than assumed.
        FrameLayout emptyView = this.adapter.getEmptyLayout();
        if (emptyView != null) {
            TextView mButton = (TextView) emptyView.findViewById(R.id.mButton);
            if (mButton != null) {
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        PayAccountActivity.this.startActivity((new Intent(PayAccountActivity.this, PayAccountAddActivity.class)));
                    }
                });
            }
        }

        // Tapping an account opens it for editing
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                Activity activity = PayAccountActivity.this;
                Intent intent = new Intent(PayAccountActivity.this, PayAccountAddActivity.class);
                // position indexes the adapter's current data. The chosen account travels under
                // "bean", which makes PayAccountAddActivity open in edit mode with its fields
                // filled in.
                intent.putExtra("bean", PayAccountActivity.this.adapter.getData().get(position));
                activity.startActivity(intent);
            }
        };
        this.adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initListeners() {
        ((PayAccountViewModel) this.viewModel.getValue()).accountListState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UiState viewState = (UiState) o;
                PayAccountActivity host = PayAccountActivity.this;
                PayAccountCallback callback = new PayAccountCallback(host);
                // A new PayAccountCallback is built for each emitted state, and the three lambdas
                // share it to reach this activity.
                UiStateHelper.handleState(host, viewState, new PayAccountDListLambda(callback), new PayAccountDResetLambda(callback), new PayAccountDToastLambda(callback));
            }
        });
    }

    @Override
    public void onResume() {
        // The list is loaded here rather than in initViews, so it is fetched again after returning
        // from the add or edit screen.
        super.onResume();
        ((PayAccountViewModel) this.viewModel.getValue()).loadAccountList();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }
        // A lookup that returned null is stored as null, and null counts as a miss, so such an id
        // is looked up again on every call.
        View view = (View) this.viewCache18.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache18.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public PayAccountActivity() {
        super();
        this.layoutId = R.layout.pay_account_list;
        // ToastUtils.lazy wraps the provider, so the view model is created on first use and not
        // during construction.
        this.viewModel = (util.ToastUtils.lazy(new PayAccountViewModelProvider(this)));
        this.adapter = new PayAccountAdapter();
    }

    /**
     * Hands the activity to the callbacks of the account list state.
     */
    public static final class PayAccountCallback {
        public final PayAccountActivity activity;

        public PayAccountCallback(PayAccountActivity activity) {
            this.activity = activity;
        }
    }
}
