package app.coroutine

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * A method reference bound to its receiver (receiver::name), taking arity arguments (0 or 1).
 * invoke calls the named method of ownerClass on the receiver. signature is the method's JVM
 * signature and picks it among overloads; flags and kind are kept as the compiler passed them.
 */
class BoundDispatchFunction(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val ownerClass: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : () -> Unit, (Any?) -> Unit {

    private val method: Method by lazy {
        val candidates = ownerClass.declaredMethods.filter { it.name == name && it.parameterCount == arity }
        val found = candidates.firstOrNull { signature == name + descriptor(it) } ?: candidates.firstOrNull()
            ?: throw NoSuchMethodException("$ownerClass.$signature")
        found.isAccessible = true
        found
    }

    override fun invoke() = call()

    override fun invoke(p1: Any?) = call(p1)

    private fun call(vararg args: Any?) {
        try {
            method.invoke(receiver, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    override fun equals(other: Any?): Boolean =
        other is BoundDispatchFunction && other.receiver == receiver && other.ownerClass == ownerClass &&
            other.name == name && other.signature == signature

    override fun hashCode(): Int = (ownerClass.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()

    override fun toString(): String = "function $name (bound to $receiver)"

    private companion object {
        fun descriptor(method: Method): String =
            method.parameterTypes.joinToString("", "(", ")") { typeDescriptor(it) } + typeDescriptor(method.returnType)

        fun typeDescriptor(type: Class<*>): String = when {
            type.isArray -> type.name.replace('.', '/')
            type == Void.TYPE -> "V"
            type == java.lang.Boolean.TYPE -> "Z"
            type == java.lang.Byte.TYPE -> "B"
            type == java.lang.Character.TYPE -> "C"
            type == java.lang.Short.TYPE -> "S"
            type == java.lang.Integer.TYPE -> "I"
            type == java.lang.Long.TYPE -> "J"
            type == java.lang.Float.TYPE -> "F"
            type == java.lang.Double.TYPE -> "D"
            else -> "L" + type.name.replace('.', '/') + ";"
        }
    }
}
