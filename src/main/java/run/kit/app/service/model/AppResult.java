/*
 * Lists the status codes of the app service together with one shared AppResult instance per code,
 * each built with a short English message. Codes are grouped by range: zero for success, small
 * negatives for access, server, data and network conditions, -50 to -54 for object state, and
 * -10000 onward for invalid request parameters. The constructor is protected, so outside this
 * package only subclasses can build other results.
 */
package run.kit.app.service.model;

import run.kit.service.model.BaseResult;

/**
 * app error code and result
 */
@SuppressWarnings({"java:S115","java:S1192"})
public class AppResult extends BaseResult {

	// Zero is the only non-negative code here; every failure code is negative.
	public static final int R_OK = 0;
	public static final int R_CAN_NOT_ACCESS = -1;
	public static final int R_SERVER_ERROR = -2;
	public static final int R_PERMISSION_DENIED = -3;
	public static final int R_DATA_EXPIRED = -4;
	public static final int R_DATA_FRESH = -5;
	public static final int R_NETWORK_ERROR = -7;

	// Object-state codes sit in their own block starting at -50, apart from the general codes
	// above.
	public static final int R_OBJECT_NOT_EXISTS = -50;
	public static final int R_OBJECT_EXISTS = -51;
	public static final int R_OBJECT_ENABLED = -52;
	public static final int R_OBJECT_DISABLED = -53;
	public static final int R_OBJECT_STOPPED = -54;

	// R_DATA_ERROR is -6, filling the gap between R_DATA_FRESH (-5) and R_NETWORK_ERROR (-7); the
	// parameter codes below count down from -10000 to -10009, one per request field.
	public static final int R_DATA_ERROR = -6;
	public static final int R_INVALID_PARAM = -10000;
	public static final int R_INVALID_REGION = -10001;
	public static final int R_INVALID_LANG = -10002;
	public static final int R_INVALID_PLATFORM = -10003;
	public static final int R_INVALID_APP = -10004;
	public static final int R_INVALID_INST = -10005;
	public static final int R_INVALID_CLIENT = -10006;
	public static final int R_INVALID_SIGN = -10007;
	public static final int R_INVALID_DEVICE = -10008;
	public static final int R_INVALID_PACKAGE = -10009;

	// Each constant is a single shared instance pairing a code with its message;
	// PERMISSION_DENIED, for example, carries -3 and "permission denied".
	public static final AppResult OK = new AppResult(AppResult.R_OK, "OK");
	public static final AppResult CAN_NOT_ACCESS = new AppResult(AppResult.R_CAN_NOT_ACCESS, "can not access");
	public static final AppResult SERVER_ERROR = new AppResult(AppResult.R_SERVER_ERROR, "server error");
	public static final AppResult PERMISSION_DENIED = new AppResult(AppResult.R_PERMISSION_DENIED, "permission denied");
	public static final AppResult DATA_EXPIRED = new AppResult(AppResult.R_DATA_EXPIRED, "data expired");
	public static final AppResult DATA_FRESH = new AppResult(AppResult.R_DATA_FRESH, "data fresh");
	public static final AppResult NETWORK_ERROR = new AppResult(AppResult.R_NETWORK_ERROR, "network error");

	public static final AppResult OBJECT_NOT_EXISTS = new AppResult(AppResult.R_OBJECT_NOT_EXISTS, "object not exists");
	public static final AppResult OBJECT_EXISTS = new AppResult(AppResult.R_OBJECT_EXISTS, "object exists");
	public static final AppResult OBJECT_ENABLED = new AppResult(AppResult.R_OBJECT_ENABLED, "object enabled");
	public static final AppResult OBJECT_DISABLED = new AppResult(AppResult.R_OBJECT_DISABLED, "object disabled");
	public static final AppResult OBJECT_STOPPED = new AppResult(AppResult.R_OBJECT_STOPPED, "object stopped");

	public static final AppResult DATA_ERROR = new AppResult(AppResult.R_DATA_ERROR, "data error");
	public static final AppResult INVALID_PARAM = new AppResult(AppResult.R_INVALID_PARAM, "invalid param");
	public static final AppResult INVALID_REGION = new AppResult(AppResult.R_INVALID_REGION, "invalid region");
	public static final AppResult INVALID_LANG = new AppResult(AppResult.R_INVALID_LANG, "invalid lang");
	public static final AppResult INVALID_PLATFORM = new AppResult(AppResult.R_INVALID_PLATFORM, "invalid platform");
	public static final AppResult INVALID_APP = new AppResult(AppResult.R_INVALID_APP, "invalid app");
	public static final AppResult INVALID_INST = new AppResult(AppResult.R_INVALID_INST, "invalid inst");
	public static final AppResult INVALID_CLIENT = new AppResult(AppResult.R_INVALID_CLIENT, "invalid clint");
	public static final AppResult INVALID_SIGN = new AppResult(AppResult.R_INVALID_SIGN, "invalid sign");
	public static final AppResult INVALID_DEVICE = new AppResult(AppResult.R_INVALID_DEVICE, "invalid device");
	public static final AppResult INVALID_PACKAGE = new AppResult(AppResult.R_INVALID_PACKAGE, "invalid package");

	// Passes status and message straight to the BaseResult constructor.
	protected AppResult(int status, String message) {
		super(status, message);
	}
}
