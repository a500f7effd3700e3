package notificationexplanation

/**
 * The injector Hilt generates for the post-purchase notification step (NotificationExplanationFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface NotificationExplanationComponent
