/*
 * Previews the brush by drawing a fixed wave stroke into a fresh bitmap on every draw.
 * setDrawingView sets the brush settings' onChange to invalidate, replacing any earlier hook. Any
 * change of brush, size or colour then redraws the sample. onDraw feeds 21 points to the current
 * renderer as a down, moves and an up, lets it draw on the bitmap, and copies that to the screen.
 */
package com.welberel.magicslate.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import brush.BrushSettings;
import drawing.DrawingView;
import drawing.PathEvent;

/**
 * Shows a sample stroke of the canvas's current brush, size and colour, on its background colour.
 */
public class BrushView extends View {
    public DrawingView drawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        drawingView.getBrushSettings().onChange = this::invalidate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is nothing to draw before setDrawingView or layout. createBitmap also rejects a
        // zero size.
        if (drawingView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        BrushSettings settings = drawingView.getBrushSettings();
        Bitmap sample = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        sample.eraseColor(drawingView.drawingBackground);
        PathEvent event = new PathEvent();
        event.bitmap = sample;
        // a wave across the view, clear of the edges by the brush width
        float margin = Math.min(settings.current().getDoubleWidth(), getHeight() / 3f);
        for (int i = 0; i <= 20; i++) {
            event.add(margin + i * (getWidth() - 2 * margin) / 20,
                    getHeight() / 2f + (float) Math.sin(i * Math.PI / 10) * (getHeight() / 2f - margin));
            // Action 0 starts the stroke and clears the spray drops, 2 continues it, and 1 ends
            // it; the flood fill works only on 1.
            event.action = i == 0 ? 0 : i == 20 ? 1 : 2;
            settings.renderer.onEvent(event);
        }
        // The flood fill reads and writes the same sample through event.bitmap.
        settings.renderer.draw(new Canvas(sample));
        canvas.drawBitmap(sample, 0, 0, null);
    }
}
