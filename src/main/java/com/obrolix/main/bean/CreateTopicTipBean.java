package com.obrolix.main.bean;

/**
 * One requirement an account must meet before it can create a topic; status 1 means it is met.
 */
public class CreateTopicTipBean {
    private String title;
    private String content;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
