/*
 * On click, hands brush index 17 and its stored FrameLayout to BrushPickerFragment.selectBrush,
 * which persists the index, applies the brush and highlights the button.
 */
package app.dialogs;

import android.view.View;
import android.widget.FrameLayout;

public final class RainbowBrushClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;
	public final FrameLayout button;

	@Override
	public final void onClick(View v)
	{
		this.fragment.selectBrush(17, this.button);
	}

	public RainbowBrushClickListener(BrushPickerFragment fragment, FrameLayout button)
	{
		this.fragment=fragment;
		this.button=button;
	}
}
