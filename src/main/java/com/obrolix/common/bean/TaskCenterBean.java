/*
 * Holds one task-center item as read from JSON by fastjson. Each getter and setter pair carries
 * the same @JSONField name, so the keys id, title, desc, current_progress, status, type and is_new
 * map onto the m-prefixed fields both when parsing and when serializing. The done and new flags
 * are kept as the raw ints received, with no conversion to boolean.
 */
package com.obrolix.common.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * des:任务中心item实体类
 */
@Keep
public class TaskCenterBean
{

    //id
    private int mId;
    //标题
    private String mTitle;
    //描述
    private String mDes;
    //当前进度
    private int mProgress;
    //是否完成
    private int mIsDone;
    //分类
    private String mType;
    //是否是新加入的任务
    private int mIsNew;
  private int mTodoText;

    @JSONField(name = "id")
    public int getId()
    {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(int id)
    {
        mId = id;
    }

    @JSONField(name = "title")
    public String getTitle()
    {
        return mTitle;
    }

    @JSONField(name = "title")
    public void setTitle(String title)
    {
        mTitle = title;
    }

    @JSONField(name = "desc")
    public String getDes()
    {
        return mDes;
    }

    @JSONField(name = "desc")
    public void setDes(String des)
    {
        mDes = des;
    }

    @JSONField(name = "current_progress")
    public int getProgress()
    {
        return mProgress;
    }

    @JSONField(name = "current_progress")
    public void setProgress(int progress)
    {
        mProgress = progress;
    }

    /**
     * The JSON key is status, not a done flag name, and the value is stored unchanged in mIsDone.
     */
    @JSONField(name = "status")
    public int getIsDone()
    {
        return mIsDone;
    }

    @JSONField(name = "status")
    public void setIsDone(int isDone)
    {
        mIsDone = isDone;
    }

    @JSONField(name = "type")
    public String getType()
    {
        return mType;
    }

    @JSONField(name = "type")
    public void setType(String type)
    {
        mType = type;
    }

    @JSONField(name = "is_new")
    public int getIsNew()
    {
        return mIsNew;
    }

    @JSONField(name = "is_new")
    public void setIsNew(int isNew)
    {
        mIsNew = isNew;
    }

  public int getTodoText()
  {
    return mTodoText;
  }

  public void setTodoText(int todoText)
  {
    mTodoText = todoText;
  }
}
