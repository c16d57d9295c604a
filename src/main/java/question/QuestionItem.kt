package question

/** One help question of the payment pages: its text and the page that answers it. */
data class QuestionItem(val text: String, val url: String?)
