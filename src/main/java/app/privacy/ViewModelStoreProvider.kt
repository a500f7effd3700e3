/*
 * Returns the activity's view-model store or its default factory, depending on type.
 */
package app.privacy

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(
    private val owner: ComponentActivity,
    private val type: Int,
) : () -> Any {
    override fun invoke() = when (type) {
        // Even types 0 to 24 give the factory; every other value, whether odd or out of range,
        // gives the store.
        1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23 -> owner.viewModelStore
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24 -> owner.defaultViewModelProviderFactory
        else -> owner.viewModelStore
    }
}
