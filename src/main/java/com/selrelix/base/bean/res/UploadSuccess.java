/*
 * Upload response with status, note and the stored image url, each exposed only through a getter.
 */
package com.selrelix.base.bean.res;

/**
 * 上传图片结果，url 为图片路径
 */
public class UploadSuccess {

    private String result;
    private String resultNote;
    private String url;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getUrl() {
        return url;
    }
}
