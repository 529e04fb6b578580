/*
 * Shows a platform date picker seeded with a stored epoch-millis time, or with the current moment
 * when that time is null, and reports the chosen date back in epoch millis. newInstance passes the
 * callback and context through the constructor and attaches an empty arguments bundle.
 * onCreateDialog reads the year, month and day from getCalender and registers this fragment as the
 * listener. When the user picks a date, onDateSet turns it into millis for the onDateSet callback.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import java.util.Calendar
import java.util.Date

/**
 * time is the date shown first, in epoch millis. Null shows today. The defaults are only for the
 * system's re-creation, which closes the picker.
 */
class DatePickerFragment(
    var time: Long? = null,
    val onDateSet: ((Long) -> Unit)? = null,
    val contextt: Context? = null
) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the picker has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = getCalender()
        val year = c[Calendar.YEAR]
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so the value is
        // passed on unchanged.
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]
        // The context given to newInstance is used first, and the fragment's own context only when
        // it is null.
        val datePickerDialog = DatePickerDialog(contextt ?: requireContext(), this, year, month, day)
        // Dates after the current moment cannot be picked, because maxDate is set to now in
        // millis.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        return datePickerDialog
    }

    private fun getCalender(): Calendar {
        val time = time
        val calender = Calendar.getInstance()
        time?.let { calender.time = Date(it) }
        return calender
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The calendar starts from now and only its date fields are replaced, so the result keeps
        // the current time of day. For example, picking 5 March at 14:30 yields 5 March at 14:30
        // local time.
        val calender = Calendar.getInstance()
        calender.set(Calendar.YEAR, year)
        calender.set(Calendar.MONTH, month)
        calender.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        onDateSet?.invoke(calender.timeInMillis)
    }

    companion object {
        fun newInstance(
            time: Long?,
            context: Context,
            onDateSet: (Long) -> Unit
        ): DatePickerFragment {
            val args = Bundle()
            val fragment = DatePickerFragment(time, onDateSet, context)
            fragment.arguments = args
            return fragment
        }
    }
}
