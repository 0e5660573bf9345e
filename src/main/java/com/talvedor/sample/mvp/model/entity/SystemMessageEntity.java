/*
 * Gson model for one messages response. Field names must equal the JSON keys, because no name
 * annotations are used.
 */
package com.talvedor.sample.mvp.model.entity;

import java.util.List;

/**
 * 系统消息一页
 */
public class SystemMessageEntity {
    public List<SystemMessagehoder> list;

    public static class SystemMessagehoder {
        public String anid;
        public String title;
        public String contents;
        public long publishdate;
        public String linktype;
        public String linkurl;
    }
}
