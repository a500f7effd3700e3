package onboarding

/**
 * The injector Hilt generates for the onboarding pages' fragment (app.onboarding.OnboardingFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface OnboardingFragmentComponent
