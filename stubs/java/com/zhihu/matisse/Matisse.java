package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse (image picker, not served here). The picking is done by Android (see
 * SelectionCreator). A picked content Uri has no file path, so obtainPathResult copies its bytes
 * into the app cache and answers that file's path.
 */
public final class Matisse {

    // 取结果时复制文件用，来自 from(Activity)
    private static Context appContext;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * Real Matisse reads a list of paths from the result Intent's extras; this stub copies the
     * single content Uri into a cache file, and answers null on a missing Uri or a read failure.
     */
    public static List<String> obtainPathResult(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return Collections.singletonList(file.getAbsolutePath());
    }
}
