/*
 * Checks that BitmapLoader.decodeFile both downsamples a JPEG to the requested size and turns it
 * by its EXIF orientation. The photo helper writes a 400x200 JPEG, red on the left half and blue
 * on the right, and stamps an orientation tag into the file. The decode helper asks for 100x50
 * with size optimisation on. The test reads pixels to find out where the red half ended up.
 */
package com.example.lockscreen.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {
    /**
     * A 400x200 JPEG, red on its left half and blue on its right, with the given EXIF orientation.
     */
    private static String photo(int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Fills the whole image with blue first, so that only the left rectangle drawn next is
        // red.
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 200, 200, red);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Rewrites the EXIF block of the saved file in place, so the pixels stay unturned and only
        // the tag says how to turn them.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }

    private static Bitmap decode(int orientation) throws Exception {
        BitmapConfig config = new BitmapConfig();
        config.path = photo(orientation);
        // 100x50 is a quarter of 400x200 in each direction, so the size check below shows the
        // scaling happened.
        config.reqWidth = 100;
        config.reqHeight = 50;
        config.optimizeSize = true;
        return BitmapLoader.decodeFile(config);
    }

    private static boolean isRed(int pixel) {
        // Loose thresholds, because JPEG compression shifts colours slightly away from pure red
        // and blue.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    @Test
    public void decodeSamplesAndTurnsByExif() throws Exception {
        // 270: the left (red) half ends at the bottom of a 50x100 portrait
        Bitmap turned = decode(ExifInterface.ORIENTATION_ROTATE_270);
        assertEquals(50, turned.getWidth());
        assertEquals(100, turned.getHeight());
        // Turning 270 degrees carries the left column of the 100x50 image to the bottom row, so
        // red is expected near y = 90 and not near y = 10.
        assertTrue(isRed(turned.getPixel(25, 90)));
        assertTrue(!isRed(turned.getPixel(25, 10)));

        // 180: same size, the red half on the right
        Bitmap upsideDown = decode(ExifInterface.ORIENTATION_ROTATE_180);
        assertEquals(100, upsideDown.getWidth());
        assertEquals(50, upsideDown.getHeight());
        // Turning 180 degrees mirrors x, so the red half that covered x 0 to 49 now covers x 50 to
        // 99.
        assertTrue(isRed(upsideDown.getPixel(90, 25)));
        assertTrue(!isRed(upsideDown.getPixel(10, 25)));
    }
}
