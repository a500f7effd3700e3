/*
 * The constants carry no data or behaviour; adding a page means adding a constant and handling it
 * wherever the pages are switched on.
 */
package app.animation

/**
 * The pages of the rating questionnaire. The view model orders them from the overall rating (a
 * good rating asks about the experience, a poor one about the bag's content and the collection)
 * and from whether the user has ordered from the store before.
 */
enum class QuestionType {
    EXPERIENCE,
    BAG_CONTENT,
    WHAT_WRONG_BAG,
    COLLECTION,
    WHAT_WRONG_COLLECTION,
    RETURNING_USER,
    SHOPPED_BEFORE,
    BOUGHT_ANYTHING_ELSE,
    HOW_MUCH_SPENT,
    BUY_AGAIN,
}
