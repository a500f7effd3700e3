/*
 * The order matters: NORMAL is style 0, SMALL is 1 and BANNER is 2.
 */
package loyalty

/** The looks of the loyalty card and its stamps (the views' style attribute, by ordinal). */
enum class LoyaltyCardStyle {
    NORMAL,
    SMALL,
    BANNER,
}
