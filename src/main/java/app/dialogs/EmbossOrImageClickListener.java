/*
 * Click handler with two roles chosen by mode: in mode 0 it selects brush 12 in a
 * BrushPickerFragment, and in any other mode the owner is a GalleryAdapter and the view one of its
 * item holders. A gallery click either flips the item's selection or opens the image in
 * MainActivity.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.welberel.magicslate.MainActivity;

import gallery.GalleryAdapter;
import gallery.GalleryImage;

public final class EmbossOrImageClickListener implements View.OnClickListener
{
	public final int mode;
	public final Object owner;
	public final Object view;

	@Override
	public final void onClick(View v)
	{
		// Mode 0 selects the emboss brush; any other mode handles a gallery item click.
		switch(this.mode)
		{
			case 0:
			{
				((BrushPickerFragment)this.owner).selectBrush
				(
					12,
					(FrameLayout)(this.view)
				);
			
				break;
			}
			
			default:
			{
				GalleryAdapter galleryAdapter=((GalleryAdapter)this.owner);
				GalleryAdapter.GalleryItemHolder holder=(GalleryAdapter.GalleryItemHolder)(this.view);
				
				int position=holder.getAdapterPosition();
				
				GalleryImage image=galleryAdapter.items.get(position);
				
				boolean exists=false;
				// Null entries are skipped. The clicked item counts too, so clicking the only
				// selected item deselects it, and later clicks open images again.
				for(GalleryImage in:galleryAdapter.items)
				if(in!=null&&in.selected)
				{
					exists=true;
					break;
				}
				
				// While any item is selected, a click toggles selection instead of opening the image.
				if(exists)
				{
					image.selected=!image.selected;
				
					galleryAdapter.notifyItemChanged
					(
						holder.getAdapterPosition()
					);
				}
				
				else
				{
					Intent intent=new Intent
					(
						galleryAdapter.context,
						MainActivity.class
					);
					
					// NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity
					// starts as its new root.
					intent.setFlags
					(
						Intent.FLAG_ACTIVITY_NEW_TASK |

						Intent.FLAG_ACTIVITY_CLEAR_TASK
					);
						
					Bundle bundle=new Bundle();
					
					// Uri-backed images pass the URI's text and others pass their file path, both
					// under ImageUri.
					bundle.putString
					(
						"ImageUri",
						(
							(image.isUri)?
							(image.uri.toString()):
							(image.path)
						)
					);
						
					intent.putExtras(bundle);
					
					galleryAdapter.context.startActivity(intent);
				}
				
				break;
			}
		}
	}

	public EmbossOrImageClickListener(Object owner, int mode, Object view)
	{
		this.mode=mode;
		this.owner=owner;
		this.view=view;
	}
}
