/*
 * Decides whether a horizontal drag turns the page or scrolls inside it, by asking an
 * ExtendedWebView page whether it can still scroll that way.
 */
package galvevo.xiinotes.english;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

// The pager of the notes: a page that is zoomed in and can still scroll sideways keeps the swipe.
public class WebViewPager extends ViewPager {

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ExtendedWebView) {
            // A drag to the right gives a positive dx, which means the page would scroll left,
            // hence the sign flip.
            return ((ExtendedWebView) v).canScrollHorizontal(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
