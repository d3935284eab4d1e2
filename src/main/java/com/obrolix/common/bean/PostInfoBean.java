package com.obrolix.common.bean;

import app.media.AppUtils;
import app.media.TextUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.android.material.datepicker.d_2;

import callback.Callback;
import callback.VoidCallback;

import account.AccountManager;

import java.io.File;
import java.util.List;
import java.util.Objects;

import expand.ExpandText;

import jsonparse.JsonParser;

@Keep
public class PostInfoBean implements Parcelable {
    /**
     * Transcoding states share the status field with the review states below, so a post is in at
     * most one of them at a time.
     */
    public static final int TRANSCODING = 20;
    public static final int TRANSCODING_ERROR = 21;

    public static final int IN_REVIEW = 0;
    public static final int PASSED = 1;
    public static final int REJECTED = 2;
    public static final int VIOLATION = 3;
    /**
     * A status of DELETED marks a post deleted even when deleteStatus is still 0; see isDelete.
     */
    public static final int DELETED = 999;

    public static final Creator<PostInfoBean> CREATOR = new d_2(11);

    private int mActiveType;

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

    private String mLikeNum;

    private int mCommentNum;

    private int mIsLike;

    private String mDateTime;

    private int status;

    private String mTopicId;

    private String mTopicName;

    private ActiveUserBean mUserBean;

    private String mGoodsInfo;

    private String mTopicInfo;
    private ActiveTopicBean mTopicBean;

    private String paginationInfo;
    private PaginationInfoBean paginationInfoBean;

    private String creatorInfo;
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
    @jsonconfig.JsonField(name = "iswow")
    @serial.FieldAlias("iswow")
    private int wowStatus;

    private boolean checked;

    private float downloadProgress;

    private Callback onCollapseClick;

    private VoidCallback expandTextClick;

    private ExpandText expandText;

    private boolean mExpand;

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

    private String thumbHeight;

    private String thumbWidth;


    private List<BannerBean> slideData;

    private String mediaId;

