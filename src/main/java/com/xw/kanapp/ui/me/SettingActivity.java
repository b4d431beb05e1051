/*
 * Account-security settings screen with two tappable rows: one opens ModifyPwdActivity and the
 * other opens CancelAccountWebActivity. BaseActivity takes the layout from getLayoutId, and row
 * views are found through findCachedView, which keeps one lookup per id.
 */
package com.xw.kanapp.ui.me;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.freshplay.kanapp.R;
import app.ui.BaseActivity;

import java.util.HashMap;

public final class SettingActivity extends BaseActivity {
    /**
     * Maps view id to view. Created on the first findCachedView call.
     */
    public HashMap viewCache21;
    public final int layoutId;

    @Override
    public void initViews() {
        setupTitleBar("账号安全");
        ((ConstraintLayout) findCachedView(R.id.mModifyPwdL)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ModifyPwdActivity.class));
            }
        });
        ((ConstraintLayout) findCachedView(R.id.mCancelAccountL)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, CancelAccountWebActivity.class));
            }
        });
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache21 == null) {
            viewCache21 = new HashMap();
        }

        // A lookup that returned null is stored as null and repeated on the next call for that id.
        View view = (View) viewCache21.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache21.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public SettingActivity() {
        super();

        // The layout id is fixed at construction, so getLayoutId always returns account_setting.
        layoutId = R.layout.account_setting;
    }
}
