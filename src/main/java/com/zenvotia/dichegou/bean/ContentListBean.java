/*
 * Holds one content entry, with content, content_desc, video_thumb and a numeric type as plain
 * fields that have no checks or defaults. Only toString does more than get or set: it prints every
 * field and quotes the strings. type is stored as given, and nothing in this class ties it to
 * which string fields are filled.
 */
package com.zenvotia.dichegou.bean;

public class ContentListBean {

    private String content;
    private String content_desc;
    private String video_thumb;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_desc() {
        return content_desc;
    }

    public void setContent_desc(String content_desc) {
        this.content_desc = content_desc;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ContentListBean{" +
                "content='" + content + '\'' +
                ", content_desc='" + content_desc + '\'' +
                ", video_thumb='" + video_thumb + '\'' +
                ", type=" + type +
                '}';
    }
}
