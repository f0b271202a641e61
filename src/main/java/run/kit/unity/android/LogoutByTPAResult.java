/*
 * Public-field holder pairing a status code with a tpaType string.
 */
package run.kit.unity.android;

public class LogoutByTPAResult {
    /**
     * 状态
     */
    public int status;
    /**
     * 直接登出的TPAType
     */
    public String tpaType;
}
