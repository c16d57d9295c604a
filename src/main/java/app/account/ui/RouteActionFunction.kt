package app.account.ui

import app.coroutine.BoundDispatchFunction

/**
 * A screen method bound to its receiver (receiver::name), as the menus and lists hand their click
 * targets around: the account menu's routes (MessageFragment toAccount, toOrder, ...) and the coins
 * lists' item actions. It calls the named method like BoundDispatchFunction, with none or one
 * argument; [kind] is kept as the compiler passed it.
 */
class RouteActionFunction private constructor(private val target: BoundDispatchFunction) :
    () -> Unit by target, (Any?) -> Unit by target {

    constructor(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        this(BoundDispatchFunction(arity, receiver, ownerClass, name, signature, flags, kind))
}
