/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, onViewCreated then
 * wires it up, and onShow runs on every resume. The host activity captured in onCreate is what
 * logout launches from, and showLoading keeps one reusable loading dialog shown through the parent
 * fragment manager.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.ui.login.LoginActivity;

import dialog.LoadingDialog;

import j5.Intrinsics;

import androidx.fragment.app.FragmentActivity;

/**
 * Subclasses supply getLayoutId and initViews. onViewCreated calls initViews and then initListeners.
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;

    /**
     * Host activity captured in onCreate; getActivity() returns null when the fragment is not
     * attached, so this may be null.
     */
    public FragmentActivity context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.k(inflater, "inflater");
        // Passes attachToRoot false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract void initViews();

    public void initListeners() {

    }

    /**
     * Empty by default; onResume calls it after the superclass resume.
     */
    public void onShow() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.k(view, "view");
        initViews();
        initListeners();
    }

    /**
     * Calls onShow every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        onShow();
    }

    /**
     * Dismisses but keeps the instance for reuse by showLoading; does nothing before the first
     * showLoading.
     */
    public void hideLoading() {
        DialogFragment loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 退出登录
     */
    public final void logout() {
        // Does nothing when no host activity was captured. Otherwise removes the same three login
        // keys as BaseActivity.logout and starts LoginActivity from the host activity.
        FragmentActivity mContext = context;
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
     * Follows the same reuse rules as BaseActivity.showLoading, but shows through the parent
     * fragment manager.
     */
    public void showLoading(String tips) {
        Fragment loadingDialog = this.loadingDialog;
        if (loadingDialog == null) {
            LoadingDialog newDialog = new LoadingDialog();

            Bundle bundle = new Bundle();
            bundle.putString("content", tips);
            newDialog.setArguments(bundle);
            this.loadingDialog = newDialog;

            if (!newDialog.isAdded()) {
                // getParentFragmentManager throws IllegalStateException when the fragment is not
                // associated with a fragment manager, so this must run while attached.
                FragmentManager fragmentManager = this.getParentFragmentManager();
                DialogFragment loadingDialog2 = this.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.show(fragmentManager, "loading");
                }
            }
        } else if (!loadingDialog.isAdded()) {
            FragmentManager fragmentManager = this.getParentFragmentManager();
            DialogFragment loadingDialog3 = this.loadingDialog;
            if (loadingDialog3 != null) {
                loadingDialog3.show(fragmentManager, "loading");
            }
            // mTips may not exist yet because show() does not commit immediately; the text update
            // is skipped then.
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
