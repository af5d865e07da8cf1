package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for AllenVersionChecker's DownloadBuilder (update library, not served here).
 * executeMission shows the app's own dialog. Its view "versionchecklib_version_dialog_commit"
 * downloads the file over HTTP into the app's files dir on a background thread, reporting
 * progress and the outcome on the main thread; "versionchecklib_version_dialog_cancel" or the back
 * key cancels the dialog, which is handed to the OnCancelListener.
 * No downloading dialog or notification is shown, and the file is always downloaded again.
 */
public class DownloadBuilder {

    private final UIData uiData;
    private OnCancelListener onCancelListener;
    private APKDownloadListener apkDownloadListener;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        // This stub needs a custom dialog listener and an OnCancelListener, and without them it
        // fails with a null reference, while the library shows its own default dialog when no
        // custom one is set.
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        // 库的 R 不在这里，按名字找 id
        dialog.findViewById(id(context, "versionchecklib_version_dialog_commit")).setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel")).setOnClickListener(v -> dialog.cancel());
        // 返回键取消弹框时同取消按钮
        dialog.setOnCancelListener(d -> onCancelListener.onCancel());
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = uiData.getDownloadUrl();
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(context.getFilesDir(), name != null ? name : "update.apk");
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                int reported = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != reported) {
                            reported = progress;
                            main.post(() -> apkDownloadListener.onDownloading(progress));
                        }
                    }
                }
                // This stub only tells the listener about the success, while the library also
                // starts installing the downloaded APK.
                main.post(() -> apkDownloadListener.onDownloadSuccess(file));
            } catch (IOException e) {
                file.delete();
                main.post(() -> apkDownloadListener.onDownloadFail());
            }
        }).start();
    }
}
