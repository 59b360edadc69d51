/*
 * On click, passes fixed brush index 25 and the FrameLayout it was built with to
 * BrushPickerFragment.selectBrush, which saves, applies and highlights that button.
 */
package app.dialogs;

import android.view.View;
import android.widget.FrameLayout;

public final class AirBrushOvalClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;
	public final FrameLayout button;

	@Override
	public final void onClick(View v)
	{
		this.fragment.selectBrush(25, this.button);
	}

	public AirBrushOvalClickListener(BrushPickerFragment fragment, FrameLayout button)
	{
		this.fragment=fragment;
		this.button=button;
	}
}
