package orderpickup

import app.ui.compose.r1_2
import app.ui.compose.s1_2

suspend fun orderpickup.SheetExpandCoroutine() {
        // falls back to Expanded when the sheet has no half-expanded anchor
        var sheetValue = if (!b.d().containsKey(s1_2.HalfExpanded))
            s1_2.Expanded else s1_2.HalfExpanded
        a(sheetValue)
}
