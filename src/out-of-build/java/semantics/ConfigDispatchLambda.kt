/*
 * A one-argument callback whose work is chosen by the variant number given to its constructor.
 * Each branch casts the argument and the captured object to the types it expects and then acts on
 * them. The branches append a value to a list, refresh picker data, wrap a draw call, forward a
 * load state directly or through a posted action, clear pending state, handle an upgrade-check
 * response, and apply styled attributes to an icon drawable. The branches share no state; the only
 * state is the two constructor fields. A variant paired with a captured object of the wrong type
 * fails at that branch's first cast.
 */
package semantics

import android.os.Handler
import android.util.Log
import androidx.datastore.preferences.protobuf.p1_2
import androidx.lifecycle.d1_2
import app.ui.compose.q1_2
import com.jalrevo.lib.ui.picker.picker.HoursMinutesPickerView
import com.jalrevo.lib.ui.picker.picker.TimePickerView
import com.transsion.upgradesdk.bean.UpgradeInfo
import com.transsion.upgradesdk.bean.UpgradeStatus
import d0.y1_2
import dq.b1_2
import dq.o1_2
import app.util3.a7_2
import app.util3.h0_2
import app.util3.o9_2
import app.util3.p9_2
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import app.task2.d2_2
import app.data.f0_2
import app.data.i0_2
import app.startup.s0_2
import u2.j0_2

