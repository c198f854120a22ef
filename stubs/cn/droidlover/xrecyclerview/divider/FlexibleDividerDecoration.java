// Stand-in for the XRecyclerView library (not served): a divider of one colour and size drawn
// after every row.
package cn.droidlover.xrecyclerview.divider;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint();
    protected final int size;

    protected FlexibleDividerDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> {
        protected final Context context;
        /**
         * Stays 0 (transparent) without colorResId; the library then draws the theme's listDivider
         * drawable instead.
         */
        private int color;
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public T colorResId(int colorResId) {
            color = ContextCompat.getColor(context, colorResId);
            return (T) this;
        }

        // in pixels
        public T size(int size) {
            this.size = size;
            return (T) this;
        }
    }
}