    public PostInfoBean() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; adding, removing or
     * reordering one field on only one side shifts every later read onto the wrong value.
     */
    public PostInfoBean(Parcel in) {
        mActiveType = in.readInt();
        mText = in.readString();
        title = in.readString();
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
        // isShowTranslate is written last, so it must stay the final read to match writeToParcel.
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
        // The user bean is written as a nested Parcelable; the constructor reads it back with
        // ActiveUserBean's class loader, so the field type must stay ActiveUserBean.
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

    @jsonconfig.JsonField(name = "type")
    @serial.FieldAlias("type")
    public int getActiveType() {
        return mActiveType;
    }

    @jsonconfig.JsonField(name = "type")
    @serial.FieldAlias("type")
    public void setActiveType(int activeType) {
        mActiveType = activeType;
    }

    @jsonconfig.JsonField(name = "title")
    @serial.FieldAlias("title")
    public String getText() {
        // The raw text is stored as received; blank-line collapsing happens on every read, so the
        // value sent back through the same JSON mapping is the collapsed form.
        return TextUtil.collapseBlankLines(mText);
    }

    @jsonconfig.JsonField(name = "title")
    @serial.FieldAlias("title")
    public void setText(String text) {
        mText = text;
    }

    @jsonconfig.JsonField(name = "thumbs")
    @serial.FieldAlias("thumbs")
    public List<String> getImageList() {
        return mImageList;
    }

    @jsonconfig.JsonField(name = "thumbs")
    @serial.FieldAlias("thumbs")
    public void setImageList(List<String> imageList) {
        mImageList = imageList;
    }

    @jsonconfig.JsonField(name = "video_thumb")
    @serial.FieldAlias("video_thumb")
    public String getVideoImage() {
        return mVideoImage;
    }

    @jsonconfig.JsonField(name = "video_thumb")
    @serial.FieldAlias("video_thumb")
    public void setVideoImage(String videoImage) {
        mVideoImage = videoImage;
    }

    @jsonconfig.JsonField(name = "href")
    @serial.FieldAlias("href")
    public String getVideoUrl() {
        return mVideoUrl;
    }

    @jsonconfig.JsonField(name = "href")
    @serial.FieldAlias("href")
    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @jsonconfig.JsonField(name = "video_length")
    @serial.FieldAlias("video_length")
    public String getVideoDuration() {
        return mVideoDuration;
    }

    @jsonconfig.JsonField(name = "video_length")
    @serial.FieldAlias("video_length")
    public void setVideoDuration(String videoDuration) {
        mVideoDuration = videoDuration;
    }

    @jsonconfig.JsonField(name = "voice")
    @serial.FieldAlias("voice")
    public String getVoiceUrl() {
        return mVoiceUrl;
    }

    @jsonconfig.JsonField(name = "voice")
    @serial.FieldAlias("voice")
    public void setVoiceUrl(String voiceUrl) {
        mVoiceUrl = voiceUrl;
    }

    @jsonconfig.JsonField(name = "length")
    @serial.FieldAlias("length")
    public int getVoiceDuration() {
        return mVoiceDuration;
    }

    @jsonconfig.JsonField(name = "length")
    @serial.FieldAlias("length")
    public void setVoiceDuration(int voiceDuration) {
        mVoiceDuration = voiceDuration;
    }

    @jsonconfig.JsonField(name = "lng")
    @serial.FieldAlias("lng")
    public String getLng() {
        return mLng;
    }

    @jsonconfig.JsonField(name = "lng")
    @serial.FieldAlias("lng")
    public void setLng(String lng) {
        mLng = lng;
    }

    @jsonconfig.JsonField(name = "lat")
    @serial.FieldAlias("lat")
    public String getLat() {
        return mLat;
    }

    @jsonconfig.JsonField(name = "lat")
    @serial.FieldAlias("lat")
    public void setLat(String lat) {
        mLat = lat;
    }

    @jsonconfig.JsonField(name = "city")
    @serial.FieldAlias("city")
    public String getCity() {
        return mCity;
    }

    @jsonconfig.JsonField(name = "city")
    @serial.FieldAlias("city")
    public void setCity(String city) {
        mCity = city;
    }

    @jsonconfig.JsonField(name = "id")
    @serial.FieldAlias("id")
    public String getId() {
        return mId;
    }

    @jsonconfig.JsonField(name = "id")
    @serial.FieldAlias("id")
    public void setId(String id) {
        mId = id;
    }

    @jsonconfig.JsonField(name = "uid")
    @serial.FieldAlias("uid")
    public String getUid() {
        return mUid;
    }

    @jsonconfig.JsonField(name = "uid")
    @serial.FieldAlias("uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @jsonconfig.JsonField(name = "likes")
    @serial.FieldAlias("likes")
    public String getLikeNum() {
        return mLikeNum;
    }

    /**
     * A like count of exactly "0" shows as an empty label rather than "0".
     */
    public String getLikeNumString() {
        if (Objects.equals(mLikeNum, "0")) {
            return "";
        }
        // mLikeNum is a string from the server; if it is null or not a plain integer, parseInt
        // throws and the raw value is shown unformatted.
        try {
            return AppUtils.formatCount(Integer.parseInt(mLikeNum));
        } catch (Exception e) {
            return mLikeNum;
        }
    }

    @jsonconfig.JsonField(name = "likes")
    @serial.FieldAlias("likes")
    public void setLikeNum(String likeNum) {
        mLikeNum = likeNum;
    }

    @jsonconfig.JsonField(name = "comments")
    @serial.FieldAlias("comments")
    public int getCommentNum() {
        return mCommentNum;
    }

    public String getCommentNumString() {
        return AppUtils.formatCount(mCommentNum);
    }

    @jsonconfig.JsonField(name = "comments")
    @serial.FieldAlias("comments")
    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public boolean isLike() {
        return mIsLike == 1;
    }

    @jsonconfig.JsonField(name = "islike")
    @serial.FieldAlias("islike")
    public int getIsLike() {
        return mIsLike;
    }

    @jsonconfig.JsonField(name = "islike")
    @serial.FieldAlias("islike")
    public void setIsLike(int isLike) {
        mIsLike = isLike;
    }

    @jsonconfig.JsonField(name = "datetime")
    @serial.FieldAlias("datetime")
    public String getDateTime() {
        return mDateTime;
    }

    @jsonconfig.JsonField(name = "datetime")
    @serial.FieldAlias("datetime")
    public void setDateTime(String dateTime) {
        mDateTime = dateTime;
    }

    @jsonconfig.JsonField(name = "status")
    @serial.FieldAlias("status")
    public int getStatus() {
        return status;
    }

    @jsonconfig.JsonField(name = "status")
    @serial.FieldAlias("status")
    public void setStatus(int status) {
        this.status = status;
    }

    @jsonconfig.JsonField(name = "labelid")
    @serial.FieldAlias("labelid")
    public String getTopicId() {
        return mTopicId;
    }

    @jsonconfig.JsonField(name = "labelid")
    @serial.FieldAlias("labelid")
    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    @jsonconfig.JsonField(name = "label_name")
    @serial.FieldAlias("label_name")
    public String getTopicName() {
        return mTopicName;
    }

    @jsonconfig.JsonField(name = "label_name")
    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    @jsonconfig.JsonField(name = "userinfo")
    public ActiveUserBean getUserBean() {
        return mUserBean;
    }

    @jsonconfig.JsonField(name = "userinfo")
    public void setUserBean(ActiveUserBean userBean) {
        mUserBean = userBean;
    }

    @jsonconfig.JsonField(name = "address")
    @serial.FieldAlias("address")
    public String getAddress() {
        return mAddress;
    }

    @jsonconfig.JsonField(name = "address")
    @serial.FieldAlias("address")
    public void setAddress(String address) {
        mAddress = address;
    }

    @jsonconfig.JsonField(name = "titlen")
    @serial.FieldAlias("titlen")
    public String getTitle() {
        return TextUtil.collapseBlankLines(title);
    }

    @jsonconfig.JsonField(name = "titlen")
    @serial.FieldAlias("titlen")
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    @jsonconfig.JsonField(name = "label_info")
    public String getTopicInfo() {
        return mTopicInfo;
    }

    @jsonconfig.JsonField(name = "label_info")
    public void setTopicInfo(String topicInfo) {
        mTopicInfo = topicInfo;
    }

    /**
     * Parses label_info lazily and caches the result. Empty, "{}" and "[]" count as no topic and
     * give null. A failed parse is logged and also gives null, and is retried on the next call
     * because nothing was cached.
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

    @jsonconfig.JsonField(name = "pagination")
    @serial.FieldAlias("pagination")
    public String getPaginationInfo() {
        return paginationInfo;
    }

    @jsonconfig.JsonField(name = "pagination")
    @serial.FieldAlias("pagination")
    public void setPaginationInfo(String paginationInfo) {
        this.paginationInfo = paginationInfo;
    }

    /**
     * Unlike getTopicBean, this never returns null: an empty or unparsable pagination string
     * yields an empty PaginationInfoBean, which is cached so later calls do not parse again.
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

    @jsonconfig.JsonField(name = "hub_info")
    @serial.FieldAlias("hub_info")
    public String getCreatorInfo() {
        return creatorInfo;
    }

    @jsonconfig.JsonField(name = "hub_info")
    @serial.FieldAlias("hub_info")
    public void setCreatorInfo(String creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    /**
     * Never returns null: empty or unparsable hub_info gives an empty CreatorInfoBean, cached
     * after the first call. setCreatorInfo does not reset this cache.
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

    public boolean isFollow() {
        // Only an attention value of exactly 1 counts as following; a missing user bean counts as
        // not following.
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


    public boolean isSelf() {
        // An empty or null uid is never treated as the current user, even if the account uid is
        // also empty.
        return !TextUtils.isEmpty(mUid) && mUid.equals(AccountManager.getInstance().getUid());
    }

    @jsonconfig.JsonField(name = "isdel")
    public int getDeleteStatus() {
        return deleteStatus;
    }

    @jsonconfig.JsonField(name = "isdel")
    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @jsonconfig.JsonField(serialize = false)
    public boolean isChecked() {
        return checked;
    }

    @jsonconfig.JsonField(serialize = false)
    public float getDownloadProgress() {
        return downloadProgress;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @jsonconfig.JsonField(serialize = false)
    public Callback getOnCollapseClick() {
        return onCollapseClick;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setOnCollapseClick(Callback onCollapseClick) {
        this.onCollapseClick = onCollapseClick;
    }

    @jsonconfig.JsonField(serialize = false)
    public VoidCallback getExpandTextClick() {
        return expandTextClick;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setExpandTextClick(VoidCallback expandTextClick) {
        this.expandTextClick = expandTextClick;
    }

    @jsonconfig.JsonField(serialize = false)
    public ExpandText getExpandText() {
        return expandText;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setExpandText(ExpandText expandText) {
        this.expandText = expandText;
    }

    public boolean isNeedHideFollowButton() {
        return needHideFollowButton;
    }

    public void setNeedHideFollowButton(boolean needHideFollowButton) {
        this.needHideFollowButton = needHideFollowButton;
    }

    @jsonconfig.JsonField(name = "wows")
    public int getWows() {
        return wows;
    }

    @jsonconfig.JsonField(name = "wows")
    public void setWows(int wows) {
        this.wows = wows;
    }


    @jsonconfig.JsonField(name = "iswow")
    @serial.FieldAlias("iswow")
    public int getWowStatus() {
        return wowStatus;
    }

    @jsonconfig.JsonField(name = "iswow")
    @serial.FieldAlias("iswow")
    public void setWowStatus(int wowStatus) {
        this.wowStatus = wowStatus;
    }

    public boolean isWow() {
        return wowStatus == 1;
    }

    public boolean isNeedHideCommentArea() {
        return needHideCommentArea;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setPlayVoiceNow() {
        isPlayVoice = true;
    }

    @jsonconfig.JsonField(serialize = false)
    public void notPlayVoiceNow() {
        isPlayVoice = false;
    }

    @jsonconfig.JsonField(serialize = false)
    public boolean isPlayVoiceNow() {
        return isPlayVoice;
    }

    public void setNeedHideCommentArea(boolean needHideCommentArea) {
        this.needHideCommentArea = needHideCommentArea;
    }

    @jsonconfig.JsonField(serialize = false)
    public int getRvIndex() {
        return rvIndex;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setRvIndex(int rvIndex) {
        this.rvIndex = rvIndex;
    }

    public int getItemCacheHeight() {
        return itemCacheHeight;
    }

    public void setItemCacheHeight(int itemCacheHeight) {
        this.itemCacheHeight = itemCacheHeight;
    }

    @jsonconfig.JsonField(name = "thumb_height")
    public String getThumbHeight() {
        // Never null: a missing thumbnail height reads as "0", so callers can parse it without a
        // null check.
        return thumbHeight == null ? "0" : thumbHeight;
    }

    @jsonconfig.JsonField(name = "thumb_height")
    public void setThumbHeight(String thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @jsonconfig.JsonField(name = "thumb_width")
    public String getThumbWidth() {
        // Never null: a missing thumbnail width reads as "0", the same as the height.
        return thumbWidth == null ? "0" : thumbWidth;
    }

    @jsonconfig.JsonField(name = "thumb_width")
    public void setThumbWidth(String thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setDownloadingVoiceNow() {
        isDownloadingVoice = true;
    }

    @jsonconfig.JsonField(serialize = false)
    public void notDownloadingVoice() {
        isDownloadingVoice = false;
    }

    @jsonconfig.JsonField(serialize = false)
    public boolean isDownloadingVoiceNow() {
        return isDownloadingVoice;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setDownloadError(boolean downloadError) {
        isDownloadError = downloadError;
    }

    @jsonconfig.JsonField(serialize = false)
    public boolean isDownloadError() {
        return isDownloadError;
    }

    public boolean isInTranscodingStatus() {
        return status == TRANSCODING || status == TRANSCODING_ERROR;
    }

    /**
     * Exact negation of isInTranscodingStatus.
     */
    public boolean isNotInTranscodingStatus() {
        return status != TRANSCODING && status != TRANSCODING_ERROR;
    }

    public boolean isInNormalStatus() {
        // Needs both review PASSED and deleteStatus 0; a passed post that is flagged deleted is
        // not normal.
        return status == PASSED && deleteStatus == 0;
    }

    public boolean isDelete() {
        // Either source marks the post deleted: deleteStatus 1, or status DELETED (999).
        return deleteStatus == 1 || status == DELETED;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setVoiceFile(File voiceFile) {
        mVoiceFile = voiceFile;
    }

    @jsonconfig.JsonField(serialize = false)
    public File getVoiceFile() {
        return mVoiceFile;
    }

    public void setSlideData(List<BannerBean> slideData) {
        this.slideData = slideData;
    }

    public List<BannerBean> getSlideData() {
        return slideData;
    }

    @jsonconfig.JsonField(name = "media_id")
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @jsonconfig.JsonField(name = "media_id")
    public String getMediaId() {
        return mediaId;
    }

    /**
     * Only 1 means translated; any other stored value, including 0 from a fresh object, shows the
     * original text.
     */
    @jsonconfig.JsonField(serialize = false)
    public boolean isShowTranslate() {
        return isShowTranslate == 1;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setShowTranslate() {
        isShowTranslate = 1;
    }

    @jsonconfig.JsonField(serialize = false)
    public void setShowOriginContent() {
        isShowTranslate = 0;
    }
}
