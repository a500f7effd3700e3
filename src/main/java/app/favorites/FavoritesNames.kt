package app.favorites

import app.binding.ItemBinding
import app.binding.ReferralListBaseBinding
import app.dranelor.DraneLorRepository
import app.order4.AppSettings2
import android.view.View

// Names the favourites tab's files give to members that stand elsewhere under other names.

/** Marks the favourites as changed ([AppSettings2.setFavoritesChanged]). */
fun AppSettings2.setFavoriteUpdated(changed: Boolean) = setFavoritesChanged(changed)

/** Refreshes the favourites widgets ([DraneLorRepository.refreshWidgets]). */
fun DraneLorRepository.updateWidgets() = refreshWidgets()

/** The price block's dynamic-price tag ([ItemBinding.secondaryView]). */
val ItemBinding.tagRoot: View get() = secondaryView

/** The tab's view binding ([FavoritesFragment.viewBinding]), as the insets read it. */
internal val FavoritesFragment.binding: ReferralListBaseBinding? get() = viewBinding()
