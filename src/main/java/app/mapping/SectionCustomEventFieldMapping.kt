/*
 * Pairs a browse map fragment, possibly null, with a custom event field.
 */
package app.mapping

import app.browse.map.BrowseMapFragment

data class SectionCustomEventFieldMapping(val section: BrowseMapFragment?, val field: CustomEventField)
