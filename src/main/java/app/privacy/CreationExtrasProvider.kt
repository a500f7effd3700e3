/*
 * Supplies CreationExtras through a no-argument function chosen by caseIndex, and every branch
 * returns the activity's defaultViewModelCreationExtras.
 */
package app.privacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * Implementing Function0 lets an instance stand wherever a () -> CreationExtras lambda is
 * expected.
 */
class CreationExtrasProvider(
    private val activity: ComponentActivity,
    private val caseIndex: Int
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Indexes 0, 1, 4, 6, 9, 10 and 11 go through getCreationExtras; 2, 3, 5, 7, 8 and any
        // other value, negatives included, read the property directly, so the result is the same
        // for every index.
        return when (caseIndex) {
            0 -> getCreationExtras()
            1 -> getCreationExtras()
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelCreationExtras
            4 -> getCreationExtras()
            5 -> activity.defaultViewModelCreationExtras
            6 -> getCreationExtras()
            7 -> activity.defaultViewModelCreationExtras
            8 -> activity.defaultViewModelCreationExtras
            9 -> getCreationExtras()
            10 -> getCreationExtras()
            11 -> getCreationExtras()
            else -> activity.defaultViewModelCreationExtras
        }
    }

    fun getCreationExtras(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
