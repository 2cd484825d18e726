/*
 * Lets the user crop an image named by the imageuri intent extra, choosing free cropping or a
 * fixed aspect ratio from a horizontal bottom menu. onCreate binds the views and menu, loads the
 * bitmap synchronously, then sizes the crop frame once layout has measured the screen. Saving
 * passes the cropped bitmap to setFinalCropedImage and routes to either the shape screen or the
 * edit screen, chosen by typeActivity, through the ad helper, then closes this screen.
 */
package com.prirara.picture.frames.photo.editor_effect.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.prirara.picture.frames.photo.editor_effect.Interface.bottomMenuItemClickListener;
import com.prirara.picture.frames.photo.editor_effect.R;
import com.prirara.picture.frames.photo.editor_effect.adapter.BottomMenuAdapter;
import com.prirara.picture.frames.photo.editor_effect.app.Ads;
import com.prirara.picture.frames.photo.editor_effect.constants.Constants;
import com.prirara.picture.frames.photo.editor_effect.model.BottomMenuModel;
import com.prirara.picture.frames.photo.editor_effect.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseActivity {

    ImageView btnClose, btnSave;
    /**
     * Full-size bitmap as loaded; the crop view is given only a scaled copy of it.
     */
    Bitmap origBitmap;
    CropImageView iv_cropimage;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    private ImageLoader imageLoader;
    /**
     * Display options shared from Constants and used for the synchronous image load below.
     */
    public DisplayImageOptions options = Constants.options;
    private Ads ads;

    //BottomMenu
    private RelativeLayout ration_16_9, ration_9_16, ration_1_1, ration_3_2, ration_free;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    /**
     * Filled in loadMenu with the crop ratio entries; the click listener looks items up here by
     * position.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must run first, because it fetches the ImageLoader singleton and finds the buttons that
        // get listeners next.
        initCrop();
        ads = new Ads(getApplicationContext());
        // The loader has to be initialised before loadImageSync is called further down.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded image, or a crop view that yields no crop, the screen simply
                // closes without moving on.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    CropActivity.this.finish();
                    return;
                }
                // Hands the cropped bitmap to setFinalCropedImage, which is declared outside this
                // class, before the next screen is chosen.
                setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent intent;
                // A typeActivity value of 1 routes to the shape screen, and any other value goes
                // to the edit screen.
                if (typeActivity == 1) {
                    intent = new Intent(CropActivity.this, ShapeActivity.class);
                } else {
                    intent = new Intent(CropActivity.this, EditActivity.class);
                }
                // The intent goes to the ad helper instead of being started here, and this screen
                // finishes right after the helper is called.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ads.showInterstitial(intent);
                finish();

            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CropActivity.this.finish();
            }
        });


        // A missing imageuri extra gives null here, and the startsWith checks below would then
        // throw a NullPointerException.
        String uri = getIntent().getStringExtra("imageuri");


        // Content and file URIs are passed as they are. Anything else is treated as a plain file
        // path and gets the file scheme added.
        if (uri.startsWith("content://") || uri.startsWith("file://")) {
            // loadImageSync blocks the main thread until decoding ends and may return null, in
            // which case setCropLayout does nothing.
            origBitmap = imageLoader.loadImageSync(uri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + uri, options);
        }
        setCropLayout(origBitmap);


    }

    /**
     * Fits the bitmap inside main_layout while keeping its aspect ratio, sizes the crop frame to
     * match, and shows the cropper; a null bitmap does nothing.
     */
    private void setCropLayout(final Bitmap bitmap) {

        if (bitmap != null) {

            // Posted so the code runs after layout, when main_layout reports its real width and
            // height instead of zero.
            main_layout.post(new Runnable() {
                @Override
                public void run() {

                    int imageHeight, imageWidth;
                    // The aspect ratios decide the fit: a container wider than the image fixes the
                    // height, otherwise the width is fixed. For example, a 1080x1500 layout (0.72)
                    // and a 4000x3000 photo (1.33) fix the width at 1080, and the height becomes
                    // 1080*3000/4000 = 810.
                    if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                        imageHeight = main_layout.getHeight();
                        imageWidth = imageHeight * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        imageWidth = main_layout.getWidth();
                        imageHeight = imageWidth * bitmap.getHeight() / bitmap.getWidth();
                    }


                    // The crop view only ever sees this unfiltered, screen-sized copy, not
                    // origBitmap.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false);


                    // The frame matches the fitted image size and is centred, so the crop handles
                    // line up with the image edges.
                    RelativeLayout.LayoutParams cropFrameParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    cropFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(cropFrameParams);

                    iv_cropimage.setImageBitmap(scaledBitmap);

                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    // Raised above its sibling views so the cropper is drawn on top.
                    rl_cropper_layout.bringToFront();

                }
            });
        }

    }


    public void initCrop() {

        // loadMenu looks up its own RecyclerView, so it can run before the other views are found.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);

    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        //BottomMenuRecyclerView
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        // The crop ratio entries come from MenuLoad, and their item ids drive the switch in the
        // click listener; they are added after the adapter is set, so a refresh follows.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    //BottomMenu ClickListener
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Centres the tapped item: the offset is half the list width minus half the item
            // width, so a 1080 px list and a 200 px item give 540 - 100 = 440 px.
            int scrollItemPosition = BottomMenuRecyclerView.getChildPosition(v);
            int scrollOffset = BottomMenuRecyclerView.getWidth() / 2 - (v.getWidth()) / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(scrollItemPosition, scrollOffset);


            // The item is looked up by the reported position, while scrolling uses the view's
            // child position. Ids 1 to 12 select free cropping or a fixed ratio, and any other id
            // leaves the crop view unchanged.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    // Free cropping: the selection can take any shape.
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:

                    iv_cropimage.setFixedAspectRatio(true);
                    // Square crop.
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:

                    iv_cropimage.setFixedAspectRatio(true);
                    // Ratios are given as width then height, so 3,2 in the next case is landscape
                    // and 2,3 after it is portrait.
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:

                    iv_cropimage.setFixedAspectRatio(true);
                    // Landscape 16:9; case 12 gives the matching portrait ratio.
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:

                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

            }
        }
    };


    /**
     * Inserts the bitmap into the device's shared image collection with the title Title, and
     * parses the returned path string as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);


        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
