/*
 * Declares callbacks an OpenAuth source uses to report login success, failure with code and
 * UniException, or cancellation, and logout success or failure.
 */
package run.kit.platform;

import run.kit.common.UniException;

public interface OpenAuthListener {
	
	
	/**
	 * 登录成功
	 * */
	public void authLoginSuccess(OpenAuth auth);
	
	/**
	 * 登录失败
	 * */
	public void authLoginFailure(OpenAuth auth, int code, UniException e);
	
	/**
	 * 登录取消
	 * */
	public void authLoginCancelled(OpenAuth auth);
	
	/**
	 * 注销成功
	 * */
	public void authLogoutSuccess(OpenAuth auth);
	
	/**
	 * 注销失败
	 * */
	public void authLogoutFailure(OpenAuth auth, int code, UniException e);
	
	
}