/** 按 [variant] 选择执行逻辑的单参数回调，[captured] 为该逻辑使用的对象。 */
public class ConfigDispatchLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Variant 0 returns true, variants 1 and 2 return a list from the picker, and the rest return
     * Unit. Any variant outside 0 to 11, negative ones included, falls into the icon-attribute
     * branch rather than failing.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val _result = p1 as MutableList<Float>
                // The list grows by one element per call, and the captured call's result must cast
                // to Float; a null result throws at the cast instead of being added.
                _result.add((captured as s0_2).invoke() as Float)
                return true
            }
            1 -> {
                (p1 as Number).toInt()
                val targetView = captured as HoursMinutesPickerView
                return targetView.minuteList
            }
            2 -> {
                (p1 as Number).toInt()
                val targetView = captured as TimePickerView
                // The selection is recomputed from the view before its item list is returned, so
                // the caller reads the list with the selection already updated.
                targetView.selection = TimePickerView.computeSelection(targetView)
                return targetView.itemList
            }
            3 -> {
                val drawScope = p1 as k2.d_2
                val block = captured as l2.b_2
                val node = block.l
                // The node-wrapped path runs only when both flags are true and the node exists.
                // Otherwise the block draws straight into drawScope.
                if (block.n && block.w && node != null) {
                    val canvas = drawScope.d0()
                    val parent = canvas.H()
                    canvas.A().h()
                    // The finally block passes the value saved in parent to e1.o_2.r even when e
                    // or block.c throws.
                    try {
                        ((canvas.b as u9.c_2).b as ci.a_2).A().e(node)
                        block.c(drawScope)
                    } finally {
                        e1.o_2.r(canvas, parent)
                    }
                } else {
                    block.c(drawScope)
                }
                return Unit
            }
            4 -> {
                val loadState = p1 as l6.j_2
                val self = captured as y1_2
                // The boolean in field e picks the route. When it is false, every listener gets
                // the state synchronously on the calling thread. When it is true, the state goes
                // through the shared action on the handler.
                val isStudioMode = (self.e as o1_2<*>).value as Boolean
                if (!isStudioMode) {
                    for (listener in self.j as CopyOnWriteArrayList<(l6.j_2) -> Unit>) {
                        listener.invoke(loadState)
                    }
                } else {
                    val mainHandler = (self.l as ap.n_2<*>).value as Handler
                    val action = self.m as q1_2
                    // Any earlier post of the same action is removed before the newest state is
                    // stored and the action is posted again. Rapid updates from this path
                    // therefore leave one queued run that reads the latest state from the atomic
                    // reference.
                    mainHandler.removeCallbacks(action)
                    (action.b as AtomicReference<Any?>).set(loadState)
                    mainHandler.post(action)
                }
                return Unit
            }
            5 -> {
                // The throwable is only type-checked and then ignored; null is passed on whether
                // or not completion failed.
                p1 as Throwable?
                ((captured as d1_2).c as b1_2<*>).e(null)
                return Unit
            }
            6 -> {
                p1 as Throwable?
                (captured as d2_2).f(null)
                return Unit
            }
            7 -> {
                // Any IOException just sets flag j; an argument of another type throws at the
                // cast.
                p1 as IOException
                (captured as lq.d_2).j = true
                return Unit
            }
            8 -> {
                val item = p1 as n2.b0_2
                val holder = captured as n2.c_2
                // The holder handles the item before the optional listener sees it.
                holder.g(item)
                val listener = holder.i
                if (listener != null) {
                    listener.invoke(item)
                }
                return Unit
            }
            9 -> {
                val kvFactory = qj.d_2.b
                val manager = captured as nj.c_2
                val response = p1 as UpgradeStatus?
                var pop = false
                o9_2.b("UpgradeSdkManager", "请求服务端接口  请求成功 - : $response")
                // A null response or a null manager.b is reported as a failure with
                // INTERNET_ERROR. A non-zero response code is reported as a success with all flags
                // false and no version name.
                if (response != null && manager.b != null) {
                    if (response.getCode() == 0) {
                        val data = response.getData()
                        // Only a data value equal to 1 counts as a new version; for example, data
                        // 0 or null sets c to false.
                        val hasNewVersion = data != null && data == 1
                        manager.c = hasNewVersion
                        if (hasNewVersion) {
                            // Flag f is only ever set to true in this branch, so once a forced
                            // update is seen it stays set on the manager.
                            if (manager.b!!.isForceUpdate()) {
                                o9_2.b("UpgradeSdkManager", "请求服务端接口 请求成功- 标记当前强更弹窗")
                                manager.f = true
                                kvFactory.d(a7_2.a).a?.n("KV_UPGRADE_IS_FORCE", true)
                            }
                        }
                        // The last-pop flag and the request time are written even when no new
                        // version exists, so the stored values follow the latest successful check.
                        kvFactory.d(a7_2.a).a?.n("KV_UPGRADE_LAST_POP", manager.c)
                        manager.l = System.currentTimeMillis()
                        kvFactory.d(a7_2.a).a?.k(manager.l, "KV_UPGRADE_LAST_REQUEST_SERVER")
                        // The popup is requested only when there is a new version and h0_2.b
                        // returns true for manager.b.
                        if (manager.c && h0_2.b(manager.b!!)) {
                            pop = true
                        }
                        val jsonType = response.getData()?.toString()
                        p9_2.c(2, 2, jsonType, "2", manager.b!!.isForceUpdate(), pop, 16)
                        o9_2.b("UpgradeSdkManager", "请求服务端接口 请求成功- 是否有新版本： " + manager.c + "  是否弹窗： " + pop)
                        // With g null, the result is still stored but no callback is made.
                        manager.g?.onRequestSuccess(
                            UpgradeInfo(manager.c, pop, manager.f, manager.b?.getPkgVersionName())
                        )
                    } else {
                        manager.g?.onRequestSuccess(UpgradeInfo(false, false, false, null))
                    }
                } else {
                    manager.g?.onRequestFail("INTERNET_ERROR")
                }
                return Unit
            }
            10 -> {
                val it = p1 as Throwable?
                val holder = captured as o5.y_2
                // The throwable is forwarded only when it is non-null. The value of j is closed
                // only when j.b is no longer ap.p_2.a, so j.value is not read otherwise.
                if (it != null) {
                    holder.h.s(i0_2(it))
                }
                if (holder.j.b !== ap.p_2.a) {
                    (holder.j.value as f0_2).close()
                }
                return Unit
            }
            11 -> {
                val it = p1 as Throwable?
                val owner = captured as j0_2
                // The pending completion is taken once and the field is cleared afterwards, so a
                // second call finds null and does nothing.
                val pendingCompletion = owner.c
                if (pendingCompletion != null) {
                    pendingCompletion.g(it)
                }
                owner.c = null
                return Unit
            }
            else -> {
                // Attributes are read from the holder and applied in a fixed order. Each one is
                // applied only when it is present, so a missing attribute leaves the drawable's
                // current value.
                val it = p1 as tg.d_2
                val outlineBrush = it.d
                val strokeBrush = it.f
                val holder = captured as vg.b_2
                val attrs = holder.c
                val iconString = attrs.getString(holder.d)

                // A missing or empty icon string skips the icon lookup, and the other attributes
                // are still applied.
                if (!(iconString == null || iconString.length == 0)) {
                    // The init check only logs. Any exception is passed to hd.f0_2.a, and an
                    // ap.k_2 result logs an error, but processing continues either way.
                    val initState: Any? = try {
                        yg.c_2.b ?: throw RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.")
                    } catch (e: Throwable) {
                        hd.f0_2.a(e)
                    }
                    if (initState is ap.k_2) {
                        Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing")
                    }
                    try {
                        // The first three characters select the font, and a prefix with no
                        // registered font only logs a warning. A string shorter than three
                        // characters makes substring throw, which the catch below reports as a
                        // wrong icon name.
                        if (yg.c_2.c.get(iconString.substring(0, 3)) == null) {
                            Log.w("IconicsDrawable", "No font identified matching the given `" + iconString.substring(0, 3) + "` prefix")
                        } else {
                            // A name that valueOf rejects by throwing also ends in the wrong-name
                            // report.
                            val icon = gh.b_2.valueOf(p1_2.c(iconString))
                            val iconInitState: Any? = try {
                                yg.c_2.b ?: throw RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.")
                            } catch (e: Throwable) {
                                hd.f0_2.a(e)
                            }
                            if (iconInitState is ap.k_2) {
                                Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing")
                            }
                            it.f(icon)
                        }
                    } catch (e: Exception) {
                        tg.a_2.c.a(tg.a_2.b, "Wrong icon name: " + iconString, null)
                    }
                }

                val resource = attrs.getColorStateList(holder.f)
                if (resource != null) {
                    val colorBrush = it.c
                    colorBrush.c = resource
                    // b() runs only when the brush's a(state) returns true after the new colours
                    // are set.
                    if (colorBrush.a(it.state)) {
                        it.b()
                    }
                }
                val read = vg.b_2.a(holder, attrs, holder.e)
                if (read != null) {
                    // Width and height both take the same value, so the bounds end as read by
                    // read; each field is set before its setBounds call.
                    it.o = read
                    it.setBounds(0, 0, read, it.p)
                    it.p = read
                    it.setBounds(0, 0, it.o, read)
                }
                val read1 = vg.b_2.a(holder, attrs, holder.g)
                if (read1 != null) {
                    it.g(read1)
                }
                val resource2 = attrs.getColorStateList(holder.h)
                if (resource2 != null) {
                    strokeBrush.c = resource2
                    if (strokeBrush.a(it.state)) {
                        it.b()
                    }
                }
                val read2 = vg.b_2.a(holder, attrs, holder.i)
                if (read2 != null) {
                    it.w = read2
                    // The stroke width is applied to the brush's paint. Only when r was not
                    // already set is r turned on and g given w plus v; for example, w 4 and v 2
                    // pass 6.
                    strokeBrush.a.strokeWidth = read2.toFloat()
                    if (true != it.r) {
                        it.r = true
                        it.g(it.w + it.v)
                        it.b()
                    }
                    it.b()
                }
                val resource3 = attrs.getColorStateList(holder.j)
                if (resource3 != null) {
                    it.d(resource3)
                }
                val read3 = vg.b_2.a(holder, attrs, holder.k)
                if (read3 != null) {
                    // The same dimension is stored in both t and u.
                    it.t = read3.toFloat()
                    it.b()
                    it.u = read3.toFloat()
                    it.b()
                }
                val resource4 = attrs.getColorStateList(holder.l)
                if (resource4 != null) {
                    outlineBrush.c = resource4
                    if (outlineBrush.a(it.state)) {
                        it.b()
                    }
                }
                val read4 = vg.b_2.a(holder, attrs, holder.m)
                if (read4 != null) {
                    it.x = read4
                    outlineBrush.a.strokeWidth = read4.toFloat()
                    it.e(true)
                    it.b()
                }
                val read5 = vg.b_2.a(holder, attrs, holder.n)
                val read6 = vg.b_2.a(holder, attrs, holder.o)
                val read7 = vg.b_2.a(holder, attrs, holder.p)
                // Integer.MIN_VALUE marks a missing colour, so the tint spec is built only when
                // all three sizes and a colour are present. A colour that really equals
                // Integer.MIN_VALUE is treated as missing.
                val color = attrs.getColor(holder.q, Integer.MIN_VALUE)
                if (read5 != null && read6 != null && read7 != null && color != Integer.MIN_VALUE) {
                    val tintSpec = vg.a_2(read5, read6, read7, color)
                    // n is false only while the tint spec runs, and then k() is called once with n
                    // true again.
                    it.n = false
                    tintSpec.invoke(it)
                    it.n = true
                    it.k()
                }

                // Auto-mirroring is always written and defaults to false, so an absent attribute
                // turns off any earlier setting.
                val autoMirrored = attrs.getBoolean(holder.s, false)
                it.l = autoMirrored
                it.setAutoMirrored(autoMirrored)
                it.b()
                return Unit
            }
        }
    }
}
