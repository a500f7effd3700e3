package app.mapping

/** The custom event field a map section is paired with (SectionCustomEventFieldMapping). */
class CustomEventField

/** The field a map section is paired with (SectionFieldMapping). */
class SectionField
