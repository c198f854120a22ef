// Stand-in for the XRecyclerView library (not served): row clicks an adapter reports; tag tells
// which part of the row was clicked.
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }

    public void onItemLongClick(int position, T model, int tag, F holder) {
    }
}
