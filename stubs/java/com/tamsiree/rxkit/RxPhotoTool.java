package com.tamsiree.rxkit;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for RxKit's RxPhotoTool (not served here): asks Android for a picture.
 */
public class RxPhotoTool {

    // ScanActivity 按这个请求码读取结果
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }
}
