/*
 * DialogFragment showing a spinner drawable and an optional tip. The drawable is created with the
 * fragment and animates only between onStart and onStop, so a hidden dialog does not keep turning.
 * The tip comes from the "content" argument; with no arguments, setText(null) leaves the tip
 * empty.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.spinner.LoadingSpinnerDrawable;

import cn.freshplay.kanapp.R;

/**
 * The loading dialog: a turning spinner over the "content" argument's text, in mTips. It can't be cancelled by the
 * user; the screen hides it when its request ends.
 */
public class LoadingDialog extends DialogFragment {
    private final LoadingSpinnerDrawable spinner = new LoadingSpinnerDrawable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks both back presses and outside touches, so only code can dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) view.findViewById(R.id.mSpinner)).setImageDrawable(spinner);
        Bundle arguments = getArguments();
        ((TextView) view.findViewById(R.id.mTips)).setText(arguments != null ? arguments.getString("content") : null);
    }

    @Override
    public void onStart() {
        super.onStart();
        spinner.start();
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop, mirroring the start after super.onStart.
        spinner.stop();
        super.onStop();
    }

    /** The dialog's view with that id, or null while the dialog has no view. */
    public View findCachedView(int id) {
        View view = getView();
        return view != null ? view.findViewById(id) : null;
    }
}
