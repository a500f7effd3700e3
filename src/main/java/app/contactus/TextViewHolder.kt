/*
 * Holds a TextItemView as the row view for text rows.
 */
package app.contactus

import androidx.recyclerview.widget.RecyclerView

class TextViewHolder(val textItemView: TextItemView) : RecyclerView.ViewHolder(textItemView)
