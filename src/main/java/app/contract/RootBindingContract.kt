package app.contract

/** A view binding (AndroidX's ViewBinding), as the flash-sale card's binding implements it. */
interface RootBindingContract : androidx.viewbinding.ViewBinding
