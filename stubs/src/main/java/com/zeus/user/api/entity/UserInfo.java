package com.zeus.user.api.entity;

/**
 * Stand-in for the Zeus SDK's logged-in user, as a login listener receives it.
 */
public class UserInfo {
    private String channelName;
    private String userId;
    private String userName;
    private String extraInfo;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "UserInfo{channelName=" + channelName + ", userId=" + userId + ", userName=" + userName + "}";
    }
}
