package app.util3

import android.view.accessibility.AccessibilityNodeProvider
import java.lang.reflect.Modifier

/**
 * Lets go of what this provider holds (its view, the view's context and their helpers), so a
 * destroyed WebView is not kept alive through the accessibility framework that still refers to
 * its provider. Fields that cannot be reached are left as they are.
 */
fun AccessibilityNodeProvider.ease() {
    var type: Class<*>? = javaClass
    while (type != null && type != AccessibilityNodeProvider::class.java) {
        for (field in type.declaredFields) {
            if (Modifier.isStatic(field.modifiers) || field.type.isPrimitive) continue
            try {
                field.isAccessible = true
                field.set(this, null)
            } catch (e: Exception) {
                // A final or inaccessible field keeps its value.
            }
        }
        type = type.superclass
    }
}
