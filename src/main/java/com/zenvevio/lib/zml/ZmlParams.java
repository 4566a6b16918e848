/*
 * Read-only holder for what a Zml page needs: data and link URLs, JSON data, headers, pages,
 * options and a title. ZmlParamsBuilder collects these through chained setters, and build wraps
 * the builder itself, so each getter reads the builder's current field. Values that were never set
 * stay null.
 */
package com.zenvevio.lib.zml;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmlParams {
    /**
     * The builder is kept, not copied, so changing it after build changes what this object
     * returns.
     */
    private ZmlParamsBuilder builder;


    public ZmlParams(ZmlParamsBuilder builder){
        this.builder = builder;
    }
    public JSONArray getPages() {
        return builder.pages;
    }

    public ZmlParamsBuilder getBuilder() {
        return builder;
    }

    public String getDataUrl() {
        return builder.dataUrl;
    }

    public JSONObject getDataJson() {
        return builder.dataJson;
    }

    public String getLinkUrl() {
        return builder.linkUrl;
    }

    public JSONObject getOptions() {
        return builder.options;
    }

    public String getTitle() {
        return builder.title;
    }

    public JSONObject getHeader() {
        return builder.header;
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining; none of them
     * validates, so checks such as the one in ZmlBrowseFragment.setParams are done elsewhere.
     */
    public static class ZmlParamsBuilder{
        private String dataUrl;
        private JSONObject dataJson;
        private String linkUrl;
        private JSONObject header;
        private JSONArray pages;
        private JSONObject options;
        private String title;


        public ZmlParamsBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public ZmlParamsBuilder setDataUrl(String dataUrl){
            this.dataUrl = dataUrl;
            return this;
        }

        public ZmlParamsBuilder setDataJson(JSONObject dataJson){
            this.dataJson = dataJson;
            return this;
        }

        public  ZmlParamsBuilder setLinkUrl(String linkUrl){
            this.linkUrl = linkUrl;
            return this;
        }

        public  ZmlParamsBuilder setHeader(JSONObject header){
            this.header = header;
            return this;
        }

        public  ZmlParamsBuilder setPages(JSONArray pages){
            this.pages = pages;
            return this;
        }

        public  ZmlParamsBuilder setOptions(JSONObject options){
            this.options = options;
            return this;
        }

        /**
         * Each call returns a new ZmlParams that shares this builder.
         */
        public ZmlParams build(){
            return new ZmlParams(this);
        }
    }


}
