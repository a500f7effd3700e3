package app.manufacturers.about

/** The host of the about quiz page: the page writes each answer card's state into it (ManufacturerAboutActivity.flags). */
interface AboutQuizCallback
