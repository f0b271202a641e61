package run.kit.pnauth.android;

/**
 * The message accompanies the result whether it reports success or failure.
 */
public interface ConnectListener
{
    /**
     * 通知
     * @param result 结果
     * @param message 消息
     */
    void notify(boolean result,String message);
}
