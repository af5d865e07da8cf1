/*
 * Downsamples a large image by a power-of-two factor, re-encodes it as JPEG at quality 80 and
 * returns the new file's path.
 */
package com.selrelix.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    // 按 2 的倍数缩小到约 480x800，另存到临时目录(即应用缓存目录)，返回新路径
    public static String getSmallPicPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels, so the sample size can be
        // chosen without loading the full bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles while the next halving would still be at least 480 wide or 800 high; a 3000x4000
        // image gets 4 (750x1000), since 8 would give 375x500.
        while (options.outWidth / (inSampleSize * 2) >= MAX_WIDTH
                || options.outHeight / (inSampleSize * 2) >= MAX_HEIGHT) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        // The name carries only the source file name, so same-named sources from different folders
        // overwrite each other.
        File file = new File(System.getProperty("java.io.tmpdir"), "small_" + new File(path).getName());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
