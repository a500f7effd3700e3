/*
 * Holds the inflated ImpactStatsBinding so binds can reach its views without lookups.
 */
package app.dordalin

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImpactStatsBinding

class MoneySavedViewHolder(val binding: ImpactStatsBinding) : RecyclerView.ViewHolder(binding.root)
