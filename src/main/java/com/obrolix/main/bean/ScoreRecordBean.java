package com.obrolix.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the points history (User.getScore "list"): what earned or spent the points, when
 * (seconds since the epoch), how many, and its type (the list colours type 1 apart).
 */
public class ScoreRecordBean {
    @JSONField(name = "action_name")
    @SerializedName("action_name")
    public String title;
    @JSONField(name = "addtime_stamp")
    @SerializedName("addtime_stamp")
    public long timeStamp;
    @JSONField(name = "score")
    @SerializedName("score")
    public double score;
    @JSONField(name = "type")
    @SerializedName("type")
    public int type;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeStamp * 1000));
    }

    public String getScoreText() {
        String amount = score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score);
        return score > 0 ? "+" + amount : amount;
    }

    public int getType() {
        return type;
    }
}
