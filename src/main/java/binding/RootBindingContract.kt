package binding

/** A view binding (AndroidX's ViewBinding), as the flash-sale carousel's header binding implements it. */
interface RootBindingContract : androidx.viewbinding.ViewBinding
