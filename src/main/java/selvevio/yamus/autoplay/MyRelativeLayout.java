package selvevio.yamus.autoplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The scene editor's canvas: draws a frame and a grid over its children, snaps coordinates to the
 * grid, and reports each change of its bounds to a listener.
 */
public class MyRelativeLayout extends RelativeLayout {
    public interface LayoutListener {
        void onLayout(int w, int h);
    }

    private final Paint framePaint = new Paint();
    private final Paint gridPaint = new Paint();
    private boolean frame;
    private int gridSize;
    private LayoutListener layoutListener;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.LTGRAY);
    }

    public void setOnLayoutCallback(LayoutListener listener) {
        layoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && layoutListener != null) {
            layoutListener.onLayout(r - l, b - t);
        }
    }

    /**
     * The editor takes every touch on the canvas, whatever element view lies under it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void setFrame(boolean show) {
        frame = show;
        invalidate();
    }

    public void setFrameWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setFrameColour(int colour) {
        framePaint.setColor(colour);
    }

    /**
     * 0 draws no grid and snaps nothing.
     */
    public void setGridCellSize(int size) {
        gridSize = size;
    }

    public int getGridSize() {
        return gridSize;
    }

    public int getGridXOffset() {
        return 0;
    }

    public int getGridYOffset() {
        return 0;
    }

    public boolean isAttached() {
        return isAttachedToWindow();
    }

    private int snap(int v) {
        return gridSize <= 0 ? v : Math.round(v / (float) gridSize) * gridSize;
    }

    public int snapX(int x) {
        return snap(x);
    }

    public int snapY(int y) {
        return snap(y);
    }

    /**
     * The width that puts the right edge of something starting at x on the grid.
     */
    public int snapWidth(int x, int width) {
        return Math.max(gridSize, snap(x + width) - x);
    }

    public int snapHeight(int y, int height) {
        return Math.max(gridSize, snap(y + height) - y);
    }

    /**
     * The grid under the elements, the frame over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gridSize > 0) {
            for (int x = gridSize; x < getWidth(); x += gridSize) {
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            }
            for (int y = gridSize; y < getHeight(); y += gridSize) {
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (frame) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }
}
