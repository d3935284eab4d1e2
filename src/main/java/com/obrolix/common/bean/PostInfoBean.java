/*
 * Holds one feed post as decoded from server JSON and passed between Android components in a
 * Parcel. The fastjson and Gson annotations on the accessors map server keys onto the m-prefixed
 * fields, and several of those keys differ from the field names. Topic, pagination and creator
 * info arrive as raw JSON strings; their getters turn them into beans on first call and cache the
 * result. Status helpers combine the review status constants with the separate deleteStatus flag
 * to classify the post. Expand state, selection, voice playback and download flags, click
 * callbacks, row index, cached height and slide data are per-row list state: none of them is
 * written to the Parcel, and many of their accessors are kept out of fastjson output with
 * serialize = false.
 */
package com.obrolix.common.bean;

import app.media.AppUtils;
import app.media.TextUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.android.material.datepicker.BeanParcelCreator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.account.AccountManager;

import java.io.File;
import java.util.List;
import java.util.Objects;

import expand.ExpandText;

import app.json.JsonParser;

@Keep
public class PostInfoBean implements Parcelable {
    /**
     * Status values 20 and 21 mark media still being transcoded or whose transcoding failed;
     * isInTranscodingStatus treats both alike.
     */
    public static final int TRANSCODING = 20;
    public static final int TRANSCODING_ERROR = 21;

    /**
     * Review outcomes stored in status. DELETED (999) shares that field, while deleteStatus is a
     * separate flag, and isDelete accepts either.
     */
    public static final int IN_REVIEW = 0;
    public static final int PASSED = 1;
    public static final int REJECTED = 2;
    public static final int VIOLATION = 3;
    public static final int DELETED = 999;

    /**
     * Android looks up this static CREATOR to rebuild parceled instances; the read side must
     * follow the order used by writeToParcel.
     */
    public static final Creator<PostInfoBean> CREATOR = new BeanParcelCreator(11);

    private int mActiveType;

    /**
     * Post body, mapped to the JSON key "title" through getText/setText; the separate title field
     * is mapped to "titlen".
     */
    private String mText;

    /**
     * Title of the active
     */
    private String title;

    private List<String> mImageList;

    private String mVideoImage;

    private String mVideoUrl;

    private String mVideoDuration;

    private String mVoiceUrl;

    private int mVoiceDuration;

    private String mLng;

    private String mLat;

    private String mCity;

    private String mAddress;

    private String mId;

    private String mUid;

    /**
     * Kept as the string received; getLikeNumString parses it only for display.
     */
    private String mLikeNum;

    private int mCommentNum;

    /**
     * isLike tests for exactly 1, so any other value, including an unset 0, reads as not liked.
     */
    private int mIsLike;

    private String mDateTime;

    private int status;

    private String mTopicId;

    private String mTopicName;

    private ActiveUserBean mUserBean;

    private String mGoodsInfo;

    private String mTopicInfo;
    /**
     * Filled lazily from mTopicInfo by getTopicBean or directly by setTopicBean; not parceled, so
     * it is parsed again after unparceling.
     */
    private ActiveTopicBean mTopicBean;

    private String paginationInfo;
    /**
     * Lazily built from paginationInfo by getPaginationInfoBean; not parceled.
     */
    private PaginationInfoBean paginationInfoBean;

    private String creatorInfo;
    /**
     * Lazily built from creatorInfo by getCreatorInfoBean; not parceled.
     */
    private CreatorInfoBean creatorInfoBean;

    private String distance;
    /**
     * delete status
     * 0 normal
     * 1 deleted
     */
    private int deleteStatus;

    private int wows;

    /**
     * Whether the current user has made a wow on this feed
     * 0 no
     * 1 yes
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "iswow")
    @com.google.gson.annotations.SerializedName("iswow")
    private int wowStatus;

    /**
     * Selection state for list UI; excluded from fastjson output and not parceled.
     */
    private boolean checked;

