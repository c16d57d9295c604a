/*
 * Lays out three WheelViews side by side in a horizontal row and treats them as linked levels. A
 * getter lambda assigned by a subclass or caller supplies each level's items. refreshWheelAdapters
 * passes the first wheel's position to level two and both earlier positions to level three, so the
 * getters must be set before it runs. A scroll on any wheel reports all three positions to one
 * listener and a level name with indices to a second listener. The style setters apply one value
 * to every wheel.
 */
package com.jalrevo.lib.ui.picker.picker

import app.core2.DelegatingHolder
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalrevo.lib.ui.picker.wheel.view.WheelView
import com.welnorix.geniex.R

/**
 * 由三个 WheelView 组成的三级联动选择器
 */
open class  PickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    //获取属性
    private val textColorOut: Int
    private val textColorCenter: Int
    private val textSize: Int
    val oneWheelView = WheelView(context)
    val towWheelView = WheelView(context)
    val threeWheelView = WheelView(context)
    private var itemSelectedListener: OnItemSelectedListener<Int, Int, Int>? = null// 数据选中回调
    var getOneData: (() -> List<Any>)? = null     // 设置第1级数据
    var getTowData: ((one: Int) -> List<Any>)? = null     // 设置第2级联动数据
    var getThreeData: ((one: Int, tow: Int) -> List<Any>)? = null     // 第3级联动数据
    private var typeItemSelectedListener:OnTypeItemSelectedListener<String,String,String>?=null

    init {
        orientation = HORIZONTAL
        // Attributes are read by position in the PickerView styleable: 0 is the selected color, 1
        // the unselected color and 2 the text size. Each falls back to a library resource when
        // unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PickerView)
        textColorOut =
            typedArray.getColor(1, context.resources.getColor(R.color.time_item_out_color))
        textColorCenter =
            typedArray.getColor(0, context.resources.getColor(R.color.time_item_color))
        textSize =
            typedArray.getDimensionPixelSize(
                2, context.resources.getDimensionPixelSize(R.dimen.pick_wheel_text_size))
        typedArray.recycle()
        oneWheelView.setOnItemSelectedListener {
            itemSelectedListener?.invoke(it, towWheelView.currentItem, threeWheelView.currentItem)
            // The typed listener gets the level name, the first wheel's position and the moved
            // wheel's new index; for "one" these are the same, so the third argument is empty.
            typeItemSelectedListener?.invoke("one",it.toString(),"")
        }
        // All three wheels use MATCH_PARENT with weight 1, which splits the row's width equally
        // between them.
        oneWheelView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
        towWheelView.setOnItemSelectedListener {
            // The moved wheel reports its new index, while the other two report their current
            // items.
            itemSelectedListener?.invoke(oneWheelView.currentItem, it, threeWheelView.currentItem)
            typeItemSelectedListener?.invoke("tow",oneWheelView.currentItem.toString(),it.toString())

        }
        towWheelView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
        threeWheelView.setOnItemSelectedListener {
            itemSelectedListener?.invoke(oneWheelView.currentItem, towWheelView.currentItem, it)
            // For level three, the second argument is still the first wheel's position, not the
            // second wheel's.
            typeItemSelectedListener?.invoke("three",oneWheelView.currentItem.toString(),it.toString())
        }
        threeWheelView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
        // These defaults go to every wheel after the color and size read above: no wrap-around,
        // 2.4× line spacing, five visible rows and alpha fading.
        setCyclic(false)   // 设置是否无限循环
        setTextColorCenter(textColorCenter)
        setTextColorOut(textColorOut)
        setTextSize(textSize)
        setLineSpacingMultiplier(2.4f)  // 设置间距倍数
        setItemsVisibleCount(5)// 设置显示行数

        setAlphaGradient(true)  // 设置透明度
    }

    /**
     * 重新设置数据源
     */
    fun refreshWheelAdapters() {
        // A null getter leaves that wheel's existing adapter in place. Selection changes never
        // call this method, so levels two and three are rebuilt only when a caller invokes it
        // again.
        getOneData?.let {
            oneWheelView.adapter = DelegatingHolder(it())
        }
        getTowData?.let {
            // Uses the first wheel's current position, so changing level one and then refreshing
            // loads the matching second-level list.
            towWheelView.adapter = DelegatingHolder(it(oneWheelView.currentItem))
        }
        getThreeData?.let {
            threeWheelView.adapter = DelegatingHolder(it(oneWheelView.currentItem, towWheelView.currentItem))
        }

    }

    /**
     * 设置数据选中回调
     */
    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener<Int, Int, Int>) {
        // Replaces any earlier index listener. The level-named listener set through the other
        // overload is held separately, and when both are set, both fire on each scroll.
        itemSelectedListener = onItemSelectedListener
    }

    /**
     * 设置按级别区分的选中回调
     */
    fun setOnItemSelectedListener(onTypeItemSelectedListener: OnTypeItemSelectedListener<String, String, String>) {
        typeItemSelectedListener = onTypeItemSelectedListener
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    fun setCyclic(cyclic: Boolean) {
        oneWheelView.setCyclic(cyclic)
        towWheelView.setCyclic(cyclic)
        threeWheelView.setCyclic(cyclic)
    }

    /**
     * 设置条目之间间距倍数
     */
    fun setLineSpacingMultiplier(lineSpacingMultiplier: Float) {
        // Calls made after construction override the init defaults on all three wheels at once.
        this.oneWheelView.setLineSpacingMultiplier(lineSpacingMultiplier)
        this.towWheelView.setLineSpacingMultiplier(lineSpacingMultiplier)
        this.threeWheelView.setLineSpacingMultiplier(lineSpacingMultiplier)
    }

    /**
     * 设置选中项的颜色
     */
    fun setTextColorCenter(textColorCenter: Int) {
        this.oneWheelView.setTextColorCenter(textColorCenter)
        this.towWheelView.setTextColorCenter(textColorCenter)
        this.threeWheelView.setTextColorCenter(textColorCenter)
    }

    /**
     * 设置不选中的颜色
     */
    fun setTextColorOut(textColorOut: Int) {
        this.oneWheelView.setTextColorOut(textColorOut)
        this.towWheelView.setTextColorOut(textColorOut)
        this.threeWheelView.setTextColorOut(textColorOut)
    }

    /**
     * 设置条目文字大小
     */
    fun setTextSize(textSize: Int) {
        this.oneWheelView.setTextSize(textSize)
        this.towWheelView.setTextSize(textSize)
        this.threeWheelView.setTextSize(textSize)
    }

    /**
     * 设置条目显示个数
     */
    fun setItemsVisibleCount(countVisible: Int) {
        this.oneWheelView.setItemsVisibleCount(countVisible)
        this.towWheelView.setItemsVisibleCount(countVisible)
        this.threeWheelView.setItemsVisibleCount(countVisible)
    }

    /**
     * 透明度渐变
     */
    fun setAlphaGradient(alphaGradient: Boolean) {
        oneWheelView.setAlphaGradient(alphaGradient)
        towWheelView.setAlphaGradient(alphaGradient)
        threeWheelView.setAlphaGradient(alphaGradient)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
