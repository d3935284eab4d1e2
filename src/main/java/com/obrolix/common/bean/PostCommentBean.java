/*
 * Represents a comment on a post together with its loaded replies, forming a tree whose JSON keys
 * fastjson maps through the annotated accessors. setChildList links each reply back to its parent.
 * The display checks isFirstChild, needShowExpand and needShowCollapsed are asked of a reply with
 * its parent passed in. They compare the reply by identity with the first or last loaded child,
 * and compare the loaded count with the parent's reply count. Parcelling covers only part of the
 * state: mChildPage returns to 1, isFriend to 0 and mParentNodeBean to null, and mReplyContent is
 * rebuilt on demand.
 */
package com.obrolix.common.bean;

import app.media.EmojiSpans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.android.material.datepicker.BeanParcelCreator;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PostCommentBean implements Parcelable {

    /**
     * 评论id
     */
    private String mId;

    /**
     * 评论人uid
     */
    private String mUid;

    /**
     * 回复人uid
     */
    private String mToUid;

    /**
     * 贴子id
     */
    private String mActiveId;

    /**
     * 主评论id
     */
    private String mCommentId;

    /**
     * 父级id
     */
    private String mParentId;

    /**
     * 召唤@信息
     */
    private String mAtInfo;

    /**
     * 评论内容
     */
    private String mContent;

    /**
     * 喜欢数
     */
    private String mLikeNum;

    /**
     * 添加日期
     */
    private String mAddTime;

    /**
     * 是否喜欢
     */
    private int mIsLike;

    /**
     * 回复数
     */
    private int mReplyNum;

    /**
     * 日期时间
     */
    private String mDatetime;

    /**
     * 主评论人信息
     */
    private UserBean mUserBean;

    /**
     * 回复人信息
     */
    private UserBean mToUserBean;

    /**
     * 子评论列表
     */
    private List<PostCommentBean> mChildList;

    /**
     * 楼主是否点赞.
     */
    private int isAuthorLike;

    /**
     * 标识是否是父节点.
     */
    private boolean mParentNode;

    /**
     * 父节点时用于分页前端设计的字段，不与后端同步.
     */
    private int mChildPage = 1;

    /**
     * 是否关注标识.
     */
    private int isFriend;

    /**
     * 是否是粉丝.
     */
    private int isFans;

    /**
     * Back-reference to the comment whose reply list holds this one, assigned when the parent's
     * setChildList runs.
     */
    private PostCommentBean mParentNodeBean;

    /**
     * 是否是第一个评论.
     */
    private int isFirst;

    /**
     * 不和后端数据同步，用于实际显示的内容.
     */
    private CharSequence mReplyContent;

    public PostCommentBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order
     * (mAtInfo comes after mAddTime). Any change must be made on both sides.
     */
    public PostCommentBean(Parcel in) {
        mId = in.readString();
        mUid = in.readString();
        mToUid = in.readString();
        mActiveId = in.readString();
        mCommentId = in.readString();
        mParentId = in.readString();
        mContent = in.readString();
        mLikeNum = in.readString();
        mAddTime = in.readString();
        mAtInfo = in.readString();
        mIsLike = in.readInt();
        mReplyNum = in.readInt();
        mDatetime = in.readString();
        // Uses UserBean's class loader so the nested Parcelable can be found; a null written here
        // is read back as null.
        mUserBean = in.readParcelable(UserBean.class.getClassLoader());
        mToUserBean = in.readParcelable(UserBean.class.getClassLoader());
        // Rebuilds each reply through CREATOR, recursing down the tree. This bypasses
        // setChildList, so unparcelled replies have no parent link, and a null list written by
        // writeTypedList comes back null.
        mChildList = in.createTypedArrayList(CREATOR);
        // The boolean travels as one byte: 1 for true, 0 for false.
        mParentNode = in.readByte() != 0;
        isFirst = in.readInt();
        isAuthorLike = in.readInt();
        isFans = in.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mUid);
        dest.writeString(mToUid);
        dest.writeString(mActiveId);
        dest.writeString(mCommentId);
        dest.writeString(mParentId);
        dest.writeString(mContent);
        dest.writeString(mLikeNum);
        dest.writeString(mAddTime);
        dest.writeString(mAtInfo);
        dest.writeInt(mIsLike);
        dest.writeInt(mReplyNum);
        dest.writeString(mDatetime);
        dest.writeParcelable(mUserBean, flags);
        dest.writeParcelable(mToUserBean, flags);
        // Each reply is written with its own writeToParcel, so the whole reply tree is nested in
        // this parcel.
        dest.writeTypedList(mChildList);
        dest.writeByte((byte) (mParentNode ? 1 : 0));
        dest.writeInt(isFirst);
        dest.writeInt(isAuthorLike);
        dest.writeInt(isFans);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The creator is built from BeanParcelCreator with selector 10. The constructor relies on it for
     * the nested child list.
     */
    public static final Creator<PostCommentBean> CREATOR = new BeanParcelCreator(10);

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @JSONField(name = "touid")
    public String getToUid() {
        return mToUid;
    }

    @JSONField(name = "touid")
    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    @JSONField(name = "dynamicid")
    public String getActiveId() {
        return mActiveId;
    }

    @JSONField(name = "dynamicid")
    public void setActiveId(String activeId) {
        mActiveId = activeId;
    }

    @JSONField(name = "commentid")
    public String getCommentId() {
        return mCommentId;
    }

    @JSONField(name = "commentid")
    public void setCommentId(String commentId) {
        mCommentId = commentId;
    }

    @JSONField(name = "parentid")
    public String getParentId() {
        return mParentId;
    }

    @JSONField(name = "parentid")
    public void setParentId(String parentId) {
        mParentId = parentId;
    }

    @JSONField(name = "at_info")
    public String getAtInfo() {
        return mAtInfo;
    }

    @JSONField(name = "at_info")
    public void setAtInfo(String atInfo) {
        mAtInfo = atInfo;
    }

    @JSONField(name = "content")
    public String getContent() {
        return mContent;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        mContent = content;
    }

    /**
     * The like count is kept as a string, while the reply count under "replys" is an int and feeds
     * the expand and collapse checks.
     */
    @JSONField(name = "likes")
    public String getLikeNum() {
        return mLikeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        mLikeNum = likeNum;
    }

    @JSONField(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @JSONField(name = "islike")
    public int getIsLike() {
        return mIsLike;
    }

    @JSONField(name = "islike")
    public void setIsLike(int isLike) {
        mIsLike = isLike;
    }

    @JSONField(name = "replys")
    public int getReplyNum() {
        return mReplyNum;
    }

    @JSONField(name = "replys")
    public void setReplyNum(int replyNum) {
        mReplyNum = replyNum;
    }

    @JSONField(name = "datetime")
    public String getDatetime() {
        return mDatetime;
    }

    @JSONField(name = "datetime")
    public void setDatetime(String datetime) {
        mDatetime = datetime;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return mUserBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }

    @JSONField(name = "touserinfo")
    public UserBean getToUserBean() {
        return mToUserBean;
    }

    @JSONField(name = "touserinfo")
    public void setToUserBean(UserBean toUserBean) {
        mToUserBean = toUserBean;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this comment's display
     * checks.
     */
    @JSONField(name = "replylist")
    public List<PostCommentBean> getChildList() {
        return mChildList;
    }

    /**
     * Also links every non-null child back to this comment. A null list is stored as is and
     * links nothing.
     */
    @JSONField(name = "replylist")
    public void setChildList(List<PostCommentBean> childList) {
        mChildList = childList;
        if (childList == null) {
            return;
        }
        // The list reference is stored as given, not copied, and null entries are skipped rather
        // than failing.
        for (PostCommentBean commentBean : childList) {
            if (commentBean != null) {
                commentBean.setParentNodeBean(this);
            }
        }
    }

    /**
     * When this is true, the comment is treated as top level and all three display checks return
     * false for it.
     */
    public boolean isParentNode() {
        return mParentNode;
    }

    public void setParentNode(boolean parentNode) {
        mParentNode = parentNode;
    }

    /**
     * serialize = false keeps this client-side page counter out of JSON output; it starts at 1.
     */
    @JSONField(serialize = false)
    public int getChildPage() {
        return mChildPage;
    }

    @JSONField(serialize = false)
    public void setChildPage(int childPage) {
        mChildPage = childPage;
    }

    @JSONField(name = "isfriend")
    public int getIsFriend() {
        return isFriend;
    }

    @JSONField(name = "isfriend")
    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * True only for exactly 1, so 0, 2 or any other value gives false. isFans, isFirstComment and
     * isAuthorLike follow the same rule.
     */
    public boolean isFriend() {
        return isFriend == 1;
    }

    @JSONField(name = "isfans")
    public int getIsFans() {
        return isFans;
    }

    @JSONField(name = "isfans")
    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public boolean isFans() {
        return isFans == 1;
    }

    public PostCommentBean getParentNodeBean() {
        return mParentNodeBean;
    }

    public void setParentNodeBean(PostCommentBean parentNodeBean) {
        mParentNodeBean = parentNodeBean;
    }

    /**
     * Compares by reference, not equals, so a separate object with the same id as the first reply
     * gives false. An empty or null reply list also gives false.
     */
    public boolean isFirstChild(PostCommentBean parentNodeBean) {
        if (mParentNode || parentNodeBean == null) {
            return false;
        }
        List<PostCommentBean> childList = parentNodeBean.getChildList();
        if (childList == null || childList.isEmpty()) {
            return false;
        }
        return this == childList.get(0);
    }

    @JSONField(name = "is_first")
    public int getIsFirst() {
        return isFirst;
    }

    @JSONField(name = "is_first")
    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isFirstComment() {
        return isFirst == 1;
    }

    @JSONField(name = "is_author_like")
    public int getIsAuthorLike() {
        return isAuthorLike;
    }

    @JSONField(name = "is_author_like")
    public void setIsAuthorLike(int isAuthorLike) {
        this.isAuthorLike = isAuthorLike;
    }

    public boolean isAuthorLike() {
        return isAuthorLike == 1;
    }

    public boolean needShowExpand(PostCommentBean parentNodeBean) {
        if (mParentNode || parentNodeBean == null) {
            return false;
        }
        List<PostCommentBean> childList = parentNodeBean.getChildList();
        if (childList == null) {
            return false;
        }
        int size = childList.size();
        // Expand is shown only when the parent has more replies than are loaded and more than one
        // in total. For example, replyNum 5 with 2 loaded makes the reply at index 1 return true,
        // while replyNum 2 with 2 loaded returns false.
        if (parentNodeBean.getReplyNum() <= 1
            || parentNodeBean.getReplyNum() <= size) {
            return false;
        }
        return this == childList.get(size - 1);
    }

    public boolean needShowCollapsed(PostCommentBean parentNodeBean) {
        if (mParentNode || parentNodeBean == null) {
            return false;
        }
        List<PostCommentBean> childList = parentNodeBean.getChildList();
        if (childList == null) {
            return false;
        }
        int size = childList.size();
        // Collapse needs at least two loaded replies and none left unloaded, so it never holds at
        // the same time as expand. For example, replyNum 3 with 3 loaded makes the last reply
        // return true; with only 2 loaded it falls to expand instead.
        if (size <= 1 || size < parentNodeBean.getReplyNum()) {
            return false;
        }
        return this == childList.get(size - 1);
    }

    /**
     * Trims the replies down to the first one, leaving lists of 0 or 1 entries as they are.
     * subList returns a view backed by the old list, and replyNum is unchanged, so with replyNum 5
     * the remaining reply then reports needShowExpand true.
     */
    public void removeChild() {
        if (mChildList != null && mChildList.size() > 1) {
            mChildList = mChildList.subList(0, 1);
        }
    }

    /**
     * Built once from mContent through EmojiSpans and then cached, so a later setContent does not
     * refresh it; a null mContent is passed to buildEmojiString as is.
     */
    public CharSequence getReplyContent() {
        if (mReplyContent == null) {
            mReplyContent = EmojiSpans.buildEmojiString(mContent);
        }
        return mReplyContent;
    }
}
