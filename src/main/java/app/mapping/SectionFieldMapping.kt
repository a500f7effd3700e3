/*
 * Pairs a required browse map fragment with an optional section field.
 */
package app.mapping

import app.browse.map.BrowseMapFragment

data class SectionFieldMapping(val section: BrowseMapFragment, val field: SectionField?)
