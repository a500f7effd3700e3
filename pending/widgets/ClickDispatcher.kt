/*
 * Calls onSelect with the captured item; both index branches make the same call, so index 0 and 5
 * act alike.
 */
package widgets

import options.SelectableOption

class ClickDispatcher(
    private val onSelect: (SelectableOption) -> Unit,
    private val item: SelectableOption,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> onSelect(item)
            else -> onSelect(item)
        }
    }
}
