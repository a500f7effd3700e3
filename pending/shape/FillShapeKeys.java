/*
 * Holds the JSON key names read for a fill shape, in the fixed order a JsonNames selection uses as
 * indices.
 */
package shape;

import app.holder.JsonNames;

public abstract class FillShapeKeys {
    public static final JsonNames propertyNames = JsonNames.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
