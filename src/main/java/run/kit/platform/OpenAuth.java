/*
 * Declares a third-party login source: its identity, name, version and an icon for each size, plus
 * setup and teardown (initOpenAuth, authInited, destroyOpenAuth), authorization (authorize,
 * isAuthorized, revoke) and account data (openId, token, email). Results go to an OpenAuthListener
 * attached through setListener.
 */
package run.kit.platform;

import java.util.Map;

import run.kit.data.StringId;

public interface OpenAuth extends StringId {
	
	/**
	 * ICON_SIZE
	 * */
	public static enum SIZE {
		SMALL,
		MIDDLE,
		LARGE
	}
	
	/**
	 * 获取服务标识
	 * */
	public String getId();
	
	/**
	 * 名称
	 * */
	public String getName();
	
	/**
	 * ICON
	 * */
	public String getIcon(SIZE size);
	
	/**
	 * 版本
	 * */
	public String getVersion();
	
	/**
	 * 授权参数
	 * */
	public boolean initOpenAuth(Map<String, Object> params);
	
	/**
	 * DESTROY授权对象
	 * */
	public void destroyOpenAuth();
	
	/**
	 * INIT授权是否成功
	 * */
	public boolean authInited();
	
	/**
	 * 获取唯一性标识
	 * */
	public String getOpenId();

	/**
	 * 获取TOKEN
	 * */
	public String getToken();
	
	/**
	 * 获取邮件
	 * */
	public String getEmail();
	
	/**
	 * 授权状态
	 * */
	public boolean isAuthorized();
	
	/**
	 * 授权
	 * */
	public void authorize(Map<String, Object> params);
	
	/**
	 * 解除授权
	 * */
	public void revoke();
	
	/**
	 * 监听
	 * */
	public void setListener(OpenAuthListener listener);
	
	/**
	 * 获取监听
	 * */
	public OpenAuthListener getAuthListener();
	
}
