package app.dialogs;

import android.view.View;

/**
 * Handles the close button by calling S(false, false) on the brush picker fragment.
 */
public final class CloseButtonClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;

	@Override
	public final void onClick(View v)
	{
		this.fragment.S(false, false);
	}

	public CloseButtonClickListener(BrushPickerFragment fragment)
	{
		this.fragment=fragment;
	}
}
