/*
 * Opens a date popup preset to the given date. When the user picks a date, it is stored on the
 * fragment as a year-month-day string and passed to the region view model, which starts a
 * coroutine in its view-model scope to save the birthday.
 */
package app.me;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.pay.account.PutBirthDayContinuation;
import app.pay.account.RegionViewModel;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.xw.kanapp.view.dialog.DatePopup;

import java.util.Date;
import java.util.Objects;

import com.lxj.xpopup.core.PopupInfo;
import datepicker.OnDateSelectedListener;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * The date only presets the popup; the chosen date arrives later through the listener.
     */
    public DatePickerClickListener(ProfileFragment fragment, Date date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public final void onClick(View xpView) {
        this.fragment.getContext();
        PopupInfo popupInfo = new PopupInfo();
        Context context = this.fragment.getContext();
        DatePopup popup;
        if (context != null) {
            popup = new DatePopup(context, this.date);
            OnDateSelectedListener listener = new OnDateSelectedListener() {
                @Override
                public void onDateSelected(int year, int month, int day, Date date) {
                    Intrinsics.checkParameterIsNotNull(date, "date");
                    // The parts are joined without zero padding, so year 1990, month 7 and day 3
                    // become "1990-7-3".
                    fragment.birthday = year + "-" + month + "-" + day;
                    RegionViewModel viewModel = fragment.getRegionViewModel();
                    String birthDay = fragment.birthday;
                    Objects.requireNonNull(viewModel);
                    // Launching in viewModelScope ties the save request to the view model's
                    // lifetime rather than to this popup.
                    new PutBirthDayContinuation(viewModel, birthDay).launch(ViewModelKt.getViewModelScope(viewModel));
                }
            };
            Intrinsics.checkParameterIsNotNull(listener, "dateSelectedListener");
            // The listener is attached before show so that the first selection reaches it.
            popup.dateSelectedListener = listener;
        } else {
            popup = null;
        }
        if ((Object) popup instanceof CenterPopupView || popup instanceof BottomPopupView
                || (Object) popup instanceof AttachPopupView || (Object) popup instanceof ImageViewerPopupView
                || (Object) popup instanceof PositionPopupView) {
            Objects.requireNonNull(popupInfo);
        }
        // Each popup gets its own fresh PopupInfo before it is shown.
        popup.popupInfo = popupInfo;
        popup.show();
    }

    public final ProfileFragment fragment;
    public final Date date;
}
