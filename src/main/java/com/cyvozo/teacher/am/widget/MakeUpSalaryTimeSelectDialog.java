/*
 * Builds a platform DatePickerDialog that opens on today and forbids later days. It posts the
 * chosen day, formatted by DateUtils, on the default EventBus, where subscribers to
 * SalaryMakeUpEvent receive it.
 */
package com.cyvozo.teacher.am.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.personal.model.SalaryMakeUpEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/** Picks the day a make-up subsidy is for, up to today; the choice goes out as a SalaryMakeUpEvent. */
public class MakeUpSalaryTimeSelectDialog extends DialogFragment {
    public static MakeUpSalaryTimeSelectDialog newInstance() {
        return new MakeUpSalaryTimeSelectDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The month is zero-based, as Calendar expects, and the time of day stays that of the
            // moment of picking.
            picked.set(year, month, day);
            EventBus.getDefault().post(new SalaryMakeUpEvent(DateUtils.formatDate(picked.getTime())));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Capped at the moment the dialog was built, so today is the last day offered.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        return dialog;
    }
}
