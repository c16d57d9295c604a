/*
 * Reflection helpers locate and call a composable function by class and method name, alongside
 * separate index-checking utilities. invokeComposable loads the class and asks findMethodByArgs
 * for a method. That helper builds an expected parameter list from the arguments' runtime classes,
 * followed by q and trailing Int slots, and findMethod matches it. invokeWithDefaults then lays
 * out the argument array around the last q parameter and calls the method. Any failure in that
 * chain is logged and rethrown to the caller. The checkIndex, outOfBoundsMessage and
 * checkFromToIndex functions take no part in that chain.
 */
package app.preview

import android.util.Log
import ads.client.c0_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.math.ceil
import androidx.compose.runtime.Composer

object ComposePreviewHelper {

    @JvmField
    @Volatile
    var instance: c0_2? = null

    /**
     * Finds a method that "look"s like the [methodName] and [paramTypes]
     *
     * @return A [Method] object
     * @throws NoSuchMethodException If there no such method
     */
    @JvmStatic
    @Throws(NoSuchMethodException::class)
    fun Array<Method>.findMethod(methodName: String, vararg paramTypes: Class<*>): Method {
        var method: Method? = null
        loop@ for (meth in this) {
            val methName = meth.name
            // A hyphen suffix covers names Kotlin mangles for value-class parameters; the first
            // candidate in array order whose parameter count and every type pass wins, and
            // getDeclaredMethods returns no fixed order, so with several candidates the pick can
            // vary.
            if (methodName == methName || methName.startsWith("$methodName-")) {
                val types = meth.parameterTypes
                if (types.size != paramTypes.size) continue
                val p = ArrayList<Boolean>(types.size)
                for ((index, type) in types.withIndex()) {
                    // Assignability runs from declared to requested type, so a declared Any
                    // accepts a requested String, while a primitive and its boxed class such as
                    // int and Integer match through equal kotlin classes.
                    p.add(type.kotlin == paramTypes[index].kotlin || type.isAssignableFrom(paramTypes[index]))
                }
                if (p.any { !it }) continue
                method = meth
                break@loop
            }
        }
        // Thrown when no candidate passes both checks; findMethodByArgs catches it as a
        // ReflectiveOperationException.
        method ?: throw NoSuchMethodException("$methodName not found")
        return method
    }

    /**
     * Finds a method that "look"s like the [methName]
     *
     * @return A [Method] object
     */
    @JvmStatic
    fun Class<*>.findMethodByArgs(methName: String, vararg args: Any?): Method? {
        // Null arguments contribute no class, so the list can be shorter than args; for example
        // ("a", null, 3) yields String and Integer.
        val rawTypes = args.fold(mutableListOf<Class<*>>()) { list, value ->
            val v = value?.javaClass
            if (v != null) list += v
            list
        }.toTypedArray()
        return try {
            // One trailing Int slot when there are no typed arguments, otherwise one per started
            // group of ten, so 3 types give ceil(0.3) = 1 and 12 give 2; the expected list is the
            // types, then q, then these Int classes.
            val n = if (rawTypes.isEmpty()) 1 else ceil(rawTypes.size / 10.0).toInt()
            val ns = (0 until n).map { Int::class.java }.toTypedArray()
            this.declaredMethods.findMethod(methName, *rawTypes, q::class.java, *ns)
        } catch (e: ReflectiveOperationException) {
            // Fall back to the first method matching by name only
            try {
                this.declaredMethods.firstOrNull { it.name == methName || it.name.startsWith("$methName-") }
            } catch (ignored: ReflectiveOperationException) {
                null
            }
        }
    }

    /**
     * Instantiates the container class (if necessary) and invokes the [methodName]
     *
     * @throws Exception If anything occurs
     */
    @JvmStatic
    fun invokeComposable(
        containerName: String,
        methodName: String,
        composer: q,
        vararg args: Any?,
    ) {
        try {
            val container = Class.forName(containerName)
            val method = container.findMethodByArgs(methodName, *args)
            method ?: throw NoSuchMethodException("Composable $containerName.$methodName not found")
            method.isAccessible = true
            val isStatic = Modifier.isStatic(method.modifiers)
            // Static methods are called without a receiver, others on a fresh instance from the
            // public no-argument constructor, which throws if the class has none.
            val instance = when (isStatic) {
                true -> null
                false -> container.getConstructor().newInstance()
            }
            invokeWithDefaults(method, instance, composer, *args)
        } catch (e: Exception) {
            // Logs only the names, passing null for the throwable, and rethrows the same exception
            // so callers still get the cause.
            Log.w("PreviewLogger", "Failed to invoke Composable Method '$containerName.$methodName'", null)
            throw e
        }
    }

