/* Stand-in for the platform SDK (sign-in and billing), which no registry serves: only what the game calls. */
package cn.uc.gamesdk.info;

public class OrderInfo {

    private final float orderAmount;

    public OrderInfo(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public float getOrderAmount() {
        return orderAmount;
    }
}
