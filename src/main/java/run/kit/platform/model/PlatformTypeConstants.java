package run.kit.platform.model;

/**
 * 平台类型字典
 */
public interface PlatformTypeConstants {
	/**
	 * 未知
	 */
	int INT_UNKNOWN = 0;
	/**
	 * PlatformType switches use these as case labels, so every int must stay distinct from the
	 * other ints and every string from the other strings, or those switches fail to compile.
	 */
	String STR_UNKNOWN = "unknown";

	/**
	 * 服务器后台
	 */
	int INT_WEB_SERVER = 10;
	String STR_WEB_SERVER = "web_server";
	/**
	 * 浏览器
	 */
	int INT_BROWSER = 20;
	String STR_BROWSER = "browser";
	/**
	 * ios
	 */
	int INT_IOS = 30;
	String STR_IOS = "ios";
	/**
	 * Unity IOS
	 */
	int INT_IOS_UNITY = 31;
	/**
	 * "ios_unity" (31) and "unity_ios" (100) are distinct codes, and neither is converted to the
	 * other.
	 */
	String STR_IOS_UNITY = "ios_unity";
	/**
	 * Android
	 */
	int INT_ANDROID = 40;
	String STR_ANDROID = "android";
	/**
	 * Unity Android
	 */
	int INT_ANDROID_UNITY = 41;
	String STR_ANDROID_UNITY = "android_unity";
	/**
	 * windows
	 */
	int INT_WINDOWS = 50;
	String STR_WINDOWS = "windows";
	/**
	 * Unity windows
	 */
	int INT_WINDOWS_UNITY = 51;
	String STR_WINDOWS_UNITY = "windows_unity";
	/**
	 * Windows 命令行运行
	 */
	int INT_WINDOWS_CONSOLE = 52;
	String STR_WINDOWS_CONSOLE = "windows_console";
	/**
	 * Linux
	 */
	int INT_LINUX = 60;
	String STR_LINUX = "linux";
	/**
	 * Linux 命令行运行
	 */
	int INT_LINUX_CONSOLE = 61;
	String STR_LINUX_CONSOLE = "linux_console";
	/**
	 * Mac OSX
	 */
	int INT_OSX = 70;
	String STR_OSX = "osx";
	/**
	 * Mac OSX 命令行运行
	 */
	int INT_OSX_CONSOLE = 71;
	String STR_OSX_CONSOLE = "osx_console";

	/**
	 * 服务器本身
	 */
	int INT_SERVER = 80;
	String STR_SERVER = "server";

	/**
	 * Unity IOS
	 */
	int INT_UNITY_IOS = 100;
	/**
	 * Platform families above step by ten with variants at +1 and +2 (50, 51, 52). The Unity
	 * family instead counts up by one from 100.
	 */
	String STR_UNITY_IOS = "unity_ios";
	/**
	 * Unity Android
	 */
	int INT_UNITY_ANDROID = 101;
	String STR_UNITY_ANDROID = "unity_android";
	/**
	 * Unity windows
	 */
	int INT_UNITY_WIN = 102;
	String STR_UNITY_WIN = "unity_windows";
	/**
	 * Unity windows 编辑器
	 */
	int INT_UNITY_WIN_EDITOR = 103;
	String STR_UNITY_WIN_EDITOR = "unity_windows_editor";
	/**
	 * Unity OSX
	 */
	int INT_UNITY_OSX = 104;
	String STR_UNITY_OSX = "unity_osx";
	/**
	 * Unity OSX 编辑器
	 */
	int INT_UNITY_OSX_EDITOR = 105;
	String STR_UNITY_OSX_EDITOR = "unity_osx_editor";
}
