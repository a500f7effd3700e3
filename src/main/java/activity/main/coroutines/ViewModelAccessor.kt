package activity.main.coroutines

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Supplies the activity's default view-model factory for even indices from 0 to 28 and its view-model store otherwise.
class ViewModelAccessor(private val activity: ComponentActivity, private val index: Int) : () -> Any {
    val providerFactory: ViewModelProvider.Factory
        get() = activity.defaultViewModelProviderFactory
    val modelStore: ViewModelStore
        get() = activity.viewModelStore

    override fun invoke(): Any {
        // For example, 0, 14 and 28 give the factory, while 1, 30 and -2 give the store.
        return if (index in 0..28 && index % 2 == 0) providerFactory else modelStore
    }
}
