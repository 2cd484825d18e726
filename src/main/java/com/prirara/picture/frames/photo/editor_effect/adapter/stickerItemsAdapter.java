package com.prirara.picture.frames.photo.editor_effect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirara.picture.frames.photo.editor_effect.R;
import com.prirara.picture.frames.photo.editor_effect.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    int pos;
    String path;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<String> items;


    public stickerItemsAdapter(Context c) {
        context = c;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the singleton is fetched here, without init; the loader has to be configured
        // already, as StickersMenuAdapter's constructor does.
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // ImageView cached in the tag; a reused view keeps its holder, which is read back below
        // either way.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view
                    .findViewById(R.id.ivSticker);
            view.setTag(holder);
        }
        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
        holder = (ViewHolder) view.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
        // Tags the image view with the file name it displays, readable later through getTag.
        holder.image.setTag(items.get(position));
        return view;
    }

    /**
     * Returns early on a null or empty list, so calling this before addList does nothing.
     */
    public void clear() {
        if (items == null || items.size() <= 0)
            return;
        items.clear();
    }

    public List<String> getList() {
        return items;
    }

    public void addList(List<String> imgList) {

        // A missing or empty list is replaced by a new ArrayList; a filled one is emptied and
        // reused, so a reference obtained from getList sees the new contents.
        if (items == null || items.size() <= 0) {
            items = new ArrayList<String>();
        } else {
            items.clear();
        }
        items.addAll(imgList);
        // Makes the attached view ask again for getCount and getView.
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int Pos) {
        this.pos = Pos;
    }

    static class ViewHolder {
        public ImageView image;
    }
}
