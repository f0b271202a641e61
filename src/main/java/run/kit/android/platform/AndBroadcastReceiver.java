/*
 * Process-wide broadcast receiver that turns battery, power and connectivity intents into calls on
 * two lazily created observer sets. onReceive reads the action, takes level and scale from battery
 * extras or asks AndNet for the current network type, and passes the result to a notify method.
 * Each notify method copies its set into an array under the set's lock and calls the observers
 * outside that lock. Net-type events are deduplicated here using the last type and a change count,
 * while battery values are passed through unfiltered.
 */
package run.kit.android.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import run.kit.android.net.AndNet;
import run.kit.logging.Logger;
import run.kit.platform.model.NetType;
import run.kit.platform.observers.NetTypeObserver;
import run.kit.utils.StringUtils;

/**
 * 广播接收器
 */
public class AndBroadcastReceiver
extends BroadcastReceiver {

	/**
	 * Eager single instance; the protected constructor still allows subclassing, and
	 * AndApplication registers this instance for all the actions it handles.
	 */
	private static final AndBroadcastReceiver singleton = new AndBroadcastReceiver();

	public static AndBroadcastReceiver getInstance() { return singleton; }

	protected AndBroadcastReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Actions other than the six handled below are logged and ignored; a null or empty action
		// returns right after logging.
		String action = intent.getAction();
		Logger.info("AndBroadcastReceiver.onReceive: action=" + action);
		if(StringUtils.isNullOrEmpty(action)) return;
		if(action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			Bundle bundle = intent.getExtras();
			// Both values stay 0 when the intent has no extras, and Bundle.getInt also yields 0
			// for a missing key; AndApplication's low and okay handlers replace a zero total with
			// the last known one.
			int  level = 0, total = 0;
			if(null != bundle) {
				level = bundle.getInt("level");//获得当前电量
				total = bundle.getInt("scale");//获得总电量
			}
			this.notifyQuantityChanged(level, total);
		}
		else if(action.equals(Intent.ACTION_BATTERY_LOW)) {
			Bundle bundle = intent.getExtras();
			int  level = 0, total = 0;
			if(null != bundle) {
				level = bundle.getInt("level");//获得当前电量
				total = bundle.getInt("scale");//获得总电量
			}
			this.notifyQuantityLow(level, total);
		}
		else if(action.equals(Intent.ACTION_BATTERY_OKAY)) {
			Bundle bundle = intent.getExtras();
			int  level = 0, total = 0;
			if(null != bundle) {
				level = bundle.getInt("level");//获得当前电量
				total = bundle.getInt("scale");//获得总电量
			}
			this.notifyQuantityOkay(level, total);
		}
		else if(action.equals(Intent.ACTION_POWER_CONNECTED)) {
			this.notifyPowerConnected();
		}
		else if(action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
			this.notifyPowerDisconnected();
		}
		else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Only the current type is read here; whether it counts as a change is decided in
			// notifyNetTypeChanged.
			this.notifyNetTypeChanged(AndNet.getNetType(context));
		}
	}

	//Battery Observers
	private HashSet<AndBatteryObserver> batteryObservers = null;
	/**
	 * Lazy creation checks, locks on this and checks again so concurrent first adds share one set;
	 * later adds only lock the set. A repeated observer is ignored by the HashSet.
	 */
	public void addBatteryObserver(AndBatteryObserver o) {
		if(null == o) return;
		HashSet<AndBatteryObserver> observers = this.batteryObservers;
		if(null == observers) {
			synchronized(this) {
				observers = this.batteryObservers;
				if(null == observers) {
					observers = new HashSet<AndBatteryObserver>();
					this.batteryObservers = observers;
				}
			}
		}
		synchronized(observers) {
			observers.add(o);
		}
	}

	public void removeBatteryObserver(AndBatteryObserver o) {
		if(null == o) return;
		HashSet<AndBatteryObserver> observers = this.batteryObservers;
		if(null == observers) return;
		synchronized(observers) {
			observers.remove(o);
		}
	}

	public void clearBatteryObservers() {
		HashSet<AndBatteryObserver> observers = this.batteryObservers;
		if(null == observers) return;
		synchronized(observers) {
			observers.clear();
		}
	}

	/**
	 * Returns null rather than an empty array for a null or empty set. The size is checked again
	 * under the set's lock because the first read is unlocked, so callers must pass a set that add
	 * and remove also lock on for the snapshot to be consistent.
	 */
	public static AndBatteryObserver[] toBatteryObservers(final Set<AndBatteryObserver> observers) {
		if(null == observers) return null;
		int length = observers.size();
		if(0 == length) return null;
		AndBatteryObserver[] batteryObservers = null;
		synchronized(observers) {
			length = observers.size();
			if(length > 0) {
				batteryObservers = new AndBatteryObserver[length];
				observers.toArray(batteryObservers);
			}
		}
		return batteryObservers;
	}

	/**
	 * Observers are called on the copy, so one that removes itself during its callback does not
	 * disturb the loop.
	 */
	protected void notifyQuantityChanged(int level, int total) {
		AndBatteryObserver[] observers = toBatteryObservers(this.batteryObservers);
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].quantityChanged(level, total);
	}

	protected void notifyQuantityLow(int level, int total) {
		AndBatteryObserver[] observers = toBatteryObservers(this.batteryObservers);
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].quantityLow(level, total);
	}

	protected void notifyQuantityOkay(int level, int total) {
		AndBatteryObserver[] observers = toBatteryObservers(this.batteryObservers);
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].quantityOkay(level, total);
	}

	protected void notifyPowerConnected() {
		AndBatteryObserver[] observers = toBatteryObservers(this.batteryObservers);
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].powerConnected();
	}

	protected void notifyPowerDisconnected() {
		AndBatteryObserver[] observers = toBatteryObservers(this.batteryObservers);
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].powerDisconnected();
	}

	//Net Type Observers
	private NetType netType = NetType.NONE;
	/**
	 * netType holds the last reported type and netTypeChangedCount how many changes were
	 * announced; a count of 0 means no connectivity event has been handled yet.
	 */
	private int netTypeChangedCount = 0;
	public NetType getNetType() { return this.netType; }
	public int getNetTypeChangedCount() { return this.netTypeChangedCount; }

	private HashSet<NetTypeObserver> netTypeObservers = null;
	public void addNetTypeObserver(NetTypeObserver o) {
		if(null == o) return;
		HashSet<NetTypeObserver> observers = this.netTypeObservers;
		if(null == observers) {
			synchronized(this) {
				observers = this.netTypeObservers;
				if(null == observers) {
					observers = new HashSet<NetTypeObserver>();
					this.netTypeObservers = observers;
				}
			}
		}
		synchronized(observers) {
			observers.add(o);
		}
	}

	public void removeNetTypeObserver(NetTypeObserver o) {
		if(null == o) return;
		HashSet<NetTypeObserver> observers = this.netTypeObservers;
		if(null == observers) return;
		synchronized(observers) {
			observers.remove(o);
		}
	}

	public void clearNetTypeObservers() {
		HashSet<NetTypeObserver> observers = this.netTypeObservers;
		if(null == observers) return;
		synchronized(observers) {
			observers.clear();
		}
	}

	/**
	 * Used by AndApplication.onTerminate before it unregisters the receiver; the sets themselves
	 * stay allocated.
	 */
	public void clearAllObservers() {
		this.clearBatteryObservers();
		this.clearNetTypeObservers();
	}

	/**
	 * Same snapshot contract as toBatteryObservers, applied to net-type observers.
	 */
	public static NetTypeObserver[] toArray(final Set<NetTypeObserver> observers) {
		if(null == observers) return null;
		int length = observers.size();
		if(0 == length) return null;
		NetTypeObserver[] netTypeObservers = null;
		synchronized(observers) {
			length = observers.size();
			if(length > 0) {
				netTypeObservers = new NetTypeObserver[length];
				observers.toArray(netTypeObservers);
			}
		}
		return netTypeObservers;
	}

	/**
	 * The first event is always announced, even NONE, because count is still 0; later events only
	 * when the type differs. Example: starting at NONE with count 0, WIFI gives (WIFI, NONE, 1), a
	 * second WIFI is dropped, then MOBILE gives (MOBILE, WIFI, 2). Type and count update even when
	 * no observer is registered.
	 */
	protected void notifyNetTypeChanged(NetType newType) {
		if(null == newType) newType = NetType.NONE;
		NetType oldType = this.netType;
		int count = this.netTypeChangedCount;
		if(count > 0 && oldType == newType) return;
		this.netType = newType;
		count = count + 1;
		this.netTypeChangedCount = count;
		NetTypeObserver[] observers = toArray(this.netTypeObservers);
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		// The platform singleton is fetched once and handed to every observer; AndApplication
		// casts it back to AndPlatform.
		AndPlatform platform = (AndPlatform)AndPlatform.getInstance();
		for(int nX = 0; nX < length; ++nX) observers[nX].netTypeChanged(platform, newType, oldType, count);
	}

}
