/*
 * Lists the post-purchase steps, each with a mutable prompt flag.
 */
package purchaseflow

/**
 * The steps of the flow shown after a purchase, in the order the view model queues them. Each step
 * carries whether its prompt should be shown: the view model stamps [shouldPrompt] on the step it
 * hands out (from whether the previous permission was denied for good).
 */
enum class PostPurchaseStep {
    NOTIFICATION_EXPLANATION,
    EMAIL_EXPLANATION,
    EMAIL_PROMPT,
    PHONE_EXPLANATION,
    PHONE_PROMPT,
    END;

    /**
     * The field sits on the enum constant, which is shared app-wide, so a stamped value stays
     * until the next stamp.
     */
    var shouldPrompt: Boolean = false
}
