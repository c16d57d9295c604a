package com.welnorix.geniex.advertise.newUserReward

import app.account.ApiException
import app.account2.LoadStatus
import app.support.UserSession
import com.welnorix.geniex.core.BaseActivity

/** Whether a user is signed in, as the new-user gift page asks it of itself. */
fun BaseActivity.isLoggedIn(): Boolean = UserSession.isLoggedIn()

/** What kept a finished load of the gift page from its gifts: the load's failure (null on success or while loading). */
fun LoadStatus.result(): ApiException? = err