    private float downloadProgress;

    /**
     * Click callbacks and the expand-text holder belong to the bound row; they are not parceled,
     * so a bean rebuilt from a Parcel has them null.
     */
    private Function1<Object, Object> onCollapseClick;

    private Function0<Object> expandTextClick;

    private ExpandText expandText;

    private boolean mExpand;

    /**
     * Local copy of the voice clip set by list code; not parceled, so it is null after a Parcel
     * round trip.
     */
    private File mVoiceFile;

    private boolean isPlayVoice;

    private boolean isDownloadingVoice;

    private boolean isDownloadError;

    private boolean needHideFollowButton;
    private boolean needHideCommentArea;

    // Index of the item in the RecyclerView
    private int rvIndex;

    /**
     * Indicate show origin text or translated text
     * 1 Show translated text
     * Other values show original text
     */
    private int isShowTranslate;


    /**
     * Cached height of the list item, so it is not measured again on every bind.
     */
    private int itemCacheHeight = 0;

    /**
     * Dimensions arrive as strings; the getters substitute "0" for null.
     */
    private String thumbHeight;

    private String thumbWidth;


    /**
     * Banner entries set only through setSlideData; not parceled, so they are lost after a Parcel
     * round trip.
     */
    private List<BannerBean> slideData;

    private String mediaId;

