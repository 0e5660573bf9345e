/*
 * Read-only holder that Gson fills from the page's contact JSON by matching field names. It has no
 * setters.
 */
package com.talvedor.sample.mvp.model.entity;

/**
 * 页面传来的职位联系方式
 */
public class WebDetailEntity {
    private int contacttype;
    private int opentype;
    private String contact;

    public int getContacttype() {
        return contacttype;
    }

    public int getOpentype() {
        return opentype;
    }

    public String getContact() {
        return contact;
    }
}
