package dagger.hilt.android.internal.managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * Hilt's ViewComponentManager.FragmentContextWrapper as a Hilt fragment base builds it (`k_2(context, fragment)`,
 * `k_2(inflater, fragment)`): the fragment's context, whose inflater inflates the fragment's views. Hilt keeps that
 * class's constructors to itself, so this wraps the one FragmentComponentManager.createContextWrapper makes.
 */
class k_2 private constructor(wrapper: ContextWrapper) : ContextWrapper(wrapper) {

    constructor(base: Context?, fragment: Fragment) : this(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
