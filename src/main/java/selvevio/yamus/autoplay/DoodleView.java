package selvevio.yamus.autoplay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Doodle element's drawing on the element's colour: strokes of a finger, each a line of points
 * kept as fractions of the view's width and height, so the drawing fits the element at any size.
 * As text, the strokes stand between semicolons and their points, "x,y", between spaces.
 */
public class DoodleView extends View {
    private final List<List<float[]>> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fill;
    private boolean drawing;

    public DoodleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Shows the drawing that getDoodle gave (null for none) on this colour, in black or white,
     * whichever stands out.
     */
    public void setDoodle(String doodle, int colour) {
        strokes.clear();
        if (doodle != null && !doodle.isEmpty()) {
            for (String stroke : doodle.split(";")) {
                List<float[]> points = new ArrayList<>();
                for (String point : stroke.split(" ")) {
                    String[] xy = point.split(",");
                    points.add(new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])});
                }
                strokes.add(points);
            }
        }
        fill = colour;
        paint.setColor(Color.luminance(colour) > 0.5f ? Color.BLACK : Color.WHITE);
        invalidate();
    }

    public String getDoodle() {
        StringBuilder text = new StringBuilder();
        for (List<float[]> stroke : strokes) {
            text.append(text.length() == 0 ? "" : ";");
            for (int i = 0; i < stroke.size(); i++) {
                text.append(i == 0 ? "" : " ").append(String.format(Locale.ROOT, "%.4f,%.4f", stroke.get(i)[0], stroke.get(i)[1]));
            }
        }
        return text.toString();
    }

    /**
     * With true, a finger draws on the view.
     */
    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!drawing || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A stroke is not a scroll of the form around the view.
            getParent().requestDisallowInterceptTouchEvent(true);
            strokes.add(new ArrayList<>());
        }
        if (!strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).add(new float[]{ev.getX() / getWidth(), ev.getY() / getHeight()});
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(fill);
        for (List<float[]> stroke : strokes) {
            Path path = new Path();
            for (int i = 0; i < stroke.size(); i++) {
                float x = stroke.get(i)[0] * getWidth(), y = stroke.get(i)[1] * getHeight();
                if (i == 0) {
                    path.moveTo(x, y);
                }
                path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
    }
}
