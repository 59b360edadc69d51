/*
 * On click, passes fixed brush index 20 and the FrameLayout it was built with to
 * BrushPickerFragment.selectBrush, which saves, applies and highlights that button.
 */
package app.dialogs;

import android.view.View;
import android.widget.FrameLayout;

public final class LineBrushClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;
	public final FrameLayout button;

	@Override
	public final void onClick(View v)
	{
		this.fragment.selectBrush(20, this.button);
	}

	public LineBrushClickListener(BrushPickerFragment fragment, FrameLayout button)
	{
		this.fragment=fragment;
		this.button=button;
	}
}
