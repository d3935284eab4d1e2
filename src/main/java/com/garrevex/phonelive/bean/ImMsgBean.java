/*
 * Holds one interaction-message row as fastjson reads it. The server's lower-case and snake-case
 * keys (sourceid, uid, user_nickname, parent_content, video_thumb, addtime, comment_info) map onto
 * the camel-case properties through @JSONField. Each of these names is set on both the getter and
 * the setter with the same value, so one key serves parsing and writing. type, source, avatar,
 * content and thumb carry no annotation and use the key fastjson derives from the property name.
 */
package com.garrevex.phonelive.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obrolix.common.bean.PostCommentBean;

/**
 * One row of the interaction message lists (comments, @-mentions, likes): who acted (fromUid,
 * userName, avatar), on what (source 1 = a post, 2 = a comment; sourceId; thumb / videoThumb of
 * the post), the text (content, and parentContent of the comment replied to), when (addTime),
 * and for comment rows the comment itself (commentInfo). type tells the kind of row.
 */
public class ImMsgBean {
    /**
     * A primitive, so it stays 0 when the JSON has no type key.
     */
    private int type;
    /**
     * Also 0 when absent, which is neither 1 (a post) nor 2 (a comment).
     */
    private int source;
    private String sourceId;
    private String fromUid;
    private String userName;
    private String avatar;
    private String content;
    private String parentContent;
    private String thumb;
    private String videoThumb;
    /**
     * Kept as the server's string; nothing here turns it into a time.
     */
    private String addTime;
    /**
     * Read from the nested comment_info object; null when that key is absent.
     */
    private PostCommentBean commentInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @JSONField(name = "sourceid")
    public String getSourceId() {
        return sourceId;
    }

    @JSONField(name = "sourceid")
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @JSONField(name = "uid")
    public String getFromUid() {
        return fromUid;
    }

    @JSONField(name = "uid")
    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    @JSONField(name = "user_nickname")
    public String getUserName() {
        return userName;
    }

    @JSONField(name = "user_nickname")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @JSONField(name = "parent_content")
    public String getParentContent() {
        return parentContent;
    }

    @JSONField(name = "parent_content")
    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "video_thumb")
    public String getVideoThumb() {
        return videoThumb;
    }

    @JSONField(name = "video_thumb")
    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    @JSONField(name = "addtime")
    public String getAddTime() {
        return addTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the held object itself, so changes made through it show in this row.
     */
    @JSONField(name = "comment_info")
    public PostCommentBean getCommentInfo() {
        return commentInfo;
    }

    @JSONField(name = "comment_info")
    public void setCommentInfo(PostCommentBean commentInfo) {
        this.commentInfo = commentInfo;
    }
}
