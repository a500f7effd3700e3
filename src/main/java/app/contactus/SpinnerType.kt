package app.contactus

/** Which of the contact form's pickers a selection dialog shows. */
enum class SpinnerType { REASON, TOPIC, ORDER }
