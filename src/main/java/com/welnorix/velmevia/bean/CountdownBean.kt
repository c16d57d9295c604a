package com.welnorix.velmevia.bean

/** The countdown widgets name the bean with a lower-case d. */
typealias CountdownBean = CountDownBean
