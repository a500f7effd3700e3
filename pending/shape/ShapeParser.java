/*
 * Parses one shape object, which may be wrapped in an array, into ShapeData. The "c" key gives the
 * closed flag, and the "v", "i" and "o" keys give point lists read through PointListParser with
 * the given scale. Each consecutive pair of "v" points becomes one CubicCurveData. Its first
 * control point combines the earlier vertex with its "o" entry, and its second combines the later
 * vertex with its "i" entry. A closed shape gets one more curve that runs from the last vertex
 * back to the first.
 */
package shape;

import android.graphics.PointF;

import app.holder.JsonNames;

import model.CubicCurveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import content.ShapeData;

import json.JsonParseException;
import json.JsonReader;

import utils.MathUtils;

public final class ShapeParser implements ValueParser {
    /**
     * The parser keeps no state between calls, since every value lives in locals, so this single
     * shared instance can be reused.
     */
    public static final ShapeParser instance = new ShapeParser();

    /**
     * The order here fixes the selectName results used by the switch: 0 is "c", 1 is "v", 2 is "i"
     * and 3 is "o". Reordering these names breaks the mapping.
     */
    public static final JsonNames propertyNames = JsonNames.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader reader, float scale) throws JsonParseException {
        // The shape object may be wrapped in an array.
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        List<PointF> pointsA = null;
        List<PointF> pointsB = null;
        List<PointF> pointsC = null;
        // If "c" is absent, the shape is treated as open.
        boolean closed = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(propertyNames)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsA = PointListParser.parse(reader, scale);
                    break;
                case 2:
                    pointsB = PointListParser.parse(reader, scale);
                    break;
                case 3:
                    pointsC = PointListParser.parse(reader, scale);
                    break;
                default:
                    // Both the name and the value of an unknown key are skipped, so the reader
                    // stays on the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == 2) {
            reader.endArray();
        }

        // All three lists are required, even for a shape with no vertices. A missing key throws
        // here instead of yielding partial data.
        if (pointsA == null || pointsB == null || pointsC == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // An empty vertex list gives an open shape starting at (0,0) with no curves, whatever "c"
        // said.
        if (pointsA.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }

        // The "i" and "o" lists are indexed up to length-1, so each must be at least as long as
        // "v". For example, three vertices give two curves (0 to 1 and 1 to 2) when open, and
        // three when closed.
        int length = pointsA.size();
        PointF vertex = pointsA.get(0);
        List<CubicCurveData> curves = new ArrayList<>(length);
        for (int i = 1; i < length; i++) {
            PointF vertex2 = pointsA.get(i);
            PointF cp1 = pointsC.get(i - 1);
            PointF cp2 = pointsB.get(i);
            PointF cp1Add = MathUtils.addPoints(pointsA.get(i - 1), cp1);
            PointF cp2Add = MathUtils.addPoints(vertex2, cp2);
            curves.add(new CubicCurveData(cp1Add, cp2Add, vertex2));
        }
        // The closing curve uses the last vertex's "o" entry and the first vertex's "i" entry, and
        // it ends on the first vertex.
        if (closed) {
            PointF vertex2 = pointsA.get(0);
            PointF cp1 = pointsC.get(length - 1);
            PointF cp2 = pointsB.get(0);
            PointF cp1Add = MathUtils.addPoints(pointsA.get(length - 1), cp1);
            PointF cp2Add = MathUtils.addPoints(vertex2, cp2);
            curves.add(new CubicCurveData(cp1Add, cp2Add, vertex2));
        }
        // The first vertex is kept as the start point and is not repeated as a curve end, except
        // as the end of the closing curve.
        return new ShapeData(vertex, closed, curves);
    }
}
