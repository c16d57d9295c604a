/*
 * Models a questionnaire as a data class with all-nullable fields, where default() builds an
 * all-null instance and isDefault() recognises it.
 */
package com.welnorix.velmevia.api.response

data class Questionnaire(
    val configInfo: String?,
    val feedbackType: String?,
    val id: Long?,
    val questionInfo: QuestionInfo?,
    val taskName: String?,
    val title: String?,
    val triggerFrequency: Int?,
    val triggerType: String?
) {

    /**
     * Only id and questionInfo are checked, so an instance with just a title set still counts as
     * default.
     */
    fun isDefault(): Boolean {
        return id == null && questionInfo == null
    }

    companion object {
        /**
         * Each call returns a new instance, but data-class equality makes any two defaults equal.
         */
        fun default(): Questionnaire {
            return Questionnaire(
                configInfo = null,
                feedbackType = null,
                id = null,
                questionInfo = null,
                taskName = null,
                title = null,
                triggerFrequency = null,
                triggerType = null
            )
        }
    }
}
