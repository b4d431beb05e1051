/*
 * Bottom popup wrapping a platform DatePicker. onCreate sets the picker to initialDate or today,
 * then wires the two buttons. The confirm button reads the picker and reports both the split
 * fields and a Date. dateSelectedListener is a public field read at the moment confirm is tapped;
 * if it is null, confirm only closes.
 */
package com.xw.kanapp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

import cn.freshplay.kanapp.R;
import datepicker.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Birthday picker across the bottom of the screen. It opens on the date passed in (today when none), and
 * 确定 tells dateSelectedListener the picked day (month 1 to 12) and closes; 取消 only closes.
 */
public final class DatePopup extends BottomPopupView {
    public OnDateSelectedListener dateSelectedListener;
    public final Date initialDate;

    public DatePopup(Context context, Date initialDate) {
        super(context);
        this.initialDate = initialDate;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.date_popup;
    }

    @Override
    protected void onCreate() {
        final DatePicker datePicker = (DatePicker) findViewById(R.id.mDatePicker);
        // Calendar.getInstance is the current moment in the default time zone; it is used as is
        // when initialDate is null.
        Calendar calendar = Calendar.getInstance();
        if (this.initialDate != null) {
            calendar.setTime(this.initialDate);
        }
        // DatePicker takes a zero-based month like Calendar, so MONTH passes through unchanged;
        // only the callback converts.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        ((TextView) findViewById(R.id.mCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatePopup.this.dismiss();
            }
        });
        ((TextView) findViewById(R.id.mConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Calendar picked = Calendar.getInstance();
                // Clearing drops the current time of day, so getTime gives midnight of the picked
                // day in the default time zone.
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (DatePopup.this.dateSelectedListener != null) {
                    // getMonth is zero-based: March comes back as 2 and is reported as 3, while
                    // the Date built from Calendar still holds March.
                    DatePopup.this.dateSelectedListener.onDateSelected(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(), picked.getTime());
                }
                DatePopup.this.dismiss();
            }
        });
    }
}
