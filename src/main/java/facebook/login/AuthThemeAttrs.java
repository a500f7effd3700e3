/*
 * A non-instantiable holder for one static int array of six attribute resource ids.
 */
package facebook.login;

public abstract class AuthThemeAttrs {
    // Styleable attribute ids.
    public static final int[] attrIds = {2130968912, 2130968916, 2130968917, 2130968918, 2130968919, 2130968924};
}
