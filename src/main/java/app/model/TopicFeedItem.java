package app.model;

import com.obrolix.common.bean.ActiveTopicBean;
import com.obrolix.common.bean.LocationInfo;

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
}
