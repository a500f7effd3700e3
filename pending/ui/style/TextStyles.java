/*
 * Builds a fixed set of shared text styles once, when the class is first loaded. Each style comes
 * from a style in BaseTextStyles and takes a color from ColorPalette. Every field is final and is
 * assigned only in the static block, so all callers share the same instances for the life of the
 * class. Reading any field first runs that block, which in turn forces BaseTextStyles and
 * ColorPalette to initialize because it reads their fields. getHintStyle returns one of these
 * fields.
 */
package ui.style;

import y1.TextStyle;

/**
 * Has only static members and no instance state; the styles are reached through the class itself.
 */
public abstract class TextStyles {

    /**
     * Several fields share one base style and differ only in color, so editing a base in
     * BaseTextStyles changes every field built from it.
     */
    public static final TextStyle headlineStyle;
    public static final TextStyle titleStyle;
    public static final TextStyle bodyStyle;
    public static final TextStyle captionStyle;
    public static final TextStyle labelStyle;
    public static final TextStyle subtitleStyle;
    public static final TextStyle buttonStyle;
    public static final TextStyle priceStyle;
    public static final TextStyle chipStyle;
    public static final TextStyle hintStyle;
    public static final TextStyle errorStyle;
    public static final TextStyle successStyle;
    public static final TextStyle warningStyle;
    public static final TextStyle footnoteStyle;
    public static final TextStyle overlineStyle;
    public static final TextStyle subheadStyle;
    public static final TextStyle displayStyle;
    public static final TextStyle toolbarStyle;
    public static final TextStyle tabStyle;
    public static final TextStyle menuStyle;
    public static final TextStyle tooltipStyle;
    public static final TextStyle badgeStyle;
    public static final TextStyle tagStyle;
    public static final TextStyle linkStyle;

    // Each style is a base style copied with only its color replaced.
    static {
        // Only the first two arguments vary between lines; the zero, null and final int arguments
        // are the same on every line.
        headlineStyle = TextStyle.copy(BaseTextStyles.HeadlineStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        titleStyle = TextStyle.copy(BaseTextStyles.TitleStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // bodyStyle uses TitleStyle as its base, so it matches titleStyle in everything but color:
        // SlateBlue here, Snow2 there.
        bodyStyle = TextStyle.copy(BaseTextStyles.TitleStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        captionStyle = TextStyle.copy(BaseTextStyles.CaptionStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // labelStyle shares CaptionStyle with captionStyle and differs only by using Snow2.
        labelStyle = TextStyle.copy(BaseTextStyles.CaptionStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        subtitleStyle = TextStyle.copy(BaseTextStyles.SubtitleStyle, ColorPalette.SecondaryGreen, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        buttonStyle = TextStyle.copy(BaseTextStyles.SubtitleStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        priceStyle = TextStyle.copy(BaseTextStyles.PriceStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // chipStyle shares PriceStyle with priceStyle, swapping SlateBlue for SecondaryGreen.
        chipStyle = TextStyle.copy(BaseTextStyles.PriceStyle, ColorPalette.SecondaryGreen, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        TextStyle.copy(BaseTextStyles.NoteStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        hintStyle = TextStyle.copy(BaseTextStyles.HintStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        errorStyle = TextStyle.copy(BaseTextStyles.ErrorStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // successStyle uses ErrorStyle as its base, so it follows errorStyle in everything except
        // its Snow2 color.
        successStyle = TextStyle.copy(BaseTextStyles.ErrorStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        TextStyle.copy(BaseTextStyles.WarningStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // warningStyle and footnoteStyle both come from WarningStyle, in SecondaryGreen and Snow2
        // respectively.
        warningStyle = TextStyle.copy(BaseTextStyles.WarningStyle, ColorPalette.SecondaryGreen, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        footnoteStyle = TextStyle.copy(BaseTextStyles.WarningStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // HintStyle is the base of six fields: hintStyle, overlineStyle, subheadStyle,
        // displayStyle, badgeStyle and tagStyle.
        overlineStyle = TextStyle.copy(BaseTextStyles.HintStyle, ColorPalette.SkyBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        subheadStyle = TextStyle.copy(BaseTextStyles.HintStyle, ColorPalette.SecondaryGreen, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        displayStyle = TextStyle.copy(BaseTextStyles.HintStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // toolbarStyle and tabStyle share ToolbarStyle, in SkyBlue and SlateBlue.
        toolbarStyle = TextStyle.copy(BaseTextStyles.ToolbarStyle, ColorPalette.SkyBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        tabStyle = TextStyle.copy(BaseTextStyles.ToolbarStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        TextStyle.copy(BaseTextStyles.ToolbarStyle, ColorPalette.Coral, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        // menuStyle and tooltipStyle share MenuStyle, in SlateBlue and Snow2.
        menuStyle = TextStyle.copy(BaseTextStyles.MenuStyle, ColorPalette.SlateBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        tooltipStyle = TextStyle.copy(BaseTextStyles.MenuStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        badgeStyle = TextStyle.copy(BaseTextStyles.HintStyle, ColorPalette.OliveGreen, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        tagStyle = TextStyle.copy(BaseTextStyles.HintStyle, ColorPalette.Snow2, 0L, null, null, 0L, null, null, 0L, null, 4194302);
        linkStyle = TextStyle.copy(BaseTextStyles.LinkStyle, ColorPalette.SkyBlue, 0L, null, null, 0L, null, null, 0L, null, 4194302);
    }

    /**
     * Returns the shared hintStyle instance itself, the same object on every call.
     */
    public static TextStyle getHintStyle() {
        return hintStyle;
    }
}
