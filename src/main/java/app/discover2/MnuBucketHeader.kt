/*
 * Read-only aliases: each getter returns the binding's slot as it is, so DiscoverBucketView's
 * names and ListScreenBinding's names refer to the very same views.
 */
package app.discover2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding

// Discover's parcels bucket row (R.layout.discover_mnu_bucket_view) in ListScreenBinding's slots (BucketBindingImpl
// fills them), under the names DiscoverBucketView reads: the list, the title that grows as the list scrolls, the
// "see all parcels" link and the header views that fade in and out with it.
val ListScreenBinding.recyclerView: RecyclerView get() = listView
/**
 * The mapping does not follow the names: titleText reads footerView, and btnBraveNor reads
 * titleView.
 */
val ListScreenBinding.titleText: TextView get() = footerView
val ListScreenBinding.btnBraveNor: TextView get() = titleView
val ListScreenBinding.fadeInView: View get() = contentLayout
val ListScreenBinding.fadeInSecondaryView: View get() = subtitleView
val ListScreenBinding.fadeOutView: View get() = actionButton
