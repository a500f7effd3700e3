/*
 * Builds log text naming a string that could not become an enum value.
 */
package app.core

class EnumParseFailureLog(private val value: String) : () -> String {
    override fun invoke() = "Failed to create valid enum from string: $value"
}
