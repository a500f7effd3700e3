/*
 * Pairs a value fixed at construction with a mutable flag that starts false.
 */
package uievents;

public final class ValueHolder {
    public final Object value;
    public boolean flag;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
