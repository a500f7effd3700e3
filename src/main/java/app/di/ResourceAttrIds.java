/*
 * Holds fixed int arrays under field names such as tintAttrs and chipAttrs; all of them are
 * written as literals except switchAttrs, which is taken from the app's generated R class.
 */
package app.di;

  /** Attribute id arrays. */
  public abstract class ResourceAttrIds {

    /**
     * Each array is built once during class initialization, and every read of a field returns that
     * same array instance.
     */
    public static final int[] tintAttrs = {2130969015, 2130969016};
    public static final int[] cardAttrs = {2130969377};
    /**
     * Lengths differ per field, from one entry to seven, so any index used with an array must stay
     * below that field's length.
     */
    public static final int[] chipAttrs = {2130969070, 2130969071, 2130969226, 2130969357, 2130969555};

    public static final int[] dialogAttrs = {2130969160, 2130969161};
    public static final int[] fabAttrs = {2130969188, 2130969252, 2130969359, 2130969966};
    public static final int[] navigationAttrs = {2130969220, 2130969221, 2130969222, 2130969223, 2130969224};
    public static final int[] sliderAttrs = {2130969606};
    public static final int[] switchStyleAttrs = {2130969190, 2130969805};
    public static final int[] tabAttrs = {2130968767};
    public static final int[] toolbarAttrs = {2130969726, 2130969727};
    public static final int[] textAttrs = {2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969602};
    public static final int[] windowAttrs = {2130969912, 2130969913};
    /** The store-login intro's buttons (com.app.tgtg.customview.LargeIconButton): icon, label. */
    public static final int[] switchAttrs = com.app.tgtg.R.styleable.LargeIconButton;
}
