/*
 * Empty b_2 subclass holding a late-set AppMessagedDao_Impl reference.
 */
package com.welnorix.geniex.core.db

import s6.b_2

class AppMessagedDaoPagingSource(): b_2(){
    lateinit var  outer: AppMessagedDao_Impl
}
