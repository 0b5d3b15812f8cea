/*
 * Produces lock-screen bitmaps from a raw resource (loadBitmap) or a file path (decodeFile). Both
 * go through decodeSampled, which downsamples against the requested size when the config asks for
 * it. decodeFile then rotates by the EXIF angle, plus a quarter turn for landscape configs, by
 * drawing onto a new ARGB_8888 canvas. Both finish with centerCropScale when centerCrop is set.
 * Each intermediate bitmap is recycled once it is replaced, and errors are logged rather than
 * thrown, leaving null or the last bitmap produced.
 */
package com.example.lockscreen.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    /**
     * 加载bitmap
     */
    public static Bitmap loadBitmap(Context context, BitmapConfig config) {
        // The stream is closed in finally whether decoding succeeds or not; an unknown resource id
        // throws and leaves bitmap null.
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            is = context.getResources().openRawResource(config.resId);

            // 解码
            bitmap = decodeSampled(is, config);

            // 切中间区域
            if (config.centerCrop) {
                // When config.isLandscape() is true the required width and height swap roles, so a
                // 720x1280 config crops to 1280 wide by 720 high.
                bitmap = centerCropScale(bitmap, config.isLandscape() ? config.reqHeight : config.reqWidth, config.isLandscape() ? config.reqWidth : config.reqHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Scales the bitmap until it covers width by height, then cuts the centred window of exactly
     * that size; a null bitmap or a zero size returns the input unchanged.
     */
    private static Bitmap centerCropScale(Bitmap bitmap, float width, float height) {
        if (bitmap == null || width == 0 || height == 0) {
            return bitmap;
        }

        Bitmap temp = null;

        // 保留策略
        Matrix matrix = new Matrix();
        // Taking the larger ratio makes both sides reach the target: a 1000x500 bitmap cut to
        // 400x400 gives max(0.4, 0.8) = 0.8 and scales to 800x400.
        float ratio = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
        matrix.postScale(ratio, ratio);
        temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        // 回收
        if (bitmap != null && bitmap != temp) {
            // The source is recycled only when createBitmap built a new object, because it may
            // hand back the same bitmap when nothing changes.
            bitmap.recycle();
        }
        bitmap = null;

        // Continuing the example, x = (800 - 400) / 2 = 200 and y = 0, so the 400x400 crop comes
        // from the middle; max(0, ...) keeps the offset from going negative.
        int x = Math.max(0, (int) ((temp.getWidth() - width) / 2.0f));
        int y = Math.max(0, (int) ((temp.getHeight() - height) / 2.0f));
        bitmap = Bitmap.createBitmap(temp, x, y, (int) width, (int) height, null, false);

        // 回收
        if (temp != null && temp != bitmap) {
            temp.recycle();
        }
        temp = null;

        return bitmap;
    }

    public static Bitmap decodeFile(BitmapConfig config) {
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            is = new FileInputStream(config.path);
            // 采样缩放
            bitmap = decodeSampled(is, config);

            // 需要旋转
            int angle = readRotation(config.path);
            if (config.isLandscape()) {
                angle += 90;
            }
            if (angle % 360 != 0) {
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(angle, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);

                    float x = 0;
                    float y = 0;

                    // Rotating about the centre leaves the image off the canvas; this picks where
                    // its top-left should land on the target canvas.
                    if (angle == 90) {
                        x = bitmap.getHeight();
                        y = 0;
                    } else if (angle == 270) {
                        x = 0;
                        y = bitmap.getWidth();
                    } else {
                        x = bitmap.getWidth();
                        y = bitmap.getHeight();
                    }

                    // values[2] and values[5] hold where the centred rotation put the top-left
                    // corner; subtracting them and adding x, y moves that corner to the chosen
                    // spot. For example, a 400x300 bitmap turned 90 degrees gets its corner at
                    // (300, 0) on a 300x400 canvas.
                    float[] values = new float[9];
                    matrix.getValues(values);
                    matrix.postTranslate(x - values[2], y - values[5]);

                    // A quarter turn swaps width and height; a half turn keeps them.
                    boolean half = angle == 180;
                    Bitmap temp = Bitmap.createBitmap(half ? bitmap.getWidth() : bitmap.getHeight(), half ? bitmap.getHeight() : bitmap.getWidth(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    Canvas canvas = new Canvas(temp);
                    canvas.drawBitmap(bitmap, matrix, paint);

                    // 回收，重新赋值.
                    if (bitmap != null && bitmap != temp) {
                        bitmap.recycle();
                    }
                    bitmap = temp;
                }
            }

            // 裁剪
            if (config.centerCrop) {
                bitmap = centerCropScale(bitmap, config.isLandscape() ? config.reqHeight : config.reqWidth, config.isLandscape() ? config.reqWidth : config.reqHeight);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 采样缩放 <br/>
     * 只有optimizeSize为true且reqWidth和reqHeight都不为0时才计算采样，否则直接解码。
     */
    private static Bitmap decodeSampled(InputStream is, BitmapConfig config) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        if (config.optimizeSize && config.reqWidth != 0 && config.reqHeight != 0) {
            // 读取宽高
            options.inJustDecodeBounds = true;
            // The bounds-only pass reads the stream, so it is marked here and rewound for the decode below.
            is = new BufferedInputStream(is);
            is.mark(Integer.MAX_VALUE);
            BitmapFactory.decodeStream(is, null, options);
            is.reset();

            // 计算采样
            int inSampleSizeByHeight = (int) Math.ceil(((float) options.outHeight / config.reqHeight));
            int inSampleSizeByWidth = (int) Math.ceil(((float) options.outWidth / config.reqWidth));
            if (inSampleSizeByHeight > 1 && inSampleSizeByWidth > 1) {
                options.inSampleSize = inSampleSizeByHeight > inSampleSizeByWidth ? inSampleSizeByHeight : inSampleSizeByWidth;
            }

            options.inJustDecodeBounds = false;
        }

        return BitmapFactory.decodeStream(is, null, options);
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);

        return file.exists();
    }

    /**
     * Maps the EXIF orientation to clockwise degrees; a missing tag (-1), flipped or transposed
     * orientations, and any read error all give 0.
     */
    private static int readRotation(String photoPath) {
        int rotate = 0;
        try {
            // 获取旋转值
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotate;
    }
}
