package fragment.hilt;

/**
 * The type a Hilt fragment is injected as (HiltFragment casts itself to it before its fields are injected); every
 * HiltFragment is one.
 */
public interface InjectableFragment {
}
