/*
 * Reports the outcome of a third-party login: the type, a parameter, a status, a message and a
 * code. One public constructor takes any status with a message and leaves tpaCode empty. The other
 * records success: status OK, message "ok" and the given code. The protected constructor sets
 * UNKNOWN and empty strings. Each is* method compares the status with one constant, so UNKNOWN or
 * null satisfies none of them.
 */
package run.kit.platform.model;

/**
 * 第三方授权登录结果
 */
public class LoginByTPAResult {

	/**
	 * 三方类型
	 */
	protected String tpaType;

	/**
	 * 第三方授权参数
	 */
	protected String tpa;

	/**
	 * 登录状态
	 *
	 * @see LoginByTPAStatus#SKIPPED 跳过
	 * @see LoginByTPAStatus#NOT_SUPPORTED 三方登录不支持
	 * @see LoginByTPAStatus#NOT_INSTALLED 未安装
	 * @see LoginByTPAStatus#CANCELED 用户取消
	 * @see LoginByTPAStatus#EXPIRED 授权过期
	 * @see LoginByTPAStatus#DENIED 用户拒绝
	 * @see LoginByTPAStatus#NOT_EXISTS 账号不存在
	 * @see LoginByTPAStatus#OK 成功
	 */
	protected LoginByTPAStatus status;

	/**
	 * 消息说明
	 */
	protected String message;

	/**
	 * 第三方授权码
	 */
	protected String tpaCode;

	/**
	 * Every is* method returns false for an object built this way.
	 */
	protected LoginByTPAResult() {
		this.tpaType = "";
		this.tpa = "";
		this.status = LoginByTPAStatus.UNKNOWN;
		this.message = "";
		this.tpaCode = "";
	}

	/**
	 * Stores the status as given. Passing OK makes isOK true but leaves tpaCode empty.
	 */
	public LoginByTPAResult(String tpaType, String tpa, LoginByTPAStatus status, String message) {
		this.tpaType = tpaType;
		this.tpa = tpa;
		this.status = status;
		this.message = message;
		this.tpaCode = "";
	}

	/**
	 * The success path. The status is fixed to OK, so isOK is always true here.
	 */
	public LoginByTPAResult(String tpaType, String tpa, String tpaCode) {
		this.tpaType = tpaType;
		this.tpa = tpa;
		this.status = LoginByTPAStatus.OK;
		this.message = "ok";
		this.tpaCode = tpaCode;
	}

	public String getTpaType() {
		return this.tpaType;
	}

	public String getTpa() {
		return this.tpa;
	}

	public LoginByTPAStatus getStatus() {
		return this.status;
	}

	public String getMessage() {
		return this.message;
	}

	public String getTpaCode() {
		return this.tpaCode;
	}

	/**
	 * The == comparison is reliable because each enum constant is a single instance.
	 */
	public boolean isOK() {
		return LoginByTPAStatus.OK == this.status;
	}

	public boolean isNotExists() {
		return LoginByTPAStatus.NOT_EXISTS == this.status;
	}

	public boolean isDenied() {
		return LoginByTPAStatus.DENIED == this.status;
	}

	public boolean isExpired() {
		return LoginByTPAStatus.EXPIRED == this.status;
	}

	public boolean isCanceled() {
		return LoginByTPAStatus.CANCELED == this.status;
	}

	public boolean isNotInstalled() {
		return LoginByTPAStatus.NOT_INSTALLED == this.status;
	}

	public boolean isNotSupported() {
		return LoginByTPAStatus.NOT_SUPPORTED == this.status;
	}

	public boolean isSkipped() {
		return LoginByTPAStatus.SKIPPED == this.status;
	}

}
