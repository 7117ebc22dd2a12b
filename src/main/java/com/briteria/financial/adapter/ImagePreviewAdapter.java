/*
 * Backs a grid of image previews. Each entry in imagePaths is either a numeric string, parsed as a
 * drawable resource id and shown as a clickable background, or a path loaded with rounded corners.
 * Clicking a resource entry calls openImagePicker. That checks read-storage permission and either
 * requests it, with request code 101 and a rationale dialog when the system asks for one, or
 * starts the multi-image picker with request code 2. The context must be an Activity, because the
 * picker, the rationale dialog and the permission request all cast it.
 */
package com.briteria.financial.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briteria.financial.R;
import com.briteria.financial.util.ImageLoader;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ImagePreviewAdapter extends BaseAdapter {

    /**
     * Stays empty when the constructor gets null; a non-null list passed in is used as the same
     * object.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Handed to the picker as its starting selection, so images picked earlier show as already
     * checked.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    Context context;

    public ImagePreviewAdapter(Context context, ArrayList<String> imagePaths, ArrayList<String> selectedPaths) {
        this.context = context;
        if (imagePaths != null) {
            this.imagePaths = imagePaths;
        }
        if (selectedPaths != null) {
            this.selectedPaths = selectedPaths;
        }
    }


    /**
     * Both branches launch the picker the same way. Below the API 16 check the permission is not
     * examined at all.
     */
    final void openImagePicker() {
        // API 16 及以上系统才检查读取存储的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 判断是否用该权限
            if (ActivityCompat.checkSelfPermission
                    (context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
//                需要请求权限
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        "浏览图片需要您提供浏览存储的权限", 101);
            } else {
//                有访问外部存储器读缓存的权限
                MultiImageSelector selector = MultiImageSelector.create(context);
                selector.showCamera(true);
                // Limits the picker to at most three images in multi-select mode, with a camera
                // entry offered.
                selector.count(3);
                selector.multi();
                selector.origin(selectedPaths);
                // Request code 2 is what the hosting activity must match to receive the picked
                // paths.
                selector.start((Activity) context, 2);
            }
        } else {
            MultiImageSelector selector = MultiImageSelector.create(context);
            selector.showCamera(true);
            selector.count(3);
            selector.multi();
            selector.origin(selectedPaths);
            selector.start((Activity) context, 2);
        }

    }

    /**
     * Every path ends in the same requestPermissions call, so the activity gets one permission
     * result under the given code. On the rationale path that happens only if the user taps the
     * positive button; the negative button just closes the dialog.
     */
    private void requestPermission(final String permissionStr, String tip, final int code) {

//        用户第一次申请权限后拒绝了该权限申请
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionStr)) {
//            弹出主动解释权限使用理由的对话框
            new AlertDialog.Builder((Activity) context)
                    .setTitle("权限拒绝")
                    .setMessage(tip)
//                    点击确定按钮后调用系统权限框申请权限
                    .setPositiveButton("好", new PermissionRequestListener(this, permissionStr, code))
                    .setNegativeButton("拒绝", null)
                    .create().show();
        } else {
//            直接调用系统权限框申请权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{permissionStr}, code);
        }
    }


    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Recycled rows reuse the PreviewViewHolder kept in the view tag, so the ImageView lookup
        // happens once per inflated row.
        PreviewViewHolder holder = null;
        if (view == null) {
            holder = new PreviewViewHolder();
            // The parent is passed for layout params, but attachToRoot is false because the grid
            // attaches the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_preview_gv, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_preview);
            view.setTag(holder);
        } else {
            holder = (PreviewViewHolder) view.getTag();
        }
        String imagePath = imagePaths.get(position);
        // A path that fails to parse throws, and is then loaded as an image path; only the
        // resource entry gets the click handler and background, which an image entry clears off a
        // recycled row.
        try {
            int resId = Integer.parseInt(imagePath);
            holder.imageView.setBackgroundResource(resId);
            holder.imageView.setOnClickListener(new PickImageClickListener(this));
        } catch (Exception e) {
            holder.imageView.setBackgroundResource(0);
            holder.imageView.setOnClickListener(null);
            ImageLoader.loadRoundedCornerImage(context, holder.imageView, imagePath);
        }
        return view;
    }
}
