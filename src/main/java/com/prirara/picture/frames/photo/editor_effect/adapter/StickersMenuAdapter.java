/*
 * Lists thumbnail images from app assets in a RecyclerView and highlights one selected entry. Each
 * list entry is a file name; onBindViewHolder joins it to an asset folder chosen by the
 * flag_frame_shape string resource and loads it asynchronously through the shared Universal Image
 * Loader instance. Selection is a single index: a click notifies the listener, stores the position
 * and rebinds all rows, and setSel does the same from code without the listener. The three path
 * fields are only stored and returned for callers; binding never reads them.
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

import com.prirara.picture.frames.photo.editor_effect.Interface.stickersMenuItemClickListener;
import com.prirara.picture.frames.photo.editor_effect.R;
import com.prirara.picture.frames.photo.editor_effect.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends
        RecyclerView.Adapter<StickersMenuAdapter.MenuItemViewHolder> {
    /**
     * Options come from the shared Constants, so every adapter using optionsadapter caches and
     * displays thumbnails alike.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * -1 means no row is highlighted.
     */
    int pos = -1;
    String path;
    String pathOverlay;
    String pathOverlayMask;
    Context context;
    stickersMenuItemClickListener listener;
    private List<String> BottomMenuList;
    private ImageLoader imageLoader;
    public StickersMenuAdapter(Context context, List<String> BottomMenuList, stickersMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
        // The loader is a process-wide singleton, configured here with default settings before any
        // row is bound.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);
        final MenuItemViewHolder mViewHolder = new MenuItemViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, so a recycled holder reports
                // the row it currently shows.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, final int position) {
        if (context.getString(R.string.flag_frame_shape).equals("frame")) {
            imageLoader.displayImage("assets://mask/type2/" + BottomMenuList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("shape")) {
            imageLoader.displayImage("assets://shape_blur_thumb/" + BottomMenuList.get(position), holder.imageView, options);
        } else if (context.getString(R.string.flag_frame_shape).equals("overlay")) {
            imageLoader.displayImage("assets://overlay_thumb/" + BottomMenuList.get(position), holder.imageView, options);
        }
        // The selected row gets Stickers_Background, every other row white, so a rebind after a
        // selection change repaints all of them.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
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

    public void setpath(String path) {
        this.path = path;
    }

    public void setpathOverlay(String pathOverlay) {
        this.pathOverlay = pathOverlay;
    }

    public void setpathOverlayMask(String pathOverlayMask) {
        this.pathOverlayMask = pathOverlayMask;
    }

    public String getpathOverlay() {
        return this.pathOverlay;
    }

    public String getpathOverlayMask() {
        return this.pathOverlayMask;
    }

    /**
     * Returns the backing list itself, so edits made through it are what the adapter shows after
     * the next notify call.
     */
    public List<String> getList() {
        return BottomMenuList;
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
