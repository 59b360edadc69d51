/*
 * Handles the clear-canvas confirmation. When the drawing view is not already cleared, it first
 * hands the view's draw listener a DrawingAction with a bitmap of the whole canvas, taken before
 * the erase. It then erases every pixel, redraws the view and marks it cleared.
 */
package app.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.welberel.magicslate.MainActivity;

import drawing.DrawingAction;
import drawing.DrawingView;
import drawing.OnDrawListener;

public final class ClearCanvasListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ClearCanvasListener(MainActivity main) {
        this.activity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DrawingView drawingView = activity.drawingView;
        // The cleared flag makes a second confirmation a no-op, so no empty snapshot is reported;
        // the dialog is dismissed either way.
        if(!drawingView.cleared) {
            Rect rect = new Rect(0, 0, drawingView.drawingBitmap.getWidth(), drawingView.drawingBitmap.getHeight());
            OnDrawListener onDrawListener = drawingView.onDrawListener;
            if (onDrawListener != null) {
                DrawingAction action = new DrawingAction(Bitmap.createBitmap(drawingView.drawingBitmap), rect);
                onDrawListener.onAction(action);
            }
            // CLEAR mode sets every pixel to transparent, whatever color argument is given.
            drawingView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            drawingView.invalidate();
            drawingView.cleared = true;
        }
        dialog.dismiss();
    }
}
