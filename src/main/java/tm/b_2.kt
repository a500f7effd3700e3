package tm

/**
 * Hilt's DefaultViewModelFactories.FragmentEntryPoint as the fragment component (app.di.ViewModelComponentImpl) implements it in
 * the first commit: no member of it is left there.
 */
interface b_2
