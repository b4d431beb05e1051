/*
 * Shows a simple alert dialog whose title and message come from the fragment arguments under
 * "extra_title" and "extra_message". It has one OK button, and that button only dismisses the
 * dialog.
 */
package app.album;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.freshplay.kanapp.R;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Arguments must be set before the dialog is created. A null or empty title or message is
        // left out of the dialog rather than shown blank.
        String title = this.getArguments().getString("extra_title");
        String message = this.getArguments().getString("extra_message");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(R.string.button_ok, ConfirmDialogFragment.DismissClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        /**
         * The listener holds no state, so one shared instance serves every dialog.
         */
        public static final ConfirmDialogFragment.DismissClickListener INSTANCE = new DismissClickListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
