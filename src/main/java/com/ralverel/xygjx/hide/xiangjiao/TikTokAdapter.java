/*
 * Supplies one full-page item per map in the list, but binds nothing from the maps themselves:
 * each bind only makes the page's thumbnail visible again. The list is held by reference, so the
 * item count follows whatever the owner adds to that same list.
 */
package com.ralverel.xygjx.hide.xiangjiao;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.xygjx.databinding.ItemTikTokBinding;
import com.ralverel.xygjx.widget.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;

/** Pages of the xiangjiao video feed; XjTwoFragment puts the one VideoView into the page that plays. */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TikTokView mTikTokView;
        public final TextView title;
        public final FrameLayout mPlayerContainer;

        VideoHolder(ItemTikTokBinding binding) {
            super(binding.getRoot());
            mTikTokView = binding.tiktokView;
            title = binding.tiktokView.title;
            mPlayerContainer = binding.container;
            // Tagging the item view with its holder lets code that has only the page's view get
            // the holder back through getTag.
            itemView.setTag(this);
        }
    }

    private final ArrayList<HashMap<String, Object>> list;

    public TikTokAdapter(ArrayList<HashMap<String, Object>> list) {
        // Kept by reference, not copied, so getItemCount reflects items added to this same list
        // later.
        this.list = list;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new VideoHolder(ItemTikTokBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // Every bind resets the thumbnail to visible, so a recycled page starts with its cover
        // shown whatever state it was left in.
        holder.mTikTokView.thumb.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
