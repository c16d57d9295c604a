package app.util3

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.push2.PushSetting
import app.time.TimeZoneHolder
import java.util.Calendar
import kotlin.reflect.KClass

object FragmentHelper {
    /** A view model of the fragment, kept in the store that storeProducer gives. */
    @JvmStatic
    fun <VM : ViewModel> createFragmentViewModel(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)

    /**
     * Whether now still falls in the push window that opened on the setting's first push: the
     * calendar day of the first push and the frequency - 1 days after it. No first push or no
     * frequency means no open window.
     */
    @JvmStatic
    fun isExpired(setting: PushSetting, now: Long): Boolean {
        val first = setting.firstPushTime ?: return false
        val days = setting.frequency ?: return false
        return dayIndex(now) - dayIndex(first) in 0 until days
    }

    private fun dayIndex(time: Long): Long {
        val calendar = Calendar.getInstance(TimeZoneHolder.zone)
        calendar.timeInMillis = time
        return (time + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 86_400_000L
    }
}