    /**
     * Invokes [method] on an instance of [instance] with [args]. Passing in a [composer] and indicating default args
     * to many params.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeWithDefaults(
        method: Method,
        instance: Any?,
        composer: q,
        vararg args: Any?,
    ) {
        // Parameters after the composer are filled with 0 up to numDefaultParamsQMax and with an all-ones mask after that.
        var qIndex = -1
        // Scans from the last parameter backward, so the last q parameter wins; with none, qIndex
        // stays -1, finalMax becomes 0 and the size check fails for any method with parameters.
        for (i in method.parameterTypes.size - 1 downTo 0) {
            if (method.parameterTypes[i] == q::class.java) {
                qIndex = i
                break
            }
        }
        // For a static method (String, Int, Boolean, q, Int, Int), qIndex 3 gives ceil(3/10) = 1
        // zero slot and numDefaultParamsQMax 5; six is not five, so ceil(3/31) = 1 mask slot and
        // finalMax 6 matches. A non-null instance adds one before dividing.
        val numDefaultParamsQ = if (qIndex != 0) ceil((qIndex + (if (instance != null) 1 else 0)) / 10.0).toInt() else 1
        val numDefaultParamsQMax = numDefaultParamsQ + qIndex + 1
        val numChangedParams =
            if (method.parameterTypes.size != numDefaultParamsQMax) ceil(qIndex / 31.0).toInt() else 0
        val finalMax = numDefaultParamsQMax + numChangedParams
        if (finalMax != method.parameterTypes.size) {
            throw IllegalStateException("params don't add up to total params")
        }

        // Positions before qIndex take args by index; missing ones become the zero value of a
        // primitive type found by its Java type name, or null for references, and args at or
        // beyond qIndex are never passed.
        val defaultArgs = Array<Any?>(finalMax) { index ->
            when (index) {
                in 0 until qIndex -> {
                    if (index in 0 until args.size) {
                        args[index]
                    } else when (method.parameterTypes[index].name) {
                        "boolean" -> false
                        "byte" -> 0.toByte()
                        "char" -> 0.toChar()
                        "short" -> 0.toShort()
                        "int" -> 0
                        "long" -> 0L
                        "float" -> 0f
                        "double" -> 0.0
                        else -> null
                    }
                }

                qIndex -> composer
                in qIndex + 1 until numDefaultParamsQMax -> 0

                in numDefaultParamsQMax..finalMax -> {
                    // The mask has its low 21 bits set, 2097151, and fills every slot after the
                    // zero slots.
                    0b111111111111111111111
                }

                else -> throw IllegalStateException("Unexpected index")
            }
        }

        // Exceptions thrown by the method itself arrive wrapped in InvocationTargetException.
        method.invoke(instance, *defaultArgs)
    }

    @JvmStatic
    fun Int.checkIndex(size: Int) {
        // Valid indices are 0 until size; a non-negative index with a negative size throws
        // IllegalArgumentException instead, and 5.checkIndex(3) reports index (5) must be less
        // than size (3).
        if (this in 0 until size) return
        val message = if (this >= 0) {
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            "index ($this) must be less than size ($size)"
        } else {
            "index ($this) must not be negative"
        }
        throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    fun outOfBoundsMessage(name: String, index: Int, size: Int): String {
        // The negative index test runs first, so index -1 with size -2 returns a message rather
        // than throwing.
        return when {
            index < 0 -> "$name ($index) must not be negative"
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> "$name ($index) must not be greater than size ($size)"
        }
    }

    @JvmStatic
    fun Int.checkFromToIndex(toIndex: Int, size: Int) {
        // Accepts 0 <= start <= end <= size, so 0.checkFromToIndex(0, 0) passes;
        // 2.checkFromToIndex(1, 5) fails only the order test and reports end index (1) must not be
        // less than start index (2).
        if (this < 0 || toIndex < this || toIndex > size) {
            throw IndexOutOfBoundsException(
                when {
                    this < 0 || this > size -> outOfBoundsMessage("start index", this, size)
                    toIndex < 0 || toIndex > size -> outOfBoundsMessage("end index", toIndex, size)
                    else -> "end index ($toIndex) must not be less than start index ($this)"
                }
            )
        }
    }
}
