/*
 * Pairs a parent SingletonProvider with an int index, both final and set once by the constructor.
 */
package app.di;

public final class IndexedComponentProvider implements j4.b_2 {
    public final int index;
    public final SingletonProvider parentComponent;

    public IndexedComponentProvider(SingletonProvider parentComponent, int index) {
        this.index = index;
        this.parentComponent = parentComponent;
    }
}
