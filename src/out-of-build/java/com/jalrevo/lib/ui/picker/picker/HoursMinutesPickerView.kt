/*
 * Builds a three-wheel clock picker on PickerView with hour labels 1 to 12, two-digit minutes and
 * AM/PM. Each wheel is pre-selected from the time when the view is created. The init block fills
 * the three lists, then assigns them as the level getters. It then adds the wheels so they read
 * hour, minute, AM/PM from left to right, loads the adapters and moves each wheel to the current
 * time's index.
 */
package com.jalrevo.lib.ui.picker.picker

import android.content.Context
import android.util.AttributeSet
import com.jalrevo.lib.ui.picker.picker.model.TimePickerBean
import java.util.ArrayList
import java.util.Calendar

/**
 * 时钟选择（时、分、上下午）
 */
class HoursMinutesPickerView(context: Context, attrs: AttributeSet?) : PickerView(context, attrs) {
    private var hourIndex = 0 // 默认当前的时间
    private var minuteIndex = 0 // 默认当前的时间
    private var amPmIndex = 0 // 默认上下午

    private val calendar = Calendar.getInstance()

    private val hourList = ArrayList<TimePickerBean>() // 时
    private val minuteList = ArrayList<TimePickerBean>() // 分
    private val amPmList = ArrayList<TimePickerBean>() // 上下午

    init {
        //设置一二三级数据
        getHourList()
        getMinuteList()
        getAmPmList()
        // None of these getters reads the other wheels' positions, so no list ever depends on
        // another wheel's selection.
        getOneData = { amPmList }
        getTowData = { minuteList }
        getThreeData = { _: Int, _: Int -> hourList }
        // 从左到右依次为第3、2、1级
        if (indexOfChild(threeWheelView) == -1) {
            addView(threeWheelView)
        }
        if (indexOfChild(towWheelView) == -1) {
            addView(towWheelView)
        }
        if (indexOfChild(oneWheelView) == -1) {
            addView(oneWheelView)
        }
        // Must come after the getter assignments, because refreshWheelAdapters skips any getter
        // that is still null.
        refreshWheelAdapters()

        threeWheelView.currentItem = hourIndex
        towWheelView.currentItem = minuteIndex
        oneWheelView.currentItem = amPmIndex
        oneWheelView.notifyItemSelected()
    }

    /**
     * 设置上下午
     */
    private fun getAmPmList(): Int {
        amPmList.clear()
        amPmList.add(TimePickerBean("AM", 0))
        amPmList.add(TimePickerBean("PM", 1))
        amPmIndex = calendar.get(Calendar.AM_PM)
        return amPmIndex
    }

    /**
     * 获取小时
     */
    private fun getHourList(): Int {
        hourList.clear()
        for (i in 1..12) {
            hourList.add(TimePickerBean(i.toString(), i))
        }
        // Calendar.HOUR runs 0 to 11, with 0 meaning twelve. Adding 11 modulo 12 maps it onto the
        // 1-based list: 0 gives index 11 ("12") and 3 gives index 2 ("3").
        hourIndex = (calendar.get(Calendar.HOUR) + 11) % 12
        return hourIndex
    }

    /**
     * 设置分钟
     */
    private fun getMinuteList(): Int {
        minuteList.clear()
        for (i in 0..59) {
            var time = i.toString()
            if (i < 10) {
                time = "0$time"
            }
            minuteList.add(TimePickerBean(time, i))
        }
        // The list starts at 0, so the minute value is also its index; for example, minute 5
        // selects "05".
        minuteIndex = calendar.get(Calendar.MINUTE)
        return minuteIndex
    }
}
