package app.mapping

/**
 * The section is required, but the field may be null.
 */
data class SectionFieldMapping(val section: BrowseMapFragment, val field: SectionField?)
