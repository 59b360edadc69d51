/*
 * Binds a list of GalleryImage items to image views built in code, each decoded at reduced size
 * when bound. A click goes to EmbossOrImageClickListener, which is given this adapter, 1 and the
 * holder. A long press marks the item selected and rebinds it, and binding tints the background of
 * selected items.
 */
package gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.EmbossOrImageClickListener;

import com.welberel.magicslate.R;

import imageloader.MediaStoreRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the saved drawings small; a tap opens one, a long press selects it.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryItemHolder> {
    public final Context context;
    public final ArrayList<GalleryImage> items;

    public GalleryAdapter(Context context, ArrayList<GalleryImage> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public GalleryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sizes are in dp and become pixels here; at density 2 the view is 240 pixels tall with 8
        // pixels of padding.
        float density = context.getResources().getDisplayMetrics().density;
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(120 * density)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int padding = Math.round(4 * density);
        image.setPadding(padding, padding, padding, padding);
        GalleryItemHolder holder = new GalleryItemHolder(image);
        // Listeners are set once, when the holder is made; the long press reads the holder's
        // current position, so a reused holder acts on the item it shows now.
        image.setOnClickListener(new EmbossOrImageClickListener(this, 1, holder));
        image.setOnLongClickListener(v -> {
            items.get(holder.getAdapterPosition()).selected = true;
            notifyItemChanged(holder.getAdapterPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryItemHolder holder, int position) {
        GalleryImage item = items.get(position);
        holder.image.setImageBitmap(thumbnail(item));
        // Zero removes the tint, which a reused view may still carry from a selected item.
        holder.image.setBackgroundColor(item.selected ? context.getColor(R.color.color_selected_drawing) : 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The drawing at a quarter of its size, or null when it cannot be read. */
    public Bitmap thumbnail(GalleryImage item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction, so a 2000 by 1600 drawing
        // decodes to 500 by 400 at a sixteenth of the memory.
        options.inSampleSize = 4;
        // Items that hold a path are opened as file uris, so both kinds decode through the same
        // content-resolver call.
        return MediaStoreRequest.decode(context, item.isUri ? item.uri : Uri.fromFile(new File(item.path)), options);
    }

    public static final class GalleryItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public GalleryItemHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
