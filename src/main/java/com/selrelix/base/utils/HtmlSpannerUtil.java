/*
 * Turns HTML into Android Spanned text, and escapes plain text into HTML. The HTML can be
 * converted synchronously, or on a background thread that posts the result to a Handler. The async
 * path copies the input into a fresh instance and runs updataHtmlTextView on a new thread. There,
 * img sources are resolved through mImageGetter, getFitImg sizes each image to the target view's
 * width, and the Spanned is sent in a Message. returnBitMapFromNet is a separate, blocking
 * download helper.
 */
package com.selrelix.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HtmlSpannerUtil {
    /**
     * Message.what of every async result, so the receiving Handler can tell these messages apart
     * from its others.
     */
    public final static int HTML_SPANNER_MSG_CODE = 1002;

    private Context mContext;
    private String mStrHtml;
    private Handler mHandler;
    private View mView;

    private ArrayList<String> mImgList = new ArrayList<>();


    /**
     * Holds the parsing thread started most recently; each call replaces it.
     */
    private Thread mThread;

    public HtmlSpannerUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 需要解析的 html代码文本
     *
     * @param strHtml  html字符串
     * @param handler  handle
     * @param listview Spanned的内容 支持　例如加载网络图片
     */
    public void parseToString(String strHtml, Handler handler, View listview) {
        // 每次解析用自己的副本，之后的调用不会改掉仍在解析的线程所读的字段
        final HtmlSpannerUtil job = new HtmlSpannerUtil(mContext);
        job.mStrHtml = strHtml;
        job.mHandler = handler;
        job.mView = listview;
        // When the handler is null or the HTML is null or empty, no thread starts and no message
        // is ever sent.
        if (handler != null && strHtml != null && !"".equals(strHtml)) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 更新TextView来显示HTML文本
                    job.updataHtmlTextView();
                }
            });
            mThread.start();

        }
    }

    // 获取Html形式的字符串，转换并更新到TextView组件上
    private void updataHtmlTextView() {

        Spanned htmlTxt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlTxt = Html.fromHtml(mStrHtml, Html.FROM_HTML_MODE_LEGACY, mImageGetter, null);
        } else {
            htmlTxt = Html.fromHtml(mStrHtml, mImageGetter, null);
        }

        // 发送更新html文本信息
        Message htmlMsg = new Message();
        htmlMsg.what = HTML_SPANNER_MSG_CODE;
        htmlMsg.obj = htmlTxt;
        // The Spanned travels in msg.obj; the handler's own thread processes it, not this worker.
        mHandler.sendMessage(htmlMsg);
    }

    /**
     * Spanned的内容
     *
     * @return Spanned
     */
    public Spanned parseToString(String str) {
        Html.TagHandler loader = null;
        if (str != null && !"".equals(str)) {
            return Html.fromHtml(str, null, loader);
        } else {
            // Null or empty input gives the Spanned for an empty string. No image getter is passed
            // on this path.
            return Html.fromHtml("", null, loader);
        }
    }

    /**
     * 解析文本HTML文本
     *
     * @return html字符串
     */
    public String parseToHtml(String str) {
        // & is replaced first so that the ampersands of the entities added after it are not
        // escaped a second time; e.g. "a<b" becomes "a&lt;b", and a newline becomes <br>. str must
        // not be null.
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace(" ", "&nbsp;").
                replace("'", "&#39;").replace("\"", "&quot;").replace("\n", "<br>");

    }

    /**
     * 图片加载接口
     */
    private Html.ImageGetter mImageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            try {
                // Runs on whichever thread calls Html.fromHtml, which is the worker thread on the
                // async path. If loading throws, null goes back to Html.
                drawable = ImageUtil.getDrawableGlide(mContext, source);
            } catch (Exception e) {
                e.printStackTrace();
                return drawable;
            }
            return getFitImg(drawable);//适应长度

        }
    };

    /**
     * 自适应图片高度和宽度
     *
     * @param drawable Drawable
     * @return Drawable
     */
    private Drawable getFitImg(Drawable drawable) {

        if (drawable == null) {
            return null;
        }
        int writh = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        //如果listView没有值、还没有宽度，或图片没有固有宽高，直接返回原始宽高
        if (mView == null || mView.getWidth() <= 0 || writh <= 0 || height <= 0) {
            return setBitmapSize(drawable, writh, height);
        }
        // Scales to the view's width and keeps the aspect ratio: a 200x100 image in a view 1080
        // pixels wide gives bh = 1080 / 200 * 100 = 540, so the bounds are 1080x540. bw is a
        // float, so the division keeps its fractions.
        float bw = mView.getWidth();
        float bh = bw / writh * height;

        return setBitmapSize(drawable, (int) bw, (int) bh);
    }

    /**
     * 修改drawable的宽高
     */
    private Drawable setBitmapSize(Drawable d, int width, int hight) {
        d.setBounds(0, 0, width, hight);
        return d;
    }

    /**
     * 获取解析的图片
     */
    public ArrayList<String> getParseImagList() {
        // Returns this instance's own list, not a copy.
        return mImgList;
    }

    /**
     * 下载bitmap
     */
    public static Bitmap returnBitMapFromNet(URL url) {
        Log.i("TAG", "returnBitMapFromNet: " + url);
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        // Blocking network I/O, so this must run off the main thread. An IOException or data that
        // cannot be decoded leaves bitmap null.
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) conn.disconnect();
        }
        if (bitmap != null) {
            Log.e("bitmapSize", "bitmapSize = " + bitmap.getByteCount());
        }
        return bitmap;

    }

}
