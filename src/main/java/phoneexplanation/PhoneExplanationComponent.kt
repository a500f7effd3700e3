package phoneexplanation

/**
 * The injector Hilt generates for the post-purchase phone explanation (PhoneExplanationFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface PhoneExplanationComponent
