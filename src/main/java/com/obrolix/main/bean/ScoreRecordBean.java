package com.obrolix.main.bean;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the points history (User.getScore "list"): what earned or spent the points, when
 * (seconds since the epoch) and how many; type 1 marks the user's own earnings.
 */
public class ScoreRecordBean {
    @SerializedName("action_name")
    private String title;
    @SerializedName("addtime_stamp")
    private long timeStamp;
    @SerializedName("score")
    private double score;
    @SerializedName("type")
    private int type;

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
