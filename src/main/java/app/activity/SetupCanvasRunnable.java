/*
 * Attaches the drawing view to the canvas container, schedules the incoming-image load, and
 * restores the saved brush. That covers its type, size and color, plus the extra paint effect that
 * certain brush numbers need.
 */
package app.activity;

import android.graphics.BlurMaskFilter;
import android.graphics.DiscretePathEffect;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.welberel.magicslate.MainActivity;

import drawing.DrawingView;

import brush.BrushSettings;
import brush.BrushStyle;

public final class SetupCanvasRunnable implements Runnable {
    public final MainActivity activity;
    public final RelativeLayout canvasContainer;

    public SetupCanvasRunnable(MainActivity main, RelativeLayout relative) {
        this.activity = main;
        this.canvasContainer = relative;
    }

    @Override
    public final void run() {
        DrawingView dw = activity.drawingView;
        RelativeLayout relativeLayout = canvasContainer;
        // Index 0 puts the drawing view behind the container's other children.
        relativeLayout.addView(dw, 0);
        Log.i("Test", ""+relativeLayout.getWidth());
        // A Handler built without a looper argument uses the current thread's looper, so this must
        // run on a looper thread such as the UI thread; the load then waits 500 ms.
        new Handler().postDelayed(new LoadIncomingImageRunnable(activity), 500L);

        int brush = activity.currentBrush;
        // The stored size is divided by 100, so 50 becomes 0.5; a missing or zero value gives 0,
        // which is replaced by the 0.2 default.
        float brushSize = activity.settings.preferences.getFloat("brush_size", 0.0f) / 100;
        if (brushSize == 0) { brushSize = 0.2f; }
        int color = activity.settings.getInt("drawing_brush_color");
        BrushSettings brushSettings = dw.getBrushSettings();
        brushSettings.currentBrush = brush;
        // The chosen brush takes the settings' current color before refresh, and a stored nonzero
        // color then overrides it; 0 means no color was saved.
        brushSettings.brushes.get(brush).setColor(brushSettings.color);
        brushSettings.refresh();
        brushSettings.setSize(brushSize);
        if (color != 0) {
            brushSettings.setColor(color);
        }
        BrushStyle brushStyle = dw.getBrushSettings().brushes.get(activity.currentBrush);
        // Brush 15 gets its own style, brush 4 an outer blur whose radius is the brush size, and
        // brush 13 a jagged path whose segment length and deviation both equal the size.
        if (brush == 15) {
            brushStyle.applyStyle();
        } else if (brush == 4) {
            brushStyle.paint.setMaskFilter(new BlurMaskFilter(brushStyle.size, BlurMaskFilter.Blur.OUTER));
        } else if (brush == 13) {
            float f = brushStyle.size;
            brushStyle.paint.setPathEffect(new DiscretePathEffect(f, f));
        }
    }
}
