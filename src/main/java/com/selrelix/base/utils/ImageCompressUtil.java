/*
 * Re-encodes an image as JPEG at falling quality until it fits a size limit, then writes the bytes
 * beside the source.
 */
package com.selrelix.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    /**
     * The limit is in kilobytes, and the check uses integer division, so up to 101*1024-1 bytes
     * still passes.
     */
    private static final int MAX_KB = 100;

    // 降低质量直到不超过 100KB，写到原图同目录的 compress_ 文件
    public static File compressImage(String path) {
        File src = new File(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down from 100 through 90 to 10 and stops there even if the output is still
        // too large; the file is then written at quality 10.
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The output name is derived from the source name, so compressing the same path twice
        // overwrites the earlier result.
        File file = new File(src.getParentFile(), "compress_" + src.getName());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
