// Stand-in for the XRecyclerView library (not served): adapter over a list, with the data
// operations and the item-click callback the lists use.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, F> recItemClick;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    // replaces the rows with a copy of the given list (null: none)
    public void setData(List<T> data) {
        if (data != this.data) {
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(T[] data) {
        setData(data == null ? null : Arrays.asList(data));
    }

    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeElement(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeElement(T element) {
        data.remove(element);
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }
}
