package app.profile

/** The field the profile's edit screen edits: one thing under the name its callers import. */
typealias EditDataType = editdata.EditDataType
