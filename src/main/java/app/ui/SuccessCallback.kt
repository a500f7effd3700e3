/*
 * Adapts a Kotlin function to a Play services success listener. Every branch of the type switch,
 * else included, hands the result unchanged to callback, so type never changes the behaviour.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback<T>(val type: Int, val callback: (T) -> Unit) : OnSuccessListener<T>
{
    override fun onSuccess(result: T) {
        when(type){
            0-> callback(result)
            1-> callback(result)
            2-> callback(result)
            3-> callback(result)
            4-> callback(result)
            5-> callback(result)
            6-> callback(result)
            7-> callback(result)
            else-> callback(result)
        }
    }

}
