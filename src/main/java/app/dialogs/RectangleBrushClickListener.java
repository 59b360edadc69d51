/*
 * On click, passes fixed brush index 22 and the FrameLayout it was built with to
 * BrushPickerFragment.selectBrush, which saves, applies and highlights that button.
 */
package app.dialogs;

import android.view.View;
import android.widget.FrameLayout;

public final class RectangleBrushClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;
	public final FrameLayout button;

	@Override
	public final void onClick(View v)
	{
		this.fragment.selectBrush(22, this.button);
	}

	public RectangleBrushClickListener(BrushPickerFragment fragment, FrameLayout button)
	{
		this.fragment=fragment;
		this.button=button;
	}
}
