/*
 * One-shot global layout listener for a ReadMoreTextView: on the first layout pass it unregisters
 * itself, then recomputes the line-end index and resets the text.
 */
package app.resources2;

import android.view.ViewTreeObserver;

import com.borjabravo.readmoretextview.ReadMoreTextView;

public class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextView readMoreView;

    public ReadMoreLayoutListener(ReadMoreTextView readMoreView) {
        this.readMoreView = readMoreView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so a layout caused by the calls below cannot run it a
        // second time.
        this.readMoreView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        readMoreView.refreshLineEndIndex();
        readMoreView.setText();
    }
}
