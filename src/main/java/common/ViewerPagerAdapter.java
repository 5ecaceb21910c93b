/*
 * Serves the notes pages to a ViewPager, each as a zoomable ExtendedWebView that loads its image
 * from the assets. The page count is read once, when the adapter is built. countPages and pagePath
 * are shared with ThumbnailAdapter, so pages and thumbnails agree.
 */
package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.io.UncheckedIOException;

import galvevo.xiinotes.english.ExtendedWebView;

// One page of the notes per item: the pages are images shipped in the assets as pages/1.png onwards.
public class ViewerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int pageCount;

    public ViewerPagerAdapter(Context context) {
        this.context = context;
        pageCount = countPages(context);
    }

    static int countPages(Context context) {
        try {
            // Counts every entry under the pages folder, so the files must be numbered 1 up to
            // that count with nothing else in the folder.
            return context.getAssets().list("pages").length;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String pagePath(int page) {
        return "pages/" + page + ".png";
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ExtendedWebView page = new ExtendedWebView(context, null);
        page.getSettings().setBuiltInZoomControls(true);
        // Pager positions start at 0 and page files at 1, so position 0 loads page 1 and position
        // 142 loads page 143.
        page.loadUrl("file:///android_asset/" + pagePath(position + 1));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The web view itself is the key returned by instantiateItem, so identity is the match.
        return view == object;
    }
}
