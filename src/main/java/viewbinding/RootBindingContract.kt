package viewbinding

import androidx.viewbinding.ViewBinding

/** A hand-written view binding of a layout: its views, and [getRoot], the layout's root. */
interface RootBindingContract : ViewBinding
