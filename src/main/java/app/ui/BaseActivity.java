/*
 * Base screen for the app's activities: onCreate sets the subclass layout and then runs initViews
 * and initListeners, so both may look up views. Views are fetched through findCachedView, whose
 * map lives as long as the activity. Shared helpers configure a title bar from mTitle, mBack and
 * mRight, show and hide one reusable loading dialog, and clear stored login data before opening
 * LoginActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.freshplay.kanapp.R;

import com.tencent.mmkv.MMKV;
import com.xw.kanapp.ui.login.LoginActivity;

import dialog.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

import j5.Intrinsics;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoading call and kept afterwards so later calls reuse it;
     * hideLoading only dismisses it.
     */
    public LoadingDialog loadingDialog;


    /**
     * 退出登录
     */
    public final void logout() {
        // Removes the token, user and user_is_login keys, skipping each removal when MMKV.b()
        // yields null, then opens LoginActivity; this activity is not finished here.
        Intrinsics.k(this, "context");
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
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Creates the dialog once and reuses it. The first call passes tips as the "content" argument.
     * Later calls write tips into mTips after showing, and skip that when the view does not exist
     * yet. The dialog is shown under tag "loading" only when isAdded() is false.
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
                DialogFragment loadingDialog2 = this.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.show(this.getSupportFragmentManager(), "loading");
                }
            }
        } else if (!loadingDialog.isAdded()) {
            DialogFragment loadingDialog3 = this.loadingDialog;
            if (loadingDialog3 != null) {
                loadingDialog3.show(this.getSupportFragmentManager(), "loading");
            }
            // show() commits its fragment transaction without running it at once, which is why
            // mTips can still be missing at this point.
            LoadingDialog loadingDialog4 = this.loadingDialog;
            if (loadingDialog4 != null) {
                TextView findViewById = (TextView) loadingDialog4.findCachedView(R.id.mTips);
                if (findViewById != null) {
                    findViewById.setText(tips);
                }
            }
        }
    }

    /**
     * Dismisses without clearing the field, so the next showLoading reuses the same dialog
     * instance; does nothing if showLoading never ran.
     */
    public void hideLoading() {
        DialogFragment loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    public abstract int getLayoutId();

    /**
     * Runs after the layout is set, so findCachedView can resolve its views.
     */
    public abstract void initViews();

    /**
     * Empty by default; called after initViews.
     */
    public void initListeners() {
    }

    /**
     * Same back-arrow setup as setupTitleBar, plus mRight labelled "保存" (save) in color_000000; no
     * click handler is attached to mRight here.
     */
    public final void setupTitleBarWithSave(String title) {
        TextView textView1 = (TextView) findCachedView(R.id.mTitle);
        Intrinsics.j(textView1, "mTitle");
        textView1.setText(title);
        ImageView imageView1 = (ImageView) findCachedView(R.id.mBack);
        Intrinsics.j(imageView1, "mBack");
        imageView1.setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.mBack)).setImageResource(R.drawable.ic_arrow_l);
        ((ImageView) findCachedView(R.id.mBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
        TextView textView2 = (TextView) findCachedView(R.id.mRight);
        Intrinsics.j(textView2, "mRight");
        textView2.setText("保存");
        ((TextView) findCachedView(R.id.mRight)).setTextColor(ContextCompat.getColor(this, R.color.color_000000));
    }

    /**
     * Shows the title, makes mBack visible with the ic_arrow_l icon, and finishes the activity
     * when it is tapped.
     */
    public final void setupTitleBar(String title) {
        TextView textView1 = (TextView) findCachedView(R.id.mTitle);
        Intrinsics.j(textView1, "mTitle");
        textView1.setText(title);
        ImageView imageView1 = (ImageView) findCachedView(R.id.mBack);
        Intrinsics.j(imageView1, "mBack");
        imageView1.setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.mBack)).setImageResource(R.drawable.ic_arrow_l);
        ((ImageView) findCachedView(R.id.mBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }


    /**
     * Like setupTitleBar but leaves mBack with whatever image it already has from the layout.
     */
    public final void setupBackTitle(String title) {
        TextView textView1 = (TextView) findCachedView(R.id.mTitle);
        Intrinsics.j(textView1, "mTitle");
        textView1.setText(title);
        ImageView imageView1 = (ImageView) findCachedView(R.id.mBack);
        Intrinsics.j(imageView1, "mBack");
        imageView1.setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.mBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutId());
        initViews();
        initListeners();
    }

    public HashMap viewCache;

    /**
     * Caches each lookup by id in a map created on first use. A miss stores the result even when
     * findViewById returns null, and since get then returns null again, absent ids are looked up
     * anew on every call. Entries are never cleared, so they refer to views of the content view
     * set in onCreate.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
}
