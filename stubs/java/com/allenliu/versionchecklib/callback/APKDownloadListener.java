package com.allenliu.versionchecklib.callback;

import java.io.File;

/**
 * Stand-in for AllenVersionChecker's download callback (update library, not served here).
 */
public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
