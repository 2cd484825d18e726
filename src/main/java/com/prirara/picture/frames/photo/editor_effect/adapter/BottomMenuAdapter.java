/*
 * Shows a row of icon items in a RecyclerView from a list of BottomMenuModel entries and keeps one
 * item highlighted as selected. A click on a row first passes the view and its adapter position to
 * the listener, then records that position in pos and rebinds every row, so onBindViewHolder
 * paints the chosen row black_02 and all others white. setSel moves the highlight from code the
 * same way, without calling the listener.
 */
package com.prirara.picture.frames.photo.editor_effect.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.picture.frames.photo.editor_effect.Interface.bottomMenuItemClickListener;
import com.prirara.picture.frames.photo.editor_effect.R;
import com.prirara.picture.frames.photo.editor_effect.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends
        RecyclerView.Adapter<BottomMenuAdapter.MenuItemViewHolder> {
    /**
     * Selected position; -1 matches no row, so nothing is highlighted until a click or setSel.
     */
    int pos = -1;
    Context context;
    bottomMenuItemClickListener listener;
    private List<BottomMenuModel> BottomMenuList;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);


        // Final so the click handler below can ask the holder for its position at click time,
        // which after recycling is the row it currently shows, not the one it was created for.
        final MenuItemViewHolder mViewHolder = new MenuItemViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // Rebinding every row is what removes the highlight from the previously selected
                // row; refreshing only the clicked row would leave two rows highlighted.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, final int position) {
        // The model's getImage value is used directly as a drawable resource id.
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    public void setSel(int pos1) {
        this.pos = pos1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
