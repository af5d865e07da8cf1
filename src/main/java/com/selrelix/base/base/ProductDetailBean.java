/*
 * Top of a nested, read-only structure whose fields have getters but no setters. It holds result
 * and resultNote, then content, which leads through ProductDetailBean01, ProductDetailBean02 and
 * Results to the list of ProductDetailBean03 items. Any level that is never assigned stays null,
 * so callers must check each step of the chain.
 */
package com.selrelix.base.base;

import java.util.List;

/**
 * 商品详情结果：content.tbk_item_info_get_response.results.n_tbk_item
 */
public class ProductDetailBean {

    private String result;
    private String resultNote;
    private ProductDetailBean01 content;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public ProductDetailBean01 getContent() {
        return content;
    }

    /**
     * Each nested class has exactly one field, which leads to the next level.
     */
    public static class ProductDetailBean01 {
        private ProductDetailBean02 tbk_item_info_get_response;

        public ProductDetailBean02 getTbk_item_info_get_response() {
            return tbk_item_info_get_response;
        }
    }

    public static class ProductDetailBean02 {
        private Results results;

        public Results getResults() {
            return results;
        }
    }

    /**
     * getN_tbk_item returns the list itself, with no copy and no empty default.
     */
    public static class Results {
        private List<ProductDetailBean03> n_tbk_item;

        public List<ProductDetailBean03> getN_tbk_item() {
            return n_tbk_item;
        }
    }
}
