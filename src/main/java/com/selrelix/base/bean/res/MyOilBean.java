/*
 * Order response whose content is kept as a raw Gson JsonObject, so the same payload can be parsed
 * again into more than one typed shape later.
 */
package com.selrelix.base.bean.res;

import com.google.gson.JsonObject;

/**
 * 加油订单，content 的 toString() 是 JSON，由 MyOilBean1/MyOilBean2 再解析
 */
public class MyOilBean {

    private String result;
    private String resultNote;
    private JsonObject content;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public JsonObject getContent() {
        return content;
    }
}
