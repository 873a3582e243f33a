// Stand-in for the speech-bubble layout widget (not served by any registry): a FrameLayout whose
// background is a rounded bubble in one colour with an optional arrow under it, pointing down.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private int bubbleColor = Color.WHITE;
    private float arrowWidth;
    private final float cornerRadius;
    private final int basePaddingBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius is fixed at 8dp and XML is ignored; the library reads bl_cornersRadius,
        // bl_arrowWidth, bl_bubbleColor and its other bl_ attributes.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
        // The layout's own background shows until a colour or arrow is set.
        basePaddingBottom = getPaddingBottom();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        update();
    }

    public void setArrowWidth(float width) {
        arrowWidth = Math.max(0f, width);
        update();
    }

    private void update() {
        BubbleDrawable bubble = new BubbleDrawable(bubbleColor, arrowWidth, cornerRadius);
        setBackground(bubble);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                basePaddingBottom + (int) Math.ceil(bubble.arrowHeight));
    }

    /** A rounded rectangle with a downward triangle centred under it, filled in one colour. */
    static final class BubbleDrawable extends Drawable {
        final float arrowWidth;
        final float arrowHeight;
        private final float cornerRadius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BubbleDrawable(int color, float arrowWidth, float cornerRadius) {
            this.arrowWidth = arrowWidth;
            // Height is tied to half the width, and the arrow always points down from the centre
            // with no stroke; the library sets arrow height, position, direction and stroke
            // separately.
            this.arrowHeight = arrowWidth / 2f;
            this.cornerRadius = cornerRadius;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            RectF body = new RectF(b.left, b.top, b.right, b.bottom - arrowHeight);
            float radius = Math.min(cornerRadius, Math.min(body.width(), body.height()) / 2f);
            path.reset();
            path.addRoundRect(body, radius, radius, Path.Direction.CW);
            if (arrowWidth > 0) {
                // Clockwise like the body, starting just inside it so the two fill as one shape.
                float centre = body.centerX();
                float top = body.bottom - 1f;
                path.moveTo(centre + arrowWidth / 2f, top);
                path.lineTo(centre, body.bottom + arrowHeight);
                path.lineTo(centre - arrowWidth / 2f, top);
                path.close();
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
