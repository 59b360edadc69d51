/*
 * Runs the main drawing screen. It builds a DrawingView, sends every toolbar tap through one
 * onClick dispatcher, and restores the background color, random-brush-color and toolbar-visibility
 * preferences from AppSettings. The drawing bitmap is written to internal storage on pause and
 * when instance state is saved. On devices below Android 10, saving a picture and opening the
 * gallery first check storage permission; if it is missing they request it with code 150 or 151
 * and stop, and onRequestPermissionsResult repeats the action once it is granted. Saving and
 * sharing run on new threads, and canvas setup is posted to run after onCreate.
 */
package com.welberel.magicslate;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import listeners.ColorPickerListener;
import utils.AppSettings;
import storage.BitmapSaver;
import utils.ColorPicker;

import app.activity.AdsActivity;
import activity.BackgroundColorCloseListener;
import activity.BackgroundColorItemListener;
import activity.BrushColorCloseListener;
import activity.BrushColorItemListener;
import activity.CancelClickListener;
import app.activity.ClearCanvasListener;
import activity.PickImageCallback;
import activity.ResetBackPressRunnable;
import app.activity.SavePictureRunnable;
import app.activity.SetupCanvasRunnable;
import app.activity.ShareBitmapRunnable;
import app.activity.ToolbarToggleListener;

import app.dialogs.BrushPickerFragment;

import drawing.DrawingView;

/**
 * Serves as the click listener for all toolbar buttons except the home button, which gets a
 * ToolbarToggleListener.
 */
public class MainActivity extends AdsActivity implements View.OnClickListener, ColorPickerListener {

