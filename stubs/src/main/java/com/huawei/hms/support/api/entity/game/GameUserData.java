// Stand-in for the HMS SDK (sign-in and billing service, not served): only the members the game calls.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    private final String playerId;
    private final Integer playerLevel;
    private final Integer isAuth;
    private final String ts;
    private final String gameAuthSign;

    public GameUserData(String playerId, Integer playerLevel, Integer isAuth, String ts, String gameAuthSign) {
        this.playerId = playerId;
        this.playerLevel = playerLevel;
        this.isAuth = isAuth;
        this.ts = ts;
        this.gameAuthSign = gameAuthSign;
    }

    public String getPlayerId() {
        return playerId;
    }

    public Integer getPlayerLevel() {
        return playerLevel;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public String getTs() {
        return ts;
    }

    public String getGameAuthSign() {
        return gameAuthSign;
    }
}
