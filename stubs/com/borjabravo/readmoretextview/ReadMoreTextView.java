// Stand-in for the "read more" text widget (not served by any registry): a TextView that keeps
// the text it is given and shows it cut to a few lines with a "... Read more" tail, or whole with
// " Read less" once expanded. Tapping the tail toggles. The app's ReadMoreLayoutListener, which
// this view registers whenever its text is set from outside, runs refreshLineEndIndex() and then
// setText() after layout.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.resources2.ReadMoreLayoutListener;

public class ReadMoreTextView extends TextView {
    /**
     * Fixed at two lines with fixed labels; the library reads trimLines, trimMode, trimLength and
     * its label attributes from XML, which this stub ignores.
     */
    private static final int TRIM_LINES = 2;
    private static final int NO_TRIM = -1;
    private static final String ELLIPSIS = "... ";
    private static final String READ_MORE = "Read more";
    private static final String READ_LESS = "Read less";

    /** False while TextView's constructor runs (it calls setText before these fields exist). */
    private boolean ready;
    /** True while this view sets its own shown text, so that is not taken as new full text. */
    private boolean showing;
    private CharSequence fullText;
    private BufferType fullType;
    private boolean expanded;
    private int lineEndIndex;
    private int lastLineStart;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ready = true;
        fullText = getText();
        fullType = BufferType.NORMAL;
        lineEndIndex = NO_TRIM;
        if (fullText.length() > 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (!ready || showing) {
            return;
        }
        fullText = text == null ? "" : text;
        fullType = type;
        expanded = false;
        lineEndIndex = NO_TRIM;
        getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
    }

    /** Works out where the shown lines end: after line TRIM_LINES when there are more lines. */
    public void refreshLineEndIndex() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= TRIM_LINES) {
            lineEndIndex = NO_TRIM;
        } else {
            lineEndIndex = layout.getLineEnd(TRIM_LINES - 1);
            lastLineStart = layout.getLineStart(TRIM_LINES - 1);
        }
    }

    /** Sets the shown text: whole, cut with "... Read more", or whole with " Read less". */
    public void setText() {
        if (lineEndIndex == NO_TRIM || lineEndIndex >= fullText.length()) {
            show(fullText, fullType, false);
        } else if (expanded) {
            SpannableStringBuilder shown = new SpannableStringBuilder(fullText).append(' ');
            show(appendToggle(shown, READ_LESS), BufferType.SPANNABLE, true);
        } else {
            int end = lineEndIndex;
            // Make room for the tail on the last shown line unless that line ends in a hard break.
            if (fullText.charAt(end - 1) != '\n') {
                end = Math.max(lastLineStart, end - (ELLIPSIS.length() + READ_MORE.length()));
            }
            while (end > 0 && Character.isWhitespace(fullText.charAt(end - 1))) {
                end--;
            }
            SpannableStringBuilder shown = new SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS);
            show(appendToggle(shown, READ_MORE), BufferType.SPANNABLE, true);
        }
    }

    private SpannableStringBuilder appendToggle(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        // Keeps ClickableSpan's default link look; the library's span is painted in its
        // colorClickableText.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                setText();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private void show(CharSequence text, BufferType type, boolean withToggle) {
        showing = true;
        try {
            super.setText(text, type);
            if (withToggle) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        } finally {
            showing = false;
        }
    }
}
