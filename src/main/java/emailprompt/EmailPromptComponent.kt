package emailprompt

/**
 * The injector Hilt generates for the post-purchase email prompt (EmailPromptFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface EmailPromptComponent
