/*
 * A text span that puts one typeface from the app's assets on the paint for both measuring and
 * drawing, so the width laid out for the spanned text matches the glyphs drawn.
 */
package welverex.musli.bilal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the asset font fonts/fontFileName.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Context context, String fontFileName) {
        // The typeface is built once here, and each later measure and draw pass reuses it.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFileName);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