    public AppSettings settings;
    public DrawingView drawingView;
    /**
     * Set by the first back press; while true, the next back press finishes the activity.
     */
    public boolean backPressedOnce = false;
    /**
     * Loaded from the "current_brush" setting in onCreate.
     */
    public int currentBrush;
    public BitmapSaver bitmapSaver;
    public FrameLayout homeButton, backgroundColorButton;
    public View backgroundColorView;
    public ImageButton zoomInButton;
    public ImageButton randomBrushColorButton;
    public LinearLayout topToolbar, bottomToolbar;
    /**
     * Request code for the save flow; the gallery flow uses the literal 151, and
     * onRequestPermissionsResult tells the two apart by these values.
     */
    private static final int PERMISSION_REQUEST_CODE = 150;
    /**
     * Registered in a field initializer so it exists before the activity starts, which AndroidX
     * requires; picked-image results are handled by PickImageCallback rather than
     * onActivityResult.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickImageCallback(this));


    public final void saveToStorage() {
        boolean canSave = true;
        // Only devices below Android 10 request permission here; on Android 10 and above the save
        // proceeds even if hasStoragePermission is false.
        if (!hasStoragePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
            // Returning here defers the save: if the user grants the request,
            // onRequestPermissionsResult calls this method again and it then passes the check.
            canSave = false;
        }

        if (!canSave) {
            return;
        }

        // Saving runs on a new thread so the UI thread is not blocked while the picture is
        // written.
        new Thread(new SavePictureRunnable(this)).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; picked images arrive through pickImageLauncher.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the order of
            // the requested array; on denial nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToStorage();
            }
        } else if (requestCode == 151) {
            // Code 151 comes from the gallery button, so a grant opens GalleryViewActivity
            // directly.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(MainActivity.this, GalleryViewActivity.class));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        // A second back press within three seconds leaves the activity
        backPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.press_back), Toast.LENGTH_SHORT).show();
        // Handler() binds to the current thread's looper, here the main thread, so the reset
        // runnable runs on the UI thread after 3000 ms.
        new Handler().postDelayed(new ResetBackPressRunnable(this), 3000L);
    }

    @Override
    public void onClick(View view) {
        // The view id selects the action; an unmatched id does nothing.
        int id = view.getId();
        if (id == R.id.new_drawing_button) {
            // The dialog is only built while the activity is not finishing, because showing one
            // for a finishing activity can fail.
            if (!this.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.new_drawing));
                builder.setIcon(R.drawable.ic_new_file);
                builder.setMessage(R.string.new_drawing_msg);

                builder.setPositiveButton(R.string.yes, new ClearCanvasListener(this));

                builder.setNegativeButton(R.string.no, new CancelClickListener());

                AlertDialog tmp = builder.create();
                tmp.show();
            }

        } else if (id == R.id.save_drawing_button) {
            saveToStorage();

        } else if (id == R.id.brush_button) {
            // The brush picker gets the drawing view itself and is shown as a full-screen dialog.
            DialogFragment brush_picker_fragment = new BrushPickerFragment(drawingView);
            brush_picker_fragment.setStyle(DialogFragment.STYLE_NORMAL, com.welberel.magicslate.R.style.Theme_Markers_Dialog_FullScreen);
            brush_picker_fragment.show(getSupportFragmentManager(), "fragment_brush_view");

        } else if (id == R.id.background_color_button) {
            if (!this.isFinishing()) {
                AdapterView<?> colorPicker = ColorPicker.createView(this, getResources());

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.background_color));
                builder.setView(colorPicker);

                builder.setIcon(R.drawable.ic_fill_color);
                builder.setNegativeButton(R.string.close, new BackgroundColorCloseListener());

                AlertDialog dialog = builder.create();
                dialog.show();

                // The item listener is attached after the dialog exists because it is constructed
                // with that dialog instance.
                colorPicker.setOnItemClickListener(new BackgroundColorItemListener(this, dialog));

            }

        } else if (id == R.id.brush_color_button) {
            if (!this.isFinishing()) {
                AdapterView<?> colorPicker = ColorPicker.createView(this, getResources());

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.brush_color));

                builder.setView(colorPicker);
                builder.setIcon(R.drawable.ic_brush_color);
                builder.setNegativeButton(R.string.close, new BrushColorCloseListener());

                AlertDialog dialog = builder.create();
                dialog.show();

                // Same flow as the background picker, but the chosen color goes to
                // BrushColorItemListener.
                colorPicker.setOnItemClickListener(new BrushColorItemListener(this, dialog));
            }

        } else if (id == R.id.random_brush_color_button) {
            // Flips the flag, then reads it back to pick the button highlight and to store the new
            // state under "random_brush_color", the key onCreate reads.
            drawingView.setRandomBrushColor(!drawingView.randomBrushColor);

            if (drawingView.randomBrushColor) {
                randomBrushColorButton.setBackgroundColor(getResources().getColor(R.color.color_btn_toolbar_state_pressed));
                Toast.makeText(this, getResources().getString(R.string.random_color), Toast.LENGTH_SHORT).show();

                settings.putBoolean("random_brush_color", true);
            } else {
                randomBrushColorButton.setBackgroundColor(getResources().getInteger(R.integer.transparent_color));

                settings.putBoolean("random_brush_color", false);
            }

        } else if (id == R.id.undo_button) {
            drawingView.undo();
            // The check runs after undo, so the undo that empties the history is still applied and
            // also shows the toast.
            if (!drawingView.canUndo()) {
                Toast.makeText(this, R.string.no_more_undo, Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.redo_button) {
            drawingView.redo();
            if (!drawingView.canRedo()) {
                Toast.makeText(this, R.string.no_more_redo, Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.zoom_in_button) {
            // Zoom mode is a toggle whose state is kept on the drawing view; the button highlight
            // mirrors it.
            if (drawingView.zoomMode) {
                zoomInButton.setBackgroundColor(getResources().getInteger(R.integer.transparent_color));
                drawingView.zoomMode = false;

            } else {
                // During an in-progress gesture the tap is ignored, so the button stays unhighlighted
                // while zoomMode stays false.
                if (drawingView.gestureState.inProgress) {
                    return;
                }
                zoomInButton.setBackgroundColor(getResources().getColor(R.color.color_btn_toolbar_state_pressed));

                drawingView.zoomMode = true;
            }

        } else if (id == R.id.zoom_out_button) {
            // Animate back to the scale and offset that fit the whole drawing centered in the view
            float scaleFactor = drawingView.getFitScale(drawingView.drawingBitmap.getWidth(), drawingView.drawingBitmap.getHeight());
            // Centers the scaled bitmap: with a 1080-wide view, a 2000-wide bitmap and a fit scale
            // of 0.5, the offset is (1080 - 1000) / 2 = 40.
            float translationX = (drawingView.getWidth() - (drawingView.drawingBitmap.getWidth() * scaleFactor)) / 2;
            float translationY = (drawingView.getHeight() - (drawingView.drawingBitmap.getHeight() * scaleFactor)) / 2;

            // ObjectAnimator sets these by property name, so DrawingView needs the setters
            // setScaleFactor, setDrawingTranslationX and setDrawingTranslationY.
            ObjectAnimator scaleFactorAnim = ObjectAnimator.ofFloat(drawingView, "scaleFactor", drawingView.scaleFactor, scaleFactor);
            ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(drawingView, "drawingTranslationX", drawingView.drawingTranslationX, translationX);
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(drawingView, "drawingTranslationY", drawingView.drawingTranslationY, translationY);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleFactorAnim, translationXAnim, translationYAnim);
            set.start();

        } else if (id == R.id.edit_image_button) {

            // Asks any content provider for an openable image; the result goes to
            // PickImageCallback through the launcher.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            pickImageLauncher.launch(intent);

        } else if (id == R.id.share_drawing_button) {
            // The bitmap is exported on the UI thread, and only the sharing work moves to the new
            // thread.
            Bitmap shareBitmap = drawingView.exportBitmap();
            Thread shareThread = new Thread(new ShareBitmapRunnable(this, shareBitmap));
            shareThread.start();

        } else if (id == R.id.drawing_gallery_button) {
            boolean hasStorage = true;

            // Same permission pattern as saveToStorage, but with code 151 so a later grant reopens
            // the gallery instead of saving.
            if (!hasStoragePermission() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        151);
                hasStorage = false;
            }

            if (!hasStorage) {
                return;
            }

            this.startActivity(new Intent(MainActivity.this, GalleryViewActivity.class));

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_main);
        // Settings are created first because the brush, background color and toolbar state below
        // are all read from them.
        settings = new AppSettings(this.getApplicationContext());
        drawingView = new DrawingView(this, this);
        drawingView.setUndoAndRedoEnable(true);
        RelativeLayout container_slate = (RelativeLayout) this.findViewById(R.id.container_slate);
        currentBrush = settings.getInt("current_brush");

        bitmapSaver = new BitmapSaver(getApplicationContext());

        // The canvas setup is posted to run later on the main thread, by which time the container
        // has normally been laid out.
        container_slate.post(new SetupCanvasRunnable(this, container_slate));

        backgroundColorButton = (FrameLayout) this.findViewById(R.id.background_color_button);
        backgroundColorButton.setOnClickListener(this);
        backgroundColorView = this.findViewById(R.id.background_color_view);

        randomBrushColorButton = (ImageButton) this.findViewById(R.id.random_brush_color_button);
        randomBrushColorButton.setOnClickListener(this);

        int drawingBackgroundColor = settings.getInt("drawing_background_color");
        // A stored value of 0 counts as unset, so white is shown and the drawing view keeps its
        // own background.
        this.backgroundColorView.setBackgroundColor(drawingBackgroundColor != 0 ? drawingBackgroundColor : Color.WHITE);
        if (drawingBackgroundColor != 0) {
            drawingView.setDrawingBackground(drawingBackgroundColor);
        }

        // Read with a default of true, so random brush color is on until the user turns it off.
        boolean isRandomColor = settings.preferences.getBoolean("random_brush_color", true);
        drawingView.setRandomBrushColor(isRandomColor);
        if (isRandomColor) {
            randomBrushColorButton.setBackgroundColor(getResources().getColor(R.color.color_btn_toolbar_state_pressed));
        }

        ((ImageButton) this.findViewById(R.id.brush_button)).setOnClickListener(this);

        topToolbar = (LinearLayout) this.findViewById(R.id.toolbar_top);
        bottomToolbar = (LinearLayout) this.findViewById(R.id.bottom_toolbar);
        // Defaults to hidden; this must come after both toolbar fields are assigned, since
        // setToolbarsHidden uses them.
        setToolbarsHidden(settings.preferences.getBoolean("hide_show_toolbars", true));

        homeButton = (FrameLayout) this.findViewById(R.id.home_button);
        homeButton.setOnClickListener(new ToolbarToggleListener(this));

        ((ImageButton) this.findViewById(R.id.new_drawing_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.save_drawing_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.brush_color_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.undo_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.redo_button)).setOnClickListener(this);
        zoomInButton = (ImageButton) this.findViewById(R.id.zoom_in_button);
        zoomInButton.setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.zoom_out_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.edit_image_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.share_drawing_button)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.drawing_gallery_button)).setOnClickListener(this);

        if (!this.isFinishing()) {
            // Ads are only initialized for an activity that is not finishing.
            initAds();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The current bitmap is written on every pause, so a drawing survives leaving the screen.
        bitmapSaver.saveToInternalStorage(getApplicationContext(), drawingView.drawingBitmap);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a state save before drawingView has been created.
        if (drawingView != null) {
            bitmapSaver.saveToInternalStorage(getApplicationContext(), drawingView.drawingBitmap);
        }
    }

    public final boolean hasStoragePermission() {
        // From Android 11 the check is all-files access; below that, both read and write runtime
        // permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return android.os.Environment.isExternalStorageManager();
        } else {
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void setToolbarsHidden(boolean hidden) {
        int visibility = View.VISIBLE;
        if (hidden) {
            // GONE removes the toolbars from layout so they take no space, unlike INVISIBLE.
            visibility = View.GONE;
        }

        topToolbar.setVisibility(visibility);
        bottomToolbar.setVisibility(visibility);
    }
}
