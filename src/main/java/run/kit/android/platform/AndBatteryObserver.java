/*
 * Callback contract for raw battery and power broadcasts, passing the current level and scale as
 * received.
 */
package run.kit.android.platform;

/**
 * 电池观察者接口
 */
public interface AndBatteryObserver {
	void quantityChanged(int  batteryLevel, int  batteryTotal);//电池量变化
	void quantityLow(int  batteryLevel, int  batteryTotal);//电池量低
	void quantityOkay(int batteryLevel, int  batteryTotal);//电池量足
	void powerConnected();//电源接通
	void powerDisconnected();//电源断开
}
