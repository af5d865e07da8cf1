/*
 * Builds, but does not create, an images subfolder under the app's internal cache directory.
 */
package com.selrelix.base.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    // 拍照图片目录，FileProvider 的 cache-path 覆盖它
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "images");
    }
}