    public PostInfoBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the bean. Only
     * the server-backed fields travel; lazy beans and list state start at their defaults.
     */
    public PostInfoBean(Parcel in) {
        mActiveType = in.readInt();
        mText = in.readString();
        title = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so an absent
        // image list stays null rather than empty.
        mImageList = in.createStringArrayList();
        mVideoImage = in.readString();
        mVideoUrl = in.readString();
        mVideoDuration = in.readString();
        mVoiceUrl = in.readString();
        mVoiceDuration = in.readInt();
        mLng = in.readString();
        mLat = in.readString();
        mCity = in.readString();
        mAddress = in.readString();
        mId = in.readString();
        mUid = in.readString();
        mLikeNum = in.readString();
        mCommentNum = in.readInt();
        mIsLike = in.readInt();
        mDateTime = in.readString();
        status = in.readInt();
        mTopicId = in.readString();
        mTopicName = in.readString();
        // mUserBean may be null; writeParcelable records a null marker that readParcelable turns
        // back into null.
        mUserBean = in.readParcelable(ActiveUserBean.class.getClassLoader());
        mGoodsInfo = in.readString();
        mTopicInfo = in.readString();
        paginationInfo = in.readString();
        creatorInfo = in.readString();
        distance = in.readString();
        deleteStatus = in.readInt();
        wows = in.readInt();
        wowStatus = in.readInt();
        thumbHeight = in.readString();
        thumbWidth = in.readString();
        mediaId = in.readString();
        isShowTranslate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mActiveType);
        dest.writeString(mText);
        dest.writeString(title);
        dest.writeStringList(mImageList);
        dest.writeString(mVideoImage);
        dest.writeString(mVideoUrl);
        dest.writeString(mVideoDuration);
        dest.writeString(mVoiceUrl);
        dest.writeInt(mVoiceDuration);
        dest.writeString(mLng);
        dest.writeString(mLat);
        dest.writeString(mCity);
        dest.writeString(mAddress);
        dest.writeString(mId);
        dest.writeString(mUid);
        dest.writeString(mLikeNum);
        dest.writeInt(mCommentNum);
        dest.writeInt(mIsLike);
        dest.writeString(mDateTime);
        dest.writeInt(status);
        dest.writeString(mTopicId);
        dest.writeString(mTopicName);
        dest.writeParcelable(mUserBean, flags);
        dest.writeString(mGoodsInfo);
        dest.writeString(mTopicInfo);
        dest.writeString(paginationInfo);
        dest.writeString(creatorInfo);
        dest.writeString(distance);
        dest.writeInt(deleteStatus);
        dest.writeInt(wows);
        dest.writeInt(wowStatus);
        dest.writeString(thumbHeight);
        dest.writeString(thumbWidth);
        dest.writeString(mediaId);
        dest.writeInt(isShowTranslate);
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "type")
    @com.google.gson.annotations.SerializedName("type")
    public int getActiveType() {
        return mActiveType;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "type")
    @com.google.gson.annotations.SerializedName("type")
    public void setActiveType(int activeType) {
        mActiveType = activeType;
    }

    /**
     * Returns the body after TextUtil.collapseBlankLines while setText stores the raw text, so the
     * field and this getter can differ.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "title")
    @com.google.gson.annotations.SerializedName("title")
    public String getText() {
        return TextUtil.collapseBlankLines(mText);
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "title")
    @com.google.gson.annotations.SerializedName("title")
    public void setText(String text) {
        mText = text;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "thumbs")
    @com.google.gson.annotations.SerializedName("thumbs")
    public List<String> getImageList() {
        return mImageList;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "thumbs")
    @com.google.gson.annotations.SerializedName("thumbs")
    public void setImageList(List<String> imageList) {
        mImageList = imageList;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "video_thumb")
    @com.google.gson.annotations.SerializedName("video_thumb")
    public String getVideoImage() {
        return mVideoImage;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "video_thumb")
    @com.google.gson.annotations.SerializedName("video_thumb")
    public void setVideoImage(String videoImage) {
        mVideoImage = videoImage;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "href")
    @com.google.gson.annotations.SerializedName("href")
    public String getVideoUrl() {
        return mVideoUrl;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "href")
    @com.google.gson.annotations.SerializedName("href")
    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "video_length")
    @com.google.gson.annotations.SerializedName("video_length")
    public String getVideoDuration() {
        return mVideoDuration;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "video_length")
    @com.google.gson.annotations.SerializedName("video_length")
    public void setVideoDuration(String videoDuration) {
        mVideoDuration = videoDuration;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "voice")
    @com.google.gson.annotations.SerializedName("voice")
    public String getVoiceUrl() {
        return mVoiceUrl;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "voice")
    @com.google.gson.annotations.SerializedName("voice")
    public void setVoiceUrl(String voiceUrl) {
        mVoiceUrl = voiceUrl;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "length")
    @com.google.gson.annotations.SerializedName("length")
    public int getVoiceDuration() {
        return mVoiceDuration;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "length")
    @com.google.gson.annotations.SerializedName("length")
    public void setVoiceDuration(int voiceDuration) {
        mVoiceDuration = voiceDuration;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "lng")
    @com.google.gson.annotations.SerializedName("lng")
    public String getLng() {
        return mLng;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "lng")
    @com.google.gson.annotations.SerializedName("lng")
    public void setLng(String lng) {
        mLng = lng;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "lat")
    @com.google.gson.annotations.SerializedName("lat")
    public String getLat() {
        return mLat;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "lat")
    @com.google.gson.annotations.SerializedName("lat")
    public void setLat(String lat) {
        mLat = lat;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "city")
    @com.google.gson.annotations.SerializedName("city")
    public String getCity() {
        return mCity;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "city")
    @com.google.gson.annotations.SerializedName("city")
    public void setCity(String city) {
        mCity = city;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "id")
    @com.google.gson.annotations.SerializedName("id")
    public String getId() {
        return mId;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "id")
    @com.google.gson.annotations.SerializedName("id")
    public void setId(String id) {
        mId = id;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "uid")
    @com.google.gson.annotations.SerializedName("uid")
    public String getUid() {
        return mUid;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "uid")
    @com.google.gson.annotations.SerializedName("uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "likes")
    @com.google.gson.annotations.SerializedName("likes")
    public String getLikeNum() {
        return mLikeNum;
    }

    /**
     * Display form of the like count, in three cases: "0" gives "", a numeric string goes through
     * AppUtils.formatCount, anything else is returned as is.
     */
    public String getLikeNumString() {
        // A zero count shows as empty text rather than "0".
        if (Objects.equals(mLikeNum, "0")) {
            return "";
        }
        // Integer.parseInt throws NumberFormatException for null and non-numeric input, which is
        // caught; "abc" returns "abc" and null returns null.
        try {
            return AppUtils.formatCount(Integer.parseInt(mLikeNum));
        } catch (Exception e) {
            return mLikeNum;
        }
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "likes")
    @com.google.gson.annotations.SerializedName("likes")
    public void setLikeNum(String likeNum) {
        mLikeNum = likeNum;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "comments")
    @com.google.gson.annotations.SerializedName("comments")
    public int getCommentNum() {
        return mCommentNum;
    }

    /**
     * Unlike likes, zero is not blanked here; it goes through formatCount as is.
     */
    public String getCommentNumString() {
        return AppUtils.formatCount(mCommentNum);
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "comments")
    @com.google.gson.annotations.SerializedName("comments")
    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public boolean isLike() {
        return mIsLike == 1;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "islike")
    @com.google.gson.annotations.SerializedName("islike")
    public int getIsLike() {
        return mIsLike;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "islike")
    @com.google.gson.annotations.SerializedName("islike")
    public void setIsLike(int isLike) {
        mIsLike = isLike;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "datetime")
    @com.google.gson.annotations.SerializedName("datetime")
    public String getDateTime() {
        return mDateTime;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "datetime")
    @com.google.gson.annotations.SerializedName("datetime")
    public void setDateTime(String dateTime) {
        mDateTime = dateTime;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "status")
    @com.google.gson.annotations.SerializedName("status")
    public int getStatus() {
        return status;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "status")
    @com.google.gson.annotations.SerializedName("status")
    public void setStatus(int status) {
        this.status = status;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "labelid")
    @com.google.gson.annotations.SerializedName("labelid")
    public String getTopicId() {
        return mTopicId;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "labelid")
    @com.google.gson.annotations.SerializedName("labelid")
    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "label_name")
    @com.google.gson.annotations.SerializedName("label_name")
    public String getTopicName() {
        return mTopicName;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "label_name")
    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "userinfo")
    public ActiveUserBean getUserBean() {
        return mUserBean;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "userinfo")
    public void setUserBean(ActiveUserBean userBean) {
        mUserBean = userBean;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "address")
    @com.google.gson.annotations.SerializedName("address")
    public String getAddress() {
        return mAddress;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "address")
    @com.google.gson.annotations.SerializedName("address")
    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * Mapped to the JSON key "titlen" and, like getText, passed through
     * TextUtil.collapseBlankLines on read only.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "titlen")
    @com.google.gson.annotations.SerializedName("titlen")
    public String getTitle() {
        return TextUtil.collapseBlankLines(title);
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "titlen")
    @com.google.gson.annotations.SerializedName("titlen")
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "label_info")
    public String getTopicInfo() {
        return mTopicInfo;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "label_info")
    public void setTopicInfo(String topicInfo) {
        mTopicInfo = topicInfo;
    }

    /**
     * Parses mTopicInfo once and caches the bean. Empty text, "{}" and "[]" are skipped and the
     * getter returns null; a parse exception is printed and leaves the cache null, so the next
     * call tries again. Once cached, setTopicInfo does not refresh it unless setTopicBean(null)
     * clears it first.
     */
    public ActiveTopicBean getTopicBean() {
        if (mTopicBean == null && !TextUtils.isEmpty(mTopicInfo) && !"{}".equals(mTopicInfo) && !"[]".equals(mTopicInfo))
            try {
                mTopicBean = (ActiveTopicBean) JsonParser.parse(ActiveTopicBean.class, mTopicInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return mTopicBean;
    }

    public void setTopicBean(ActiveTopicBean topicBean) {
        mTopicBean = topicBean;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "pagination")
    @com.google.gson.annotations.SerializedName("pagination")
    public String getPaginationInfo() {
        return paginationInfo;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "pagination")
    @com.google.gson.annotations.SerializedName("pagination")
    public void setPaginationInfo(String paginationInfo) {
        this.paginationInfo = paginationInfo;
    }

    /**
     * Unlike getTopicBean, never returns null: empty input or a failed parse gives a default
     * PaginationInfoBean. That bean is cached, so a failed string is not parsed again and later
     * setPaginationInfo calls do not change the result.
     */
    public PaginationInfoBean getPaginationInfoBean() {
        if (paginationInfoBean == null)
            if (TextUtils.isEmpty(paginationInfo)) {
                paginationInfoBean = new PaginationInfoBean();
            } else
                try {
                    paginationInfoBean = (PaginationInfoBean) JsonParser.parse(PaginationInfoBean.class, paginationInfo);
                } catch (Exception e) {
                    paginationInfoBean = new PaginationInfoBean();
                }

        return paginationInfoBean;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "hub_info")
    @com.google.gson.annotations.SerializedName("hub_info")
    public String getCreatorInfo() {
        return creatorInfo;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "hub_info")
    @com.google.gson.annotations.SerializedName("hub_info")
    public void setCreatorInfo(String creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    /**
     * Same rules as getPaginationInfoBean: never null, a default CreatorInfoBean on empty or
     * unparsable creatorInfo, cached and not refreshed by setCreatorInfo.
     */
    public CreatorInfoBean getCreatorInfoBean() {
        if (creatorInfoBean == null)
            if (TextUtils.isEmpty(creatorInfo)) {
                creatorInfoBean = new CreatorInfoBean();
            } else
                try {
                    creatorInfoBean = (CreatorInfoBean) JsonParser.parse(CreatorInfoBean.class, creatorInfo);
                } catch (Exception e) {
                    creatorInfoBean = new CreatorInfoBean();
                }

        return creatorInfoBean;
    }

    /**
     * Follow state lives on the nested user bean; a missing user bean or any value other than 1
     * counts as not followed.
     */
    public boolean isFollow() {
        if (mUserBean != null && mUserBean.getIsAttention() == 1)
            return true;
        return false;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    /**
     * True only when mUid is non-empty and equals the current AccountManager uid, so a post
     * without a uid never counts as the user's own.
     */
    public boolean isSelf() {
        return !TextUtils.isEmpty(mUid) && mUid.equals(AccountManager.getInstance().getUid());
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "isdel")
    public int getDeleteStatus() {
        return deleteStatus;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "isdel")
    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * serialize = false keeps this and the other list-only accessors out of fastjson output.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isChecked() {
        return checked;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public float getDownloadProgress() {
        return downloadProgress;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public Function1<Object, Object> getOnCollapseClick() {
        return onCollapseClick;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setOnCollapseClick(Function1<Object, Object> onCollapseClick) {
        this.onCollapseClick = onCollapseClick;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public Function0<Object> getExpandTextClick() {
        return expandTextClick;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setExpandTextClick(Function0<Object> expandTextClick) {
        this.expandTextClick = expandTextClick;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public ExpandText getExpandText() {
        return expandText;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setExpandText(ExpandText expandText) {
        this.expandText = expandText;
    }

    public boolean isNeedHideFollowButton() {
        return needHideFollowButton;
    }

    public void setNeedHideFollowButton(boolean needHideFollowButton) {
        this.needHideFollowButton = needHideFollowButton;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "wows")
    public int getWows() {
        return wows;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "wows")
    public void setWows(int wows) {
        this.wows = wows;
    }


    @com.alibaba.fastjson.annotation.JSONField(name = "iswow")
    @com.google.gson.annotations.SerializedName("iswow")
    public int getWowStatus() {
        return wowStatus;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "iswow")
    @com.google.gson.annotations.SerializedName("iswow")
    public void setWowStatus(int wowStatus) {
        this.wowStatus = wowStatus;
    }

    /**
     * Only wowStatus 1 counts; the parceled value keeps it across a round trip.
     */
    public boolean isWow() {
        return wowStatus == 1;
    }

    public boolean isNeedHideCommentArea() {
        return needHideCommentArea;
    }

    /**
     * isPlayVoice changes only through this pair of methods and is read with isPlayVoiceNow; it is
     * not parceled.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setPlayVoiceNow() {
        isPlayVoice = true;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void notPlayVoiceNow() {
        isPlayVoice = false;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isPlayVoiceNow() {
        return isPlayVoice;
    }

    public void setNeedHideCommentArea(boolean needHideCommentArea) {
        this.needHideCommentArea = needHideCommentArea;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public int getRvIndex() {
        return rvIndex;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setRvIndex(int rvIndex) {
        this.rvIndex = rvIndex;
    }

    /**
     * Starts at 0 until setItemCacheHeight stores a measured value; not parceled, so a rebuilt
     * bean starts at 0 again.
     */
    public int getItemCacheHeight() {
        return itemCacheHeight;
    }

    public void setItemCacheHeight(int itemCacheHeight) {
        this.itemCacheHeight = itemCacheHeight;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "thumb_height")
    public String getThumbHeight() {
        // Null becomes "0" so callers can parse without a null check; a non-numeric string is
        // returned unchanged.
        return thumbHeight == null ? "0" : thumbHeight;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "thumb_height")
    public void setThumbHeight(String thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "thumb_width")
    public String getThumbWidth() {
        return thumbWidth == null ? "0" : thumbWidth;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "thumb_width")
    public void setThumbWidth(String thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    /**
     * Voice download state is kept in isDownloadingVoice and isDownloadError for the row; neither
     * is parceled.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setDownloadingVoiceNow() {
        isDownloadingVoice = true;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void notDownloadingVoice() {
        isDownloadingVoice = false;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isDownloadingVoiceNow() {
        return isDownloadingVoice;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setDownloadError(boolean downloadError) {
        isDownloadError = downloadError;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isDownloadError() {
        return isDownloadError;
    }

    /**
     * Exact complement of isNotInTranscodingStatus.
     */
    public boolean isInTranscodingStatus() {
        return status == TRANSCODING || status == TRANSCODING_ERROR;
    }

    public boolean isNotInTranscodingStatus() {
        return status != TRANSCODING && status != TRANSCODING_ERROR;
    }

    /**
     * Needs both review approval and no delete flag. Example: status 1 with deleteStatus 0 is
     * normal; status 1 with deleteStatus 1 is not, and isDelete returns true.
     */
    public boolean isInNormalStatus() {
        return status == PASSED && deleteStatus == 0;
    }

    /**
     * Either the delete flag set to 1 or status DELETED (999) counts; VIOLATION or REJECTED alone
     * does not.
     */
    public boolean isDelete() {
        return deleteStatus == 1 || status == DELETED;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setVoiceFile(File voiceFile) {
        mVoiceFile = voiceFile;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public File getVoiceFile() {
        return mVoiceFile;
    }

    public void setSlideData(List<BannerBean> slideData) {
        this.slideData = slideData;
    }

    public List<BannerBean> getSlideData() {
        return slideData;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "media_id")
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "media_id")
    public String getMediaId() {
        return mediaId;
    }

    /**
     * Only 1 means translated text; setShowTranslate and setShowOriginContent write 1 and 0, and
     * the value is parceled, so the choice survives a Parcel round trip.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isShowTranslate() {
        return isShowTranslate == 1;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setShowTranslate() {
        isShowTranslate = 1;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public void setShowOriginContent() {
        isShowTranslate = 0;
    }
}
