package androidx.recyclerview.widget

/** RecyclerView's child attach listener, under the name the parcels row's impressions listener imports it by. */
typealias g1_2 = RecyclerView.OnChildAttachStateChangeListener
