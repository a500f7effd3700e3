package emailexplanation

/**
 * The injector Hilt generates for the post-purchase email explanation (EmailExplanationFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface EmailExplanationComponent
