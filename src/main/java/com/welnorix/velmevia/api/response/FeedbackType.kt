/*
 * Holds string constants for feedback types; QUESTION is the only value defined.
 */
package com.welnorix.velmevia.api.response

class FeedbackType {
    companion object {
        //问题
        const val QUESTION = "QUESTION"
    }
}
