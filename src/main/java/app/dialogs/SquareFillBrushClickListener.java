/*
 * On click, hands brush index 28 and its stored FrameLayout to BrushPickerFragment.selectBrush,
 * which persists the index, applies the brush and highlights the button.
 */
package app.dialogs;

import android.view.View;
import android.widget.FrameLayout;

public final class SquareFillBrushClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;
	public final FrameLayout button;

	@Override
	public final void onClick(View v)
	{
		this.fragment.selectBrush(28, this.button);
	}

	public SquareFillBrushClickListener(BrushPickerFragment fragment, FrameLayout button)
	{
		this.fragment=fragment;
		this.button=button;
	}
}
