package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.ui.login.LoginActivity;

import dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import r0.g_2;

/**
 * Subclasses supply getLayoutId and initViews. c0 calls initViews and then initListeners.
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;

    public g_2 context;


    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        // context may be null here, and logout checks for that.
        context = this.m();
    }

    public abstract int getLayoutId();

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.k(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract void initViews();

    public void initListeners() {

    }

    public void onShow() {
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        Intrinsics.k(view, "view");
        initViews();
        initListeners();
    }

    /**
     * Calls onShow every time this hook runs, after setting K.
     */
    @Override
    public void S() {
        K = true;
        onShow();
    }

    public void hideLoading() {
        r0.c_2 loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.y0(false, false);
        }
    }

    /**
     * 退出登录
     */
    public final void logout() {
        // Does nothing when context is null. Otherwise it clears token, user and user_is_login,
        // then opens LoginActivity.
        g_2 mContext = context;
        if (mContext != null) {
            Context context = mContext;
            Intrinsics.k(context, "context");
            MMKV mmkv = MMKV.b();
            if (mmkv != null) {
                mmkv.remove("token");
            }
            MMKV mmkv1 = MMKV.b();
            if (mmkv1 != null) {
                mmkv1.remove("user");
            }
            MMKV mmkv2 = MMKV.b();
            if (mmkv2 != null) {
                mmkv2.remove("user_is_login");
            }
            context.startActivity(new Intent(context, LoginActivity.class));
        }

    }

    /**
     * Follows the same reuse rules as BaseActivity.showLoading, but shows through the fragment
     * manager from p().
     */
    public void showLoading(String tips) {
        Fragment loadingDialog = this.loadingDialog;
        if (loadingDialog == null) {
            LoadingDialog newDialog = new LoadingDialog();

            Bundle bundle = new Bundle();
            bundle.putString("content", tips);
            newDialog.n0(bundle);
            this.loadingDialog = newDialog;

            if (!newDialog.I()) {
                FragmentManager fragmentManager = this.p();
                r0.c_2 loadingDialog2 = this.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.B0(fragmentManager, "loading");
                }
            }
        } else if (!loadingDialog.I()) {
            FragmentManager fragmentManager = this.p();
            r0.c_2 loadingDialog3 = this.loadingDialog;
            if (loadingDialog3 != null) {
                loadingDialog3.B0(fragmentManager, "loading");
            }
            LoadingDialog loadingDialog4 = this.loadingDialog;
            if (loadingDialog4 != null) {
                TextView findViewById = (TextView) loadingDialog4.findCachedView(cn.freshplay.kanapp.R.id.mTips);
                if (findViewById != null) {
                    findViewById.setText(tips);
                }
            }
        }

    }
}
