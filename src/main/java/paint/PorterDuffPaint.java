package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * Paint with a fixed Porter-Duff transfer mode and clamped alpha.
 */
public final class PorterDuffPaint extends Paint {
    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < 30) {
            // Older platforms: write the clamped alpha into the color's top byte
            int color = getColor();
            int alpha2 = Math.max(0, Math.min(255, a));
            // Keeps the RGB bits and replaces the top byte; e.g. -5 becomes 0, 300 becomes 255.
            setColor((alpha2 << 24) | (color & 16777215));
        } else {
            // API 30 and above take the clamped value directly.
            super.setAlpha(Math.max(0, Math.min(255, a)));
        }
    }

    // Locale changes are ignored.
    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    // The flag argument is ignored; the paint is always anti-aliased.
    public PorterDuffPaint(PorterDuff.Mode mode, int flag) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
