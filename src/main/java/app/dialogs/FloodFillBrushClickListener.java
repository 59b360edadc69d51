/*
 * On click, passes fixed brush index 16 and the FrameLayout it was built with to
 * BrushPickerFragment.selectBrush, which saves, applies and highlights that button.
 */
package app.dialogs;

import android.view.View;
import android.widget.FrameLayout;

public final class FloodFillBrushClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;
	public final FrameLayout button;

	@Override
	public final void onClick(View v)
	{
		this.fragment.selectBrush(16, this.button);
	}

	public FloodFillBrushClickListener(BrushPickerFragment fragment, FrameLayout button)
	{
		this.fragment=fragment;
		this.button=button;
	}
}
