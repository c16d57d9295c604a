package question

/** One help question of the payment pages (its title and its answer page): the FAQ entry. */
typealias QuestionItem = app.orders.FaqCenter.FAQ
