package run.kit.platform.observers;

/**
 * Level callbacks pass quantity with its scale; for example, quantity 45 on scale 50 is 90
 * percent.
 */
public interface BatteryObserver {
    /**
     * 充电器连接
     */
    void powerConnected();

    /**
     * 充电器断开连接
     */
    void powerDisconnected();

    /**
     * 电池电量变化
     * @param quantity 当前电量
     * @param scale 刻度
     * @param status 电池状态
     */
    void quantityChanged(int quantity, int scale, int status);

    /**
     * 电池电量低
     * @param quantity 当前电量
     * @param scale 刻度
     * @param status 电池状态
     */
    void quantityLow(int quantity, int scale, int status);

    /**
     * 电池电量恢复
     * @param quantity 当前电量
     * @param scale 刻度
     * @param status 电池状态
     */
    void quantityOkay(int quantity, int scale, int status);
}
