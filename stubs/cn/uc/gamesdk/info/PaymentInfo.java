/* Stand-in for the platform SDK (sign-in and billing), which no registry serves: only what the game calls. */
package cn.uc.gamesdk.info;

public class PaymentInfo {

    private String customInfo;
    private float amount;

    public void setAllowContinuousPay(boolean allowContinuousPay) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public float getAmount() {
        return amount;
    }
}
