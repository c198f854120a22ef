/*
 * AppBarLayout behavior that adjusts nested flings from a scrolling child before passing them to
 * the base behavior. onNestedPreScroll records whether the latest pre-scroll moved up (dy > 0).
 * onNestedFling uses that flag to set the sign of the fling velocity and, for a RecyclerView
 * flinging with negative velocity, to decide the consumed flag.
 */
package com.example.dudao.shopping;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @des AppBarLayout通过Behavior这个类来监听手势实现特效的，那么我们就继承它加以改造。
 */

public class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Set on each nested pre-scroll and read by the next fling.
     */
    private boolean lastScrollUp;

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {

        // Forces the velocity's sign to match the last scroll direction. With lastScrollUp true,
        // -800 becomes 800; with it false, 800 becomes -800.
        if ((velocityY > 0 && !lastScrollUp) || (velocityY < 0 && lastScrollUp)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // The fling counts as consumed once the first attached child's adapter position is
            // past 3. For example, position 5 gives true and position 2 gives false.
            consumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // The direction is recorded after the base behavior has handled the pre-scroll.
        lastScrollUp = dy > 0;
    }
}
