package com.obrolix.main.bean;

/**
 * One condition the account must meet before it can be cancelled.
 */
public class CancelConditionBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
