package pp

/*
 * kotlin.jvm.functions under their R8 names (the classes as the compiled-form sources name them;
 * checked by the parameters each implementor's invoke takes). The no- and one-argument actions
 * return Unit, as the Kotlin APIs they are handed to (onClick: () -> Unit ...) take them.
 */
typealias a_2 = Function0<Unit>
typealias c_2 = Function1<Any?, Unit>
typealias e_2 = Function2<Any?, Any?, Any?>
typealias f_2 = Function3<Any?, Any?, Any?, Any?>
typealias g_2 = Function4<Any?, Any?, Any?, Any?, Any?>
typealias h_2 = Function5<Any?, Any?, Any?, Any?, Any?, Any?>
