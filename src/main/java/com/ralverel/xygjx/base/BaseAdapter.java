/*
 * A generic RecyclerView adapter. onCreateViewHolder asks the subclass for a binding class and
 * calls its static inflate(LayoutInflater, ViewGroup, boolean) by reflection. onBindViewHolder
 * attaches the shared item click listener, then hands the binding and data to onBindView. The list
 * is held by reference and can be appended to, cleared or swapped, each followed by the matching
 * notify call.
 */
package com.ralverel.xygjx.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/** A list adapter whose rows are view bindings: subclasses name the binding class and fill it. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Set from the parent on each holder creation, so it is null until the first row is created.
     */
    public Context context;
    public ArrayList<T> list;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(ArrayList<T> list) {
        this.list = list;
    }

    public abstract int getItemViewType(int position, T data);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T data, int position, int viewType, ArrayList<T> list);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Bridges RecyclerView's call to the subclass hook and passes along the row's data.
        return getItemViewType(position, list.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        try {
            // The binding class needs the generated static inflate with these three parameter
            // types; otherwise the reflective error is rethrown as IllegalStateException.
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T data = list.get(position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it reflects moves since binding, while data
            // is the item captured at bind time; with no listener set, taps do nothing.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), data);
        });
        onBindView(holder.binding, data, position, getItemViewType(position), list);
    }

    public void addData(T item) {
        list.add(item);
        // The item goes at the end, so its position is the new size minus one: adding to 4 items
        // notifies position 4.
        notifyItemInserted(list.size() - 1);
    }

    public void removeDataAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<T> data) {
        // The new list replaces the reference rather than being copied in, so later changes to the
        // caller's list show up here.
        list = data;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
