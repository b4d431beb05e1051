package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's ConfirmPopupView: a title, a content text and cancel / confirm buttons. Each button calls
 * its listener, if any, and closes the popup. The texts are applied when the popup is first shown.
 */
public class ConfirmPopupView extends CenterPopupView {
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;

    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 24);
        box.setBackgroundColor(Color.WHITE);
        titleView = text(context, 18, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        contentView = text(context, 15, Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = text(context, 16, Color.GRAY);
        confirmView = text(context, 16, Color.rgb(0x1F, 0x88, 0xE5));
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        box.addView(titleView);
        box.addView(contentView);
        box.addView(buttons);
        addView(box);
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    private static TextView text(Context context, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    public TextView getContentTextView() {
        return contentView;
    }

    @Override
    protected void onCreate() {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        cancelView.setText(cancelText != null ? cancelText : "取消");
        confirmView.setText(confirmText != null ? confirmText : "确定");
        cancelView.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
    }
}
