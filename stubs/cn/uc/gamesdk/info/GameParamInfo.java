/* Stand-in for the platform SDK (sign-in and billing), which no registry serves: only what the game calls. */
package cn.uc.gamesdk.info;

public class GameParamInfo {

    private int cpId;
    private int gameId;

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
    }

    public void setFeatureSwitch(FeatureSwitch featureSwitch) {
    }

    public int getCpId() {
        return cpId;
    }

    public int getGameId() {
        return gameId;
    }
}
