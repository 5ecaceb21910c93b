/*
 * Decodes every page image at reduced size once, when built, and hands the bitmaps to a grid. It
 * uses ViewerPagerAdapter's page count and asset paths, so the grid shows the same files the pager
 * shows. Position n in the grid is page n + 1.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;

// A small image of every page, made from the page images themselves.
public class ThumbnailAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Bitmap> thumbnails = new ArrayList<>();

    public ThumbnailAdapter(Context context) {
        this.context = context;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a quarter of the width and height, so a 1200 by 1600 page
        // becomes a 300 by 400 bitmap, a sixteenth of the memory.
        options.inSampleSize = 4;
        int pageCount = ViewerPagerAdapter.countPages(context);
        for (int page = 1; page <= pageCount; page++) {
            try (InputStream in = context.getAssets().open(ViewerPagerAdapter.pagePath(page))) {
                thumbnails.add(BitmapFactory.decodeStream(in, null, options));
            } catch (IOException e) {
                // A missing or unreadable page stops construction with an unchecked exception
                // instead of leaving a gap in the grid.
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override
    public int getCount() {
        return thumbnails.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbnails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when the grid offers one; every cell is 160 pixels tall whatever
        // the bitmap's shape, with 4 pixels of padding.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        image.setPadding(4, 4, 4, 4);
        image.setImageBitmap(thumbnails.get(position));
        return image;
    }
}
