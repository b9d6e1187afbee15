/*
 * Feeds the guide pager one page per list entry. Each page shows the drawable whose resource id
 * sits at that position in the list.
 */
package com.sy.vchat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.vchat.R;

import java.util.List;

public class NewGuidanceAdapter extends RecyclerView.Adapter<NewGuidanceAdapter.GuidanceViewHolder> {

    public List<Integer> items;

    public NewGuidanceAdapter(List<Integer> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the pager shows no pages instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GuidanceViewHolder holder, int position) {
        // Each list element is unboxed here, so every element must be non-null.
        GuidanceViewHolder.bindImage(holder, items.get(position).intValue());
    }

    @NonNull
    @Override
    public GuidanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the item layout's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guidance, parent, false);
        return new GuidanceViewHolder(v);
    }

    static class GuidanceViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public GuidanceViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_guidance);
        }

        public static void bindImage(GuidanceViewHolder guidanceViewHolder, int item) {
            guidanceViewHolder.imageView.setImageResource(item);
        }
    }
}
