/*
 * Turns an image Uri into a file-system path so the file can be opened directly.
 */
package com.selrelix.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class CropUtil {

    // file:// 直接取路径，content:// 查询 DATA 列
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = null;
            // Queries only the DATA column; a null cursor or an empty result leaves path null, so
            // callers must handle a null return.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
            return path;
        }
        // Any scheme other than content, such as file, falls through to the Uri's path component.
        return uri.getPath();
    }
}
