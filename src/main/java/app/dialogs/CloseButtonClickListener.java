package app.dialogs;

import android.view.View;

/**
 * Handles the close button by dismissing the brush picker fragment.
 */
public final class CloseButtonClickListener implements View.OnClickListener
{
	public final BrushPickerFragment fragment;

	@Override
	public final void onClick(View v)
	{
		this.fragment.dismiss();
	}

	public CloseButtonClickListener(BrushPickerFragment fragment)
	{
		this.fragment=fragment;
	}
}
