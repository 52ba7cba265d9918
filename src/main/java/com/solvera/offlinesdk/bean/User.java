package com.solvera.offlinesdk.bean;

/**
 * The game user that the login server returns for a channel token.
 */
public class User {
    private String userId;
    private String channelId;
    private String token;

    public User(String userId, String channelId, String token) {
        this.userId = userId;
        this.channelId = channelId;
        this.token = token;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        return "User{userId=" + userId + ", channelId=" + channelId + ", token=" + token + "}";
    }
}
