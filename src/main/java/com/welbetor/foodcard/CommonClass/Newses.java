package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps news items in insertion order and by code. A repeated code replaces the earlier map entry,
 * but both stay in ITEMS, so size() counts distinct codes only.
 */
public class Newses {

    public List<News> ITEMS = new ArrayList<News>();
    public Map<String, News> ITEM_MAP = new HashMap<String, News>();

    public void addItem(News news) {
        ITEMS.add(news);
        ITEM_MAP.put(news.code, news);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    public int size() {
        return ITEM_MAP.size();
    }

    public News get(int position) {
        return ITEMS.get(position);
    }

    /**
     * Returns null when no news item has that code.
     */
    public News get(String code) {
        return ITEM_MAP.get(code);
    }

    /**
     * One news message. id is its row in the local news table; isNew is 1 until the message has
     * been read, as NewsDAO stores it.
     */
    public static class News {
        private long id = 0;
        private String code = "";
        private String name = "";
        private String desc = "";
        private String imageURL = "";
        private String smallImageURL = "";
        /**
         * Every constructor leaves this at 1; only setIsNew changes it.
         */
        private short isNew = 1;

        public News() {
        }

        public News(String code, String name, String desc, String imageURL, String smallImageURL) {
            this.code = code;
            this.name = name;
            this.desc = desc;
            this.imageURL = imageURL;
            this.smallImageURL = smallImageURL;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getSmallImageURL() {
            return smallImageURL;
        }

        public void setSmallImageURL(String smallImageURL) {
            this.smallImageURL = smallImageURL;
        }

        public short getIsNew() {
            return isNew;
        }

        /**
         * The int is narrowed to short, as CouponTx does.
         */
        public void setIsNew(int isNew) {
            this.isNew = (short) isNew;
        }
    }
}
