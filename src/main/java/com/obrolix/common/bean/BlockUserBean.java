package com.obrolix.common.bean;

/**
 * One row of the blocked-users list: who, since when (blockTime, in seconds), and whether the
 * block still holds. index is the row's position, kept up to date by the adapter.
 */
public class BlockUserBean {
    private String id;
    private String avatar;
    private String nickname;
    private long blockTime;
    private boolean isBlock = true;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(long blockTime) {
        this.blockTime = blockTime;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
