package app.banner

import android.view.View

class ActionClickListener(
    private val kind: Int,
    private val action: () -> Unit
) : View.OnClickListener {

    // Every kind runs the same action.
    override fun onClick(v: View?) {
        // kind is never read, so every instance runs the same action whatever kind it was built
        // with.
        action.invoke()
    }
}
