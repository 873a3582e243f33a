// Stand-in for the Font Awesome icon text widget (not served by any registry): a plain TextView
// that layouts inflate; the icon glyph comes from the text and typeface the app gives it.
package info.androidhive.fontawesome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
    }

    /**
     * Here attrs only reach TextView, unlike the library widget, which reads its icon attributes
     * and applies the Font Awesome typeface itself.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
