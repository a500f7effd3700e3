package androidx.databinding;

/**
 * What the data-binding compiler generates for an app whose layouts use no binding adapters: an
 * empty component. ViewDataBinding names it; no binding compiler runs here, so it is written out.
 */
public interface DataBindingComponent {
}
