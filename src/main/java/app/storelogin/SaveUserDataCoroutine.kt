/*
 * Saves user data through the view model; a failure's throwable goes into error, which the base
 * fragment shows as a toast.
 */
package app.storelogin

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import uievents.ValueHolder

internal suspend fun StoreLoginViewModel.saveUserDataCoroutine(userData: UserData) {

    saveUserData(userData).onSuccess { }.onFailure {
        error.value = ValueHolder(it)
    }
}
