/*
 * Coordinator layout behavior that slides its attached view out of sight while content scrolls
 * down and back into place while it scrolls up. CoordinatorLayout calls onStartNestedScroll first,
 * and only when that accepts does onNestedPreScroll receive the deltas that pick the animation
 * direction.
 */
package galvevo.xiinotes.english;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class ScrollHandler extends CoordinatorLayout.Behavior<View> {

    public ScrollHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Negative dy means scrolling toward the top; a dy of zero leaves the view where it is.
        if (dy < 0) {
            showView(child);
        } else if (dy > 0) {
            hideView(child);
        }
    }

    private void hideView(View child) {
        // Translating by the view's own height moves it fully below its laid-out position.
        child.animate().translationY(child.getHeight());
    }

    private void showView(View child) {
        child.animate().translationY(0);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes) {
        // Only the exact vertical axis value is accepted, so horizontal or combined scrolls never
        // reach onNestedPreScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}
