/*
 * Defines the app's named colors as the long values that Compose's ColorKt.Color returns for each
 * literal, computed once in the static block. Every field is assigned there rather than at its
 * declaration, so none is a compile-time constant. Reading any field, as TextStyles does,
 * therefore runs the whole block. TextStyles reads SlateBlue, Snow2, SecondaryGreen, SkyBlue,
 * Coral and OliveGreen from here.
 */
package ui.style;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Has only static members and carries no instance state.
 */
public abstract class ColorPalette {
    public static final int stability;
    /**
     * Each color field is final and written once in the static block, so its value cannot change
     * after the class initializes.
     */
    public static final long PrimaryGreen;
    public static final long SecondaryGreen;
    public static final long DarkGreen;
    public static final long LightGreen;
    public static final long MintGreen;
    public static final long PaleGreen;
    public static final long Coral;
    public static final long Cream;
    public static final long Ivory;
    public static final long PaleBlue;
    public static final long SoftPeach;
    public static final long GhostWhite;
    public static final long SlateBlue;
    public static final long SkyBlue;
    public static final long OliveGreen;
    public static final long SlateGray;
    public static final long LightGray;
    public static final long FrostGray;
    public static final long CloudGrey;
    public static final long Snow2;

    static {
        stability = 0;
        // Each literal is a packed color value passed straight to Compose's Color; changing one
        // here changes every style in TextStyles built from that field.
        PrimaryGreen = ColorKt.Color(4278471758L);
        SecondaryGreen = ColorKt.Color(4278543204L);
        DarkGreen = ColorKt.Color(4278221432L);
        LightGreen = ColorKt.Color(4279461463L);
        MintGreen = ColorKt.Color(4281571954L);
        PaleGreen = ColorKt.Color(4284995221L);
        ColorKt.Color(4289196727L);
        ColorKt.Color(4293065955L);
        ColorKt.Color(4286191155L);
        Coral = ColorKt.Color(4290197833L);
        ColorKt.Color(4294932851L);
        ColorKt.Color(4294950059L);
        ColorKt.Color(4294962659L);
        ColorKt.Color(4294965002L);
        ColorKt.Color(4294965872L);
        Cream = ColorKt.Color(4294966171L);
        Ivory = ColorKt.Color(4294966723L);
        ColorKt.Color(4294967019L);
        ColorKt.Color(4280961398L);
        ColorKt.Color(4285436593L);
        PaleBlue = ColorKt.Color(4292669175L);
        ColorKt.Color(4293720572L);
        ColorKt.Color(4294573822L);
        ColorKt.Color(4289954936L);
        ColorKt.Color(4292262319L);
        SoftPeach = ColorKt.Color(4294570992L);
        ColorKt.Color(4294703092L);
        GhostWhite = ColorKt.Color(4294834935L);
        // SlateBlue colors more TextStyles fields than any other entry, including headline, body,
        // caption, button and price.
        SlateBlue = ColorKt.Color(4280626477L);
        SkyBlue = ColorKt.Color(4284444013L);
        OliveGreen = ColorKt.Color(4286944404L);
        SlateGray = ColorKt.Color(4289246131L);
        LightGray = ColorKt.Color(4291350736L);
        FrostGray = ColorKt.Color(4292797411L);
        CloudGrey = ColorKt.Color(4294244086L);
        // Snow2 colors seven TextStyles fields: title, label, success, footnote, display, tooltip
        // and tag.
        Snow2 = ColorKt.Color(4294967295L);
        // Literals that fit in an int call Color's int overload; larger ones carry the L suffix
        // and use the long overload.
        ColorKt.Color(2113929216);
        ColorKt.Color(1291845632);
        ColorKt.Color(855638016);
        ColorKt.Color(436207616);
        ColorKt.Color(436207616);
        ColorKt.Color(1711276032);
        ColorKt.Color(855638016);
        ColorKt.Color(2147483648L);
        ColorKt.Color(3437421282L);
        ColorKt.Color(3439329279L);
        ColorKt.Color(3019898879L);
        ColorKt.Color(2583691263L);
        ColorKt.Color(2164260863L);
        ColorKt.Color(16777215);
        ColorKt.Color(1308424434);
        ColorKt.Color(1931958095);
        ColorKt.Color(812871535);
        ColorKt.Color(4290702053L);
        ColorKt.Color(1293358100);
        ColorKt.Color(4279728370L);
        ColorKt.Color(2164224630L);
        ColorKt.Color(4294886458L);
        ColorKt.Color(4291933554L);
        ColorKt.Color(4278226175L);
        ColorKt.Color(4284189619L);
        ColorKt.Color(4291559526L);
        ColorKt.Color(4288763516L);
        ColorKt.Color(4294925092L);
        ColorKt.Color(4291329637L);
        ColorKt.Color(4294920069L);
        ColorKt.Color(4292833173L);
        ColorKt.Color(4289111976L);
        ColorKt.Color(4282008912L);
        ColorKt.Color(4293288972L);
    }
}
