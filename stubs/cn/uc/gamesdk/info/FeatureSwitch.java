/* Stand-in for the platform SDK (sign-in and billing), which no registry serves: only what the game calls. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {

    public FeatureSwitch(boolean first, boolean second) {
    }
}
