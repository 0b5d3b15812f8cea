/*
 * Runs one image load on the loader's executor. In the background it decodes a drawable resource
 * whose id arrives as a decimal string and caches the result under that string. The UI-thread step
 * then shows the bitmap only if the view is still tagged with the same string.
 */
package com.example.lockscreen.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

final class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
    final ImageLoader loader;
    private String url;
    private ImageView imageView;

    public ImageLoadTask(ImageLoader loader, ImageView img) {
        this.loader = loader;
        this.imageView = img;
    }

    @Override
    protected final Bitmap doInBackground(Object... params) {
        // Parameters arrive in the order url, height, width, matching ImageLoader.display; a
        // non-numeric url makes parseInt throw NumberFormatException.
        url = (String) params[0];

        int mHeight = (Integer) params[1];
        int mWidth = (Integer) params[2];
        Log.i("LockScreen", "imageUrl:" + url + "  mWidth:" + mWidth + "  mHeight:" + mHeight);
        Context context = loader.context;
        int resId = Integer.parseInt(url);

        // 首先，设置inJustDecodeBounds=true来检查尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        // 计算inSampleSize的值
        options.inSampleSize = 3; // 数值越高，图片尺寸越小

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap != null) {
            loader.cache.put(url, bitmap);
        }

        return bitmap;
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        if (bitmap != null && url != null && imageView != null) {
            // 防止URL与图片错位
            if (imageView.getTag().equals(url)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
