/*
 * Maps String and the eight primitive kinds, each in primitive and boxed form, to converters by
 * exact Type identity. getDirectConverter gives one shared ObjectConverter for all of them, while
 * getPrimitiveConverter picks the per-type singleton that parses a response body. Both return null
 * for any other type, such as List<String>, Object or Void.
 */
package app.converter;

import network.Converter;
import network.ConverterFactory;
import network.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class PrimitiveConverterFactory extends ConverterFactory {
    @Override
    public final Converter getDirectConverter(final Type type, final Annotation[] annotations,
            final Annotation[] methodAnnotations, final Retrofit retrofit) {
        // A parameterized or generic Type never equals these Class objects, so it falls through to
        // null.
        if (type == String.class || type == Boolean.TYPE || type == Boolean.class
                || type == Byte.TYPE || type == Byte.class
                || type == Character.TYPE || type == Character.class
                || type == Double.TYPE || type == Double.class
                || type == Float.TYPE || type == Float.class
                || type == Integer.TYPE || type == Integer.class
                || type == Long.TYPE || type == Long.class
                || type == Short.TYPE || type == Short.class) {
            return ObjectConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter getPrimitiveConverter(final Type type, final Retrofit retrofit, final Annotation[] annotations) {
        Converter converter = null;

        // Example: int.class (Integer.TYPE) and Integer.class both reach IntConverter.INSTANCE;
        // char reaches CharConverter, which demands a one-character body.
        if (type == String.class) {
            converter = StringConverter.INSTANCE;
        } else if (type == Boolean.class || type == Boolean.TYPE) {
            converter = BooleanConverter.INSTANCE;
        } else if (type == Byte.class || type == Byte.TYPE) {
            converter = ByteConverter.INSTANCE;
        } else if (type == Character.class || type == Character.TYPE) {
            converter = CharConverter.INSTANCE;
        } else if (type == Double.class || type == Double.TYPE) {
            converter = DoubleConverter.INSTANCE;
        } else if (type == Float.class || type == Float.TYPE) {
            converter = FloatConverter.INSTANCE;
        } else if (type == Integer.class || type == Integer.TYPE) {
            converter = IntConverter.INSTANCE;
        } else if (type == Long.class || type == Long.TYPE) {
            converter = LongConverter.INSTANCE;
        } else if (type == Short.class || type == Short.TYPE) {
            converter = ShortConverter.INSTANCE;
        }

        return converter;
    }
}
