/*
 * Bottom-anchored dialog that changes the brush state of a DrawingView and saves the choices in
 * AppSettings preferences. onCreateView must run before any selection: it reads the saved brush
 * index, size and colour, highlights the saved brush's button, and wires the close button, the
 * size slider and one click listener per brush button. Each listener calls selectBrush with its
 * own fixed index. selectBrush stores that index as current_brush, applies it to the shared
 * BrushSettings with the saved size and colour, and moves the highlight. The slider writes
 * brush_size on the 0 to 100 scale that selectBrush divides by 100.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welberel.magicslate.drawing.BrushView;

import java.util.Objects;

import brush.BrushSettings;
import drawing.DrawingView;
import compat.SeekBarCompat;
import utils.AppSettings;
import util.BrushButtonIds;

public final class BrushPickerFragment extends DialogFragment
{
	/**
	 * Canvas whose BrushSettings every selection and slider change edits; onCreateView also hands
	 * it to the BrushView in the layout.
	 */
	public final DrawingView drawingView;

	/**
	 * Button currently highlighted as active. It is set in onCreateView, and selectBrush needs it to be
	 * non-null.
	 */
	public FrameLayout currentButton;

	/**
	 * Loaded from current_brush in onCreateView and updated by selectBrush; onCreateView also uses
	 * it as a position in BrushButtonIds.ids to find the button to highlight.
	 */
	public int currentBrushIndex;

	/**
	 * Created in onCreateView, so selectBrush, which reads and writes through its preferences,
	 * must not run before the view exists.
	 */
	public AppSettings settings;

	@Override
	public final void onStart()
	{
		// getDialog returns null when the fragment is not shown as a dialog, and requireNonNull
		// then throws NullPointerException instead of failing later on getWindow.
		Dialog dialog=getDialog();
		
		Objects.requireNonNull(dialog);
		
		Window window=dialog.getWindow();
		
		// Full width, wrapped height, placed just above the bottom toolbar.
		WindowManager.LayoutParams attrs=window.getAttributes();
		
		attrs.width=WindowManager.LayoutParams.MATCH_PARENT;
		attrs.height=WindowManager.LayoutParams.WRAP_CONTENT;
		// The offset is in pixels, so a 140-pixel toolbar gives y = 150. The hosting activity's
		// layout must contain bottom_toolbar, or findViewById returns null and getHeight throws.
		attrs.y=requireActivity().findViewById(com.welberel.magicslate.R.id.bottom_toolbar).getHeight()+10;
		
		window.setAttributes(attrs);
		
		// Bottom gravity makes the y offset above count from the bottom.
		window.setGravity(Gravity.BOTTOM);

		// The attributes and gravity are set before super.onStart, which is where DialogFragment
		// shows the dialog.
		super.onStart();
	}

	/**
	 * Makes brushIndex the active brush: saves it, points the DrawingView's BrushSettings at it
	 * with the saved size and colour, and moves the highlight to button.
	 */
	public final void selectBrush(int brushIndex, FrameLayout button)
	{
		// apply writes in the background, so the in-memory value changes at once while the disk
		// write may finish later; onCreateView reads this key back the next time the picker opens.
		this.settings.preferences.edit().putInt("current_brush", brushIndex).apply();
		
		// brush_size holds slider progress from 0 to 100, so a stored 40 becomes 0.4. A stored 0,
		// or no stored value, gives 0.2 on the next line.
		float size=(this.settings.preferences.getFloat("brush_size", 0.0F) / 100.0F);
		
		if(size==0.0F) size=0.2F;
		
		int color=this.settings.getInt("drawing_brush_color");
		
		BrushSettings brushSettings=this.drawingView.getBrushSettings();
		
		// The chosen brush becomes current and receives the shared paint, then refresh runs, and
		// only after that are size and colour set.
		brushSettings.currentBrush=brushIndex;
		
		brushSettings.brushes.get(brushIndex).setPaint(brushSettings.paint);
		
		brushSettings.refresh();
		
		brushSettings.setSize(size);
		
		// A stored 0 means no colour was saved, and the brush keeps the colour it already has. A
		// fully transparent colour also reads as 0 and is skipped, but opaque black (0xFF000000)
		// is not 0.
		if(color!=0) brushSettings.setColor(color);

		this.currentBrushIndex=brushIndex;
		
		int inactiveBrushButton=requireContext().getColor(com.welberel.magicslate.R.color.color_brush_button);
		
		int activeBrushButton=requireContext().getColor(com.welberel.magicslate.R.color.color_active_brush_button);
		
		// The old button is reset before the new one is painted. When the same button is clicked
		// twice, both calls hit it and it ends up active.
		this.currentButton.setBackgroundColor(inactiveBrushButton);
		
		this.currentButton=button;
		
		this.currentButton.setBackgroundColor(activeBrushButton);
	}

	@Override
	public final View onCreateView
	(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState
	)
	{
		View view=inflater.inflate(com.welberel.magicslate.R.layout.brush_view, container);
		
		view.findViewById(com.welberel.magicslate.R.id.close_btn).setOnClickListener
		(
			new CloseButtonClickListener(this)
		);
		
		FragmentActivity activity=getActivity();
		
		this.settings=new AppSettings(activity);
		
		// 0 means no colour is stored. In that case the default is opaque black.
		int color=this.settings.getInt("drawing_brush_color");
		
		if(color==0)
		color=Color.BLACK;
		
		// brush_size is stored as a float; rounding gives the integer that the label and slider
		// use, so 37.0 becomes 37.
		int size=Math.round(this.settings.preferences.getFloat("brush_size", 0.0F));
		
		BrushSettings brushSettings=this.drawingView.getBrushSettings();
		
		// This saved index picks the first highlighted button through BrushButtonIds.ids, so it
		// must be a valid position in that array.
		this.currentBrushIndex=(this.settings.getInt("current_brush"));

		// Unlike selectBrush, this always sets a colour, black when none is stored.
		brushSettings.setColor(color);
		
		BrushView brushView=(BrushView)(view.findViewById(com.welberel.magicslate.R.id.brush_view));
		
		brushView.setDrawingView(this.drawingView);
		
		int activeBrushButton=requireContext().getColor(com.welberel.magicslate.R.color.color_active_brush_button);
		
		this.currentButton=(FrameLayout)(view.findViewById(BrushButtonIds.ids[this.currentBrushIndex]));
		
		this.currentButton.setBackgroundColor(activeBrushButton);
		
		View brushButton=requireActivity().findViewById(com.welberel.magicslate.R.id.brush_button);
		
		ImageButton imageButton=((ImageButton)brushButton);
		
		// The activity's brush_button gets the activity itself as its click listener, so the
		// hosting activity must implement View.OnClickListener, or the cast throws
		// ClassCastException.
		imageButton.setOnClickListener(((View.OnClickListener)(requireActivity())));
		
		TextView brushSizeValue=(TextView)(view.findViewById(com.welberel.magicslate.R.id.brush_size_value));
		
		// A stored 0 is shown as 1 on the label and slider, but the preference stays 0 until the
		// slider moves, so selectBrush still falls back to 0.2.
		brushSizeValue.setText(String.valueOf((size==0)?(1):size));
		
		SeekBar sizeSeekBar=(SeekBar)(view.findViewById(com.welberel.magicslate.R.id.size_seek_bar));
		
		// The change listener is attached further down, so setting this first value neither
		// resizes the brush nor writes brush_size.
		sizeSeekBar.setProgress((size==0)?(1):size);
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
		SeekBarCompat.applyTo(sizeSeekBar);
		
		// A maximum of 100 matches the division by 100 here and in selectBrush, so a full slider
		// means size 1.0.
		sizeSeekBar.setMax(100);
		
		sizeSeekBar.setOnSeekBarChangeListener
		(
			new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public final void onProgressChanged
				(
					SeekBar seekBar,
					int progress,
					boolean fromUser
				)
				{
					// Runs for every change, from the user or from code, since fromUser is not
					// checked. Progress 45 sets size 0.45 and stores 45.0, the scale selectBrush
					// reads back.
					brushSettings.setSize(progress / 100.0F);
					settings.preferences.edit().putFloat("brush_size", progress).apply();
					brushSizeValue.setText(String.valueOf(progress));
				}

				@Override
				public final void onStartTrackingTouch(SeekBar seekBar)
				{
					
				}

				@Override
				public final void onStopTrackingTouch(SeekBar seekBar)
				{
					
				}
			}
		);
		
		// Slots follow the layout order, not brush indices, because each listener class carries
		// its own index: slot 18 holds the balloon listener, which selects brush 19. Only slots 0
		// to 28 are filled.
		View brushButtons[]=new View[30];

		brushButtons[0]=view.findViewById(com.welberel.magicslate.R.id.calligraphy_brush_button);
		((FrameLayout)brushButtons[0]).setOnClickListener
		(
			new CalligraphyBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[0])
			)
		);
		
		brushButtons[1]=view.findViewById(com.welberel.magicslate.R.id.pen_brush_button);
		((FrameLayout)brushButtons[1]).setOnClickListener
		(
			new PenBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[1])
			)
		);
		
		brushButtons[2]=view.findViewById(com.welberel.magicslate.R.id.fill_brush_button);
		((FrameLayout)brushButtons[2]).setOnClickListener
		(
			new FillBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[2])
			)
		);
		
		brushButtons[3]=view.findViewById(com.welberel.magicslate.R.id.eraser_brush_button);
		((FrameLayout)brushButtons[3]).setOnClickListener
		(
			new EraserBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[3])
			)
		);
		
		brushButtons[4]=view.findViewById(com.welberel.magicslate.R.id.glow_brush_button);
		((FrameLayout)brushButtons[4]).setOnClickListener
		(
			new GlowBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[4])
			)
		);
		
		brushButtons[5]=view.findViewById(com.welberel.magicslate.R.id.inner_glow_brush_button);
		((FrameLayout)brushButtons[5]).setOnClickListener
		(
			new InnerGlowBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[5])
			)
		);
		
		brushButtons[6]=view.findViewById(com.welberel.magicslate.R.id.air_brush_button);
		((FrameLayout)brushButtons[6]).setOnClickListener
		(
			new AirBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[6])
			)
		);
		
		brushButtons[7]=view.findViewById(com.welberel.magicslate.R.id.pencil_brush_button);
		((FrameLayout)brushButtons[7]).setOnClickListener
		(
			new PencilBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[7])
			)
		);
		
		brushButtons[8]=view.findViewById(com.welberel.magicslate.R.id.stamp1_brush_button);
		((FrameLayout)brushButtons[8]).setOnClickListener
		(
			new Stamp1BrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[8])
			)
		);
		
		brushButtons[9]=view.findViewById(com.welberel.magicslate.R.id.stamp2_brush_button);
		((FrameLayout)brushButtons[9]).setOnClickListener
		(
			new Stamp2BrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[9])
			)
		);
		
		brushButtons[10]=view.findViewById(com.welberel.magicslate.R.id.stamp3_brush_button);
		((FrameLayout)brushButtons[10]).setOnClickListener
		(
			new Stamp3BrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[10])
			)
		);
		
		brushButtons[11]=view.findViewById(com.welberel.magicslate.R.id.stamp4_brush_button);
		((FrameLayout)brushButtons[11]).setOnClickListener
		(
			new Stamp4BrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[11])
			)
		);
		
		// The emboss button uses the shared EmbossOrImageClickListener in mode 0, which selects
		// brush 12 in this fragment.
		brushButtons[12]=view.findViewById(com.welberel.magicslate.R.id.emboss_brush_button);
		((FrameLayout)brushButtons[12]).setOnClickListener
		(
			new EmbossOrImageClickListener
			(
				this,
				0,
				(FrameLayout)(brushButtons[12])
			)
		);
		
		brushButtons[13]=view.findViewById(com.welberel.magicslate.R.id.stamp5_brush_button);
		((FrameLayout)brushButtons[13]).setOnClickListener
		(
			new Stamp5BrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[13])
			)
		);
		
		brushButtons[14]=view.findViewById(com.welberel.magicslate.R.id.dash_pen_brush_button);
		((FrameLayout)brushButtons[14]).setOnClickListener
		(
			new DashPenBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[14])
			)
		);
		
		brushButtons[15]=view.findViewById(com.welberel.magicslate.R.id.flood_fill_brush_button);
		((FrameLayout)brushButtons[15]).setOnClickListener
		(
			new FloodFillBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[15])
			)
		);
		
		brushButtons[16]=view.findViewById(com.welberel.magicslate.R.id.rainbow_brush_button);
		((FrameLayout)brushButtons[16]).setOnClickListener
		(
			new RainbowBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[16])
			)
		);
		
		brushButtons[17]=view.findViewById(com.welberel.magicslate.R.id.gradient_brush_button);
		((FrameLayout)brushButtons[17]).setOnClickListener
		(
			new GradientBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[17])
			)
		);
		
		brushButtons[18]=view.findViewById(com.welberel.magicslate.R.id.air_brush_balloon_button);
		((FrameLayout)brushButtons[18]).setOnClickListener
		(
			new AirBrushBalloonClickListener
			(
				this,
				(FrameLayout)(brushButtons[18])
			)
		);
		
		brushButtons[19]=view.findViewById(com.welberel.magicslate.R.id.air_brush_oval_button);
		((FrameLayout)brushButtons[19]).setOnClickListener
		(
			new AirBrushOvalClickListener
			(
				this,
				(FrameLayout)(brushButtons[19])
			)
		);
		
		brushButtons[20]=view.findViewById(com.welberel.magicslate.R.id.air_brush_square_button);
		((FrameLayout)brushButtons[20]).setOnClickListener
		(
			new AirBrushSquareClickListener
			(
				this,
				(FrameLayout)(brushButtons[20])
			)
		);
		
		brushButtons[21]=view.findViewById(com.welberel.magicslate.R.id.line_brush_button);
		((FrameLayout)brushButtons[21]).setOnClickListener
		(
			new LineBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[21])
			)
		);
		
		brushButtons[22]=view.findViewById(com.welberel.magicslate.R.id.dotted_line_brush_button);
		((FrameLayout)brushButtons[22]).setOnClickListener
		(
			new DottedLineBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[22])
			)
		);
		
		brushButtons[23]=view.findViewById(com.welberel.magicslate.R.id.rectangle_brush_button);
		((FrameLayout)brushButtons[23]).setOnClickListener
		(
			new RectangleBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[23])
			)
		);
		
		brushButtons[24]=view.findViewById(com.welberel.magicslate.R.id.square_brush_button);
		((FrameLayout)brushButtons[24]).setOnClickListener
		(
			new SquareBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[24])
			)
		);
		
		brushButtons[25]=view.findViewById(com.welberel.magicslate.R.id.circle_brush_button);
		((FrameLayout)brushButtons[25]).setOnClickListener
		(
			new CircleBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[25])
			)
		);
		
		brushButtons[26]=view.findViewById(com.welberel.magicslate.R.id.rectangle_fill_brush_button);
		((FrameLayout)brushButtons[26]).setOnClickListener
		(
			new RectangleFillBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[26])
			)
		);
		
		brushButtons[27]=view.findViewById(com.welberel.magicslate.R.id.square_fill_brush_button);
		((FrameLayout)brushButtons[27]).setOnClickListener
		(
			new SquareFillBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[27])
			)
		);
		
		brushButtons[28]=view.findViewById(com.welberel.magicslate.R.id.circle_fill_brush_button);
		((FrameLayout)brushButtons[28]).setOnClickListener
		(
			new CircleFillBrushClickListener
			(
				this,
				(FrameLayout)(brushButtons[28])
			)
		);

		return view;
	}

	/**
	 * Takes the DrawingView whose BrushSettings this dialog edits.
	 */
	public BrushPickerFragment(DrawingView drawingView)
	{
		this.drawingView=drawingView;
	}
}
