/*
 * Deferred action whose two constructors choose what it does. Kind 0 clears the home ad status,
 * turns off the remind_disconnect setting when the referenced observable holds true, and refreshes
 * the app through MainModel when connected is true. Kind 1 forwards the info text and the
 * connected flag to HomeFragment.updateStatus, with false as the third argument. target and
 * argument are typed Any and cast back in invoke, so they must match the kind that the constructor
 * set.
 */
package app.home

import app.home2.HomeFragment
import app.main.MainModel
import app.ui.state.ObservableValue
import kotlin.jvm.internal.Ref

class DisconnectTask : Function0<Unit> {

    val connected: Boolean

    // Function0, не Function2
    val kind: Int
    val target: Any
    val argument: Any

    override fun invoke() {
        when (kind) {
            // первый конструктор
            0 -> {
                val ref = target as Ref.ObjectRef<*>
                val model = argument as MainModel
                HomeAdManager.clearStatus()
                // The observable's value must be a non-null Boolean, or this cast throws.
                if ((ref.element as ObservableValue<*>).value as Boolean) {
                    AppSettings.getInstance().store.putBoolean("remind_disconnect", false)
                }
                if (connected) {
                    MainModel.refreshApp(model, false)
                    model.refresh("app", true)
                }
            }
            // второй конструктор
            else -> {
                val fragment = target as HomeFragment
                fragment.updateStatus(argument as String, connected, false)
            }
        }
    }

    // первый конструктор: ObjectRef с состоянием, флаг обновления, модель
    constructor(
        state: Ref.ObjectRef<*>,
        connected: Boolean,
        model: MainModel
    ) {
        this.kind = 0
        this.target = state
        this.connected = connected
        this.argument = model
    }

    // второй конструктор: HomeFragment, boolean connected, String info, неиспользуемый флаг
    constructor(
        owner: HomeFragment,
        connected: Boolean,
        info: String,
        useDirect: Boolean
    ) {
        this.kind = 1
        this.target = owner
        this.connected = connected
        this.argument = info
    }
}
