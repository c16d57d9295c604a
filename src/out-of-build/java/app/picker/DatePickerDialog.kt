/*
 * A bottom date dialog built around a TimePickerView, which is inflated into the header's
 * container. The caller sets pickerMode, the date bounds and onConfirm before setupPicker runs,
 * since they are read only there. Confirming passes the picker's q value, in milliseconds, to
 * onConfirm.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import api.ActionLambda
import app.core.AdLoaderHolder
import app.upgrade.HeaderHolder
import com.jalrevo.lib.ui.picker.picker.TimePickerView
import com.welnorix.geniex.R
import java.util.Calendar

class DatePickerDialog(context: Context) : BottomDialog(context) {

    lateinit var pickerBinding: AdLoaderHolder
    var pickerMode = 0
    var startDate: Long? = null
    var initialDate: Long? = null
    var endDate: Long? = null
    var onConfirm: ActionLambda? = null

    override fun setupPicker(binding: HeaderHolder) {
        val toolBar = binding.toolBar
        val btConfirm = toolBar.btConfirm

        // The base setup runs first, so the content view and close button exist before the picker
        // is added to the container.
        super.setupDialog(binding)

        val pickerView = LayoutInflater.from(context)
            .inflate(R.layout.lib_ui_layout_picker_date, null, false)
            ?: throw NullPointerException("rootView")
        val timePicker = pickerView as TimePickerView

        // The picker is kept as the holder's second element, which every later step reads back.
        pickerBinding = AdLoaderHolder(4, timePicker, timePicker)
        binding.container.addView(timePicker)

        btConfirm.setOnClickListener {
            val picker = pickerBinding.second as TimePickerView
            val time = picker.q.timeInMillis
            onConfirm?.invoke(time)
        }

        if (pickerMode == 3) {
            (pickerBinding.second as TimePickerView).run {
                r = true
                e()
            }
        }

        // The range is applied only when endDate is set. Its start is cut to midnight in the
        // default time zone, so an initialDate at 15:42:10.500 becomes 00:00:00.000 of that day.
        if (endDate != null) {
            val picker = pickerBinding.second as TimePickerView
            // range start: the initial date, or 1790-01-01 when none is set, at midnight
            val oCal = Calendar.getInstance()
            initialDate?.let { oCal.timeInMillis = it } ?: run {
                oCal[Calendar.YEAR] = 1790
                oCal[Calendar.MONTH] = 0
                oCal[Calendar.DAY_OF_MONTH] = 1
            }
            oCal[Calendar.HOUR_OF_DAY] = 0
            oCal[Calendar.SECOND] = 0
            oCal[Calendar.MINUTE] = 0
            oCal[Calendar.MILLISECOND] = 0

            picker.o.timeInMillis = oCal.timeInMillis
            picker.p.timeInMillis = endDate!!
            picker.e()
        }

        // startDate is written to q, the same field the confirm button reads.
        if (startDate != null) {
            val picker = pickerBinding.second as TimePickerView
            picker.q.timeInMillis = startDate!!
            picker.e()
        }

        val btClose = toolBar.btClose
        btClose.setOnClickListener { dismiss() }
        btConfirm.setOnClickListener {
            val picker = pickerBinding.second as TimePickerView
            val time = picker.q.timeInMillis
            onConfirm?.invoke(time)
        }
    }
}
