package app.model;

import com.obrolix.common.bean.ActiveTopicBean;
import com.obrolix.common.bean.LocationInfo;

import app.dispatch4.LocalMediaItem;

import java.util.List;

/**
 * 话题信息流单项数据模型
 */
public final class TopicFeedItem {
    public int sortOrder;
    public String title;
    public String content;
    public ActiveTopicBean topic;
    public LocationInfo location;
    public Long timestamp;
    public Integer replyCount;
    public List images;
    /** Publish state of the task; 0 while it waits to be sent. */
    public int status;

    /** Post kind (0 text, 1 images, 2 video, 3 voice): {@link #sortOrder} under the post screen's name. */
    public int getType() {
        return sortOrder;
    }

    public void setType(int type) {
        sortOrder = type;
    }

    /** The files to upload ({@link #images}). */
    public List<LocalMediaItem> getMediaItems() {
        return images;
    }

    public void setMediaItems(List<LocalMediaItem> mediaItems) {
        images = mediaItems;
    }

    /** Video length in ms, kept in {@link #timestamp} (the publish step reads it there). */
    public Long getVideoDuration() {
        return timestamp;
    }

    public void setVideoDuration(Long videoDuration) {
        timestamp = videoDuration;
    }
}
