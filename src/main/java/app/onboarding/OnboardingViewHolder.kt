/*
 * Holds one page's ItemBinding, whose constraintRoot becomes the item view.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

class OnboardingViewHolder(
    val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.constraintRoot)
