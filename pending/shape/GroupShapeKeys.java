/*
 * Holds the three JSON key names read for a group shape, ordered for index-based selection.
 */
package shape;

import app.holder.JsonNames;

public abstract class GroupShapeKeys {
    public static final JsonNames propertyNames = JsonNames.of("nm", "hd", "it");
}
