/*
 * Extends WebView with a check for whether the content can still scroll horizontally, using the
 * view's protected scroll measurements.
 */
package galvevo.xiinotes.english;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Whether the content can still scroll horizontally in the given direction (negative = towards the start).
    public boolean canScrollHorizontal(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // The range is the total width minus the visible width. For example, 1000 minus 400 gives
        // 600, and from an offset of 599 onward the content counts as already at the end.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) return offset > 0;
        else return offset < range - 1;
    }
}
