/*
 * Shows checkout price lines in a RecyclerView, one inflated price_line row per entry; a line's
 * title and amount are both bold when it is flagged bold.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.checkout.PriceLine
import com.app.tgtg.R

/** The checkout's price breakdown: one row per [lines] entry, its label and amount, the total in bold. */
class PriceLinesAdapter(
    private val fragment: Fragment,
    private val context: Context,
    val lines: List<PriceLine>,
) : RecyclerView.Adapter<PriceLinesAdapter.LineHolder>() {

    /**
     * Looks up the two text views once per row, so binding does not search the view tree again.
     */
    class LineHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvPriceLineTitle)
        val price: TextView = view.findViewById(R.id.tvPriceLineAmount)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
        LineHolder(LayoutInflater.from(context).inflate(R.layout.price_line, parent, false))

    override fun getItemCount(): Int = lines.size

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = lines[position]
        // Both typefaces are set on every bind, because a recycled row keeps the style of the line
        // it last showed; for example, a bold total reused for a normal line would stay bold
        // without this.
        val style = if (line.isBold) Typeface.BOLD else Typeface.NORMAL
        holder.title.text = line.title
        holder.title.setTypeface(null, style)
        holder.price.text = line.price
        holder.price.setTypeface(null, style)
    }
}
