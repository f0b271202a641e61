/*
 * Android Application subclass that starts the kit when the process starts and relays device
 * events. onCreate publishes the static singleton and registers the shared broadcast receiver for
 * connectivity, battery and power actions. It then makes sure a stored instance identifier exists,
 * loads or creates the JSON config, installs loggers from that config, builds the platform and
 * runs the launcher. Battery callbacks from the receiver are filtered for repeats and forwarded,
 * with the previous level, to BatteryObserver listeners kept in a lazily created set; network
 * callbacks become a NetInfo on the platform. onTerminate undoes this setup in roughly reverse
 * order.
 */
package run.kit.android.platform;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.UUID;

import run.kit.android.platform.model.AndConfig;
import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.logging.LogCache;
import run.kit.logging.LogCacheConfig;
import run.kit.logging.LogFiler;
import run.kit.logging.LogFilerConfig;
import run.kit.logging.LogPitcher;
import run.kit.logging.LogPitcherConfig;
import run.kit.logging.Logger;
import run.kit.logging.LoggingConfig;
import run.kit.platform.Platform;
import run.kit.platform.model.NetInfo;
import run.kit.platform.model.NetQuality;
import run.kit.platform.model.NetState;
import run.kit.platform.model.NetType;
import run.kit.platform.observers.BatteryObserver;
import run.kit.platform.observers.NetTypeObserver;
import run.kit.utils.IOUtils;
import run.kit.utils.StringUtils;

public class AndApplication
	extends Application
	implements AndBatteryObserver, NetTypeObserver
{

	//Identification Code: 实例标识码及其创建时间
	public static final String DEFS_INST_IC = "run.kit.android.platform.InstIdentificationCode";
	public static final String DEFS_INST_CT = "run.kit.android.platform.InstCreatedTime";

	/**
	 * Stores the identifier and its creation time as two separate properties; the time is kept as
	 * a decimal string, which getInstCreateTime parses back.
	 */
	public static void setInstIC(final Context context, final String ic, long time) {
		AndProps.setValue(context,DEFS_INST_IC, ic);
		AndProps.setValue(context,DEFS_INST_CT,Long.toString(time));
	}

	/**
	 * Returns an empty string when no identifier has been stored, which onCreate treats as the
	 * first launch.
	 */
	public static String getInstIC(final Context context) {
		return AndProps.stringValue(context, DEFS_INST_IC, "");
	}

	/**
	 * 0L is the fallback handed to the parser, and onCreate treats a result of 0 as an identifier
	 * that still lacks its creation time.
	 */
	public static long getInstCreateTime(final Context context) {
		return StringUtils.longValue(AndProps.stringValue(context, DEFS_INST_CT, null), 0L);
	}

	/**
	 * These no-context overloads and getLaunchTime read through the static singleton, so they only
	 * work after onCreate has assigned it and before onTerminate clears it.
	 */
	public static String getInstIC() {
		return getInstIC(singleton.getApplicationContext());
	}

	public static long getInstCreateTime() {
		return getInstCreateTime(singleton.getApplicationContext());
	}

	/**
	 * Wall-clock milliseconds captured in onCreate; also recorded as the creation time of a newly
	 * generated identifier.
	 */
	private long launchTime = 0L;
	public static long getLaunchTime() {
		return singleton.launchTime;
	}

	@Override
	public void onCreate() {
		// Assigned before anything else so that getInstance and the static getters already work
		// for code run later in this method, such as the launcher.
		singleton = this;
		super.onCreate();
		final long launchTime = System.currentTimeMillis();
		this.launchTime = launchTime;
		final Context context = this.getApplicationContext();
		// The receiver is a process-wide singleton; this application subscribes to it as battery
		// and net-type observer before registering it, so events received after registration
		// already reach these callbacks.
		final AndBroadcastReceiver broadcastReceiver = AndBroadcastReceiver.getInstance();
		broadcastReceiver.addNetTypeObserver(this);
		broadcastReceiver.addBatteryObserver(this);
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络类型变化
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);//电池变化
		intentFilter.addAction(Intent.ACTION_BATTERY_LOW);//电池量低
		intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);//电池量足
		intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);//电源接通
		intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);//电源断开
		this.registerReceiver(broadcastReceiver, intentFilter);
		// The identifier is created once: an empty value gets a fresh random UUID stamped with
		// this launch time. An existing value is parsed as a UUID, which throws
		// IllegalArgumentException out of onCreate if it is malformed, and its time is filled in
		// when it reads as 0.
		String iic = getInstIC(context);
		if(StringUtils.isNullOrEmpty(iic)) {
			iic = UUID.randomUUID().toString();
			if(StringUtils.isNullOrEmpty(iic)) {
				return;
			}
			setInstIC(context, iic, launchTime);
		}
		else {
			UUID.fromString(iic);//验证IIC
			long instCreatedTime = getInstCreateTime(context);
			if(0L == instCreatedTime) setInstIC(context, iic, launchTime);
		}
		// The Android logger is added before any config handling so the config messages below
		// already have a logger attached.
		Logger.addLogger(this.andLogger = new AndLogger());
		AndConfig appConfig = null;
		// Config lookup order is the file returned by AndUtils.getFile, then the bundled asset of
		// the same name, then a default written back to that file. When the file is absent,
		// configFile is cleared so the next branch is skipped. An asset that is present but
		// unparsable returns from onCreate and leaves platform and launcher unstarted, while a
		// missing asset only logs a warning.
		File configFile = AndUtils.getFile(context, 37, "", "run.kit.platform.config");
		if(null != configFile && (false == configFile.exists() || false == configFile.isFile())) {
			configFile = null;
			try {
				final InputStream ais = context.getAssets().open("run.kit.platform.config");
				appConfig = JSONFactory.fromJSONString(AndConfig.class, IOUtils.readString(ais, "UTF-8"), null);
				Logger.info("Read config file: /assets/run.kit.config");
			}
			catch(FileNotFoundException e) {
				Logger.warning(e);
			}
			catch(Exception e) {
				Logger.error("Invalid config file: run.kit.platform.config", e);
				return;
			}
		}
		// A read failure here also ends onCreate early, before loggers, platform and launcher are
		// set up.
		if(null != configFile && configFile.exists() && configFile.isFile()) {
			String fpath = "";
			try {
				appConfig = JSONFactory.fromJSONString(AndConfig.class, IOUtils.readTextFile(configFile, "UTF-8"), null);
				fpath = configFile.getAbsolutePath();
				Logger.info("Read config file: " + fpath);
			}
			catch(UniException e) {
				Logger.error("Failed to read config file: " + fpath, e);
				return;
			}
		}
		else if(null == appConfig) {
			// Reached when neither the file nor the asset produced a config, or when getFile first
			// returned null; the defaults are serialized to the path from a fresh getFile call so
			// later launches read them.
			appConfig = new AndConfig();
			String fpath = "";
			try {
				configFile = AndUtils.getFile(context, 37, "", "run.kit.platform.config");
				fpath = configFile.getAbsolutePath();
				Logger.info("Save config file: " + fpath);
				IOUtils.writeTextFile(configFile, JSONFactory.toJSONString(appConfig), "UTF-8", false);
			}
			catch(UniException e) {
				Logger.error("Failed to save config file: " + fpath, e);
				return;
			}
		}
		LogCache  logCache  = null;
		LogFiler  logFiler  = null;
		LogPitcher logPitcher = null;
		// Each of the three loggers is built only when its sub-config is present, otherwise its
		// local stays null. If anything throws, the loggers already added are removed again and
		// the fields keep their null values, but start-up still continues.
		try {
			LoggingConfig loggingConfig = appConfig.getLoggingConfig();
			Logger.setDebug(loggingConfig.isDebug());
			Logger.setSystemOutEnabled(loggingConfig.isSystemOutEnabled());
			LogCacheConfig cacheConfig = loggingConfig.getCacheConfig();
			if(null != cacheConfig) logCache = new LogCache(cacheConfig);
			LogFilerConfig filerConfig = loggingConfig.getFilerConfig();
			if(null != filerConfig) logFiler = new LogFiler(filerConfig);
			LogPitcherConfig pitcherConfig = loggingConfig.getPitcherConfig();
			if(null != pitcherConfig) logPitcher = new LogPitcher(pitcherConfig);
			Logger.addLogger(logCache);
			Logger.addLogger(logFiler);
			Logger.addLogger(logPitcher);
			this.logCache  = logCache;
			this.logFiler  = logFiler;
			this.logPitcher = logPitcher;
		}
		catch(Throwable e) {
			Logger.error("AndApplication.initLoggers", e);
			Logger.removeLogger(logPitcher);
			Logger.removeLogger(logFiler);
			Logger.removeLogger(logCache);
		}
		Logger.info("AndApplication.onCreate");
		// Platform and launcher run even if logger setup failed; a launch failure is only logged.
		final AndPlatform andPlatform = new AndPlatform(appConfig);
		//Launch
		final AndLauncher andLauncher = new AndLauncher(andPlatform, this);
		try {
			andLauncher.launch();
		}
		catch(UniException e) {
			Logger.error("AndLauncher.launch", e);
		}
	}

	@Override
	public void onTerminate() {
		// Teardown order is platform, then launcher, then loggers, so shutdown messages from the
		// first two can still reach every logger. The receiver is emptied and unregistered next,
		// and the singleton is cleared last.
		final AndPlatform platform = (AndPlatform)AndPlatform.getInstance();
		platform.destroy();
		try {
			// instance() may throw UniException or return null; in either case the rest of
			// teardown still runs.
			final AndLauncher launcher = (AndLauncher)AndLauncher.instance();
			if(null != launcher) launcher.destroy();
		}
		catch(UniException e) {
			Logger.error(e);
		}
		Logger.info("AndApplication.onTerminate");
		Logger.removeLogger(this.logPitcher);
		Logger.removeLogger(this.logFiler);
		Logger.removeLogger(this.logCache);
		Logger.removeLogger(this.andLogger);
		this.logPitcher = null;
		this.logFiler  = null;
		this.logCache  = null;
		this.andLogger = null;
		final AndBroadcastReceiver broadcastReceiver = AndBroadcastReceiver.getInstance();
		broadcastReceiver.clearAllObservers();
		this.unregisterReceiver(broadcastReceiver);
		super.onTerminate();
		singleton = null;
	}

	//Properties
	private AndLogger andLogger = null;
	private LogCache  logCache  = null;
	private LogFiler  logFiler  = null;
	private LogPitcher logPitcher = null;

	//Battery Observers
	private int batteryLevel = 0;
	/**
	 * Last values seen from the receiver, both 0 until the first battery event; the handlers below
	 * compare against them to drop repeats.
	 */
	private int batteryTotal = 0;
	@Override
	public void quantityChanged(int level, int total) {
		// Repeats are dropped: with 40/100 stored, a second 40/100 broadcast notifies nobody,
		// while 39/100 notifies with newLevel 39 and oldLevel 40.
		int oldLevel = this.batteryLevel, oldTotal = this.batteryTotal;
		if(oldLevel == level && oldTotal == total) return;
		this.batteryLevel = level;
		this.batteryTotal = total;
		this.notifyQuantityChanged(level, oldLevel, total);
	}
	@Override
	public void quantityLow(int level, int total) {
		int oldLevel = this.batteryLevel, oldTotal = this.batteryTotal;
		// The receiver passes 0 for both values when the intent has no extras, and a total of 0 is
		// replaced by the stored one. With 15/100 stored, an extras-less low event becomes level 0
		// of 100 and is forwarded.
		if(0 == total) total = oldTotal;
		if(oldLevel == level && oldTotal == total) return;
		this.batteryLevel = level;
		this.batteryTotal = total;
		this.notifyQuantityLow(level, oldLevel, total);
	}
	@Override
	public void quantityOkay(int level, int total) {
		int oldLevel = this.batteryLevel, oldTotal = this.batteryTotal;
		// Same zero-total substitution and repeat filter as quantityLow.
		if(0 == total) total = oldTotal;
		if(oldLevel == level && oldTotal == total) return;
		this.batteryLevel = level;
		this.batteryTotal = total;
		this.notifyQuantityOkay(level, oldLevel, total);
	}
	@Override
	public void powerConnected() {
		// Power events carry no values and are always forwarded.
		this.notifyPowerConnected();
	}
	@Override
	public void powerDisconnected() {
		this.notifyPowerDisconnected();
	}
	/**
	 * Called by the receiver with AndPlatform.getInstance(), which is cast back here; the count
	 * argument is not used.
	 */
	@Override
	public void netTypeChanged(Platform platform, NetType newType, NetType oldType, int count) {
		// Only the type comes from the event; the state follows it and the quality is fixed here.
		final NetState state = (NetType.NONE == newType) ? NetState.NOT_CONNECTED : NetState.CONNECTED;
		final NetInfo info = new NetInfo(newType, NetQuality.OKAY, state);
		((AndPlatform)platform).setNetInfo(info);
	}

	/**
	 * 获取当前设备的电池量
	 * @return 返回当前设备的电池量
	 */
	public int getBatteryLevel() { return this.batteryLevel; }

	/**
	 * 获取当前设备的电池量上限
	 * @return 返回当前设备的电池量上限
	 */
	public int getBatteryTotal() { return this.batteryTotal; }

	/**
	 * Created on the first add under a lock on this; after that, every add, remove, clear and copy
	 * locks the set itself.
	 */
	private HashSet<BatteryObserver> batteryObservers = null;
	public void addBatteryObserver(BatteryObserver o) {
		if(null == o) return;
		HashSet<BatteryObserver> observers = this.batteryObservers;
		if(null == observers) {
			synchronized(this) {
				observers = this.batteryObservers;
				if(null == observers) {
					observers = new HashSet<BatteryObserver>();
					this.batteryObservers = observers;
				}
			}
		}
		synchronized(observers) {
			observers.add(o);
		}
	}

	public void removeBatteryObserver(BatteryObserver o) {
		if(null == o) return;
		HashSet<BatteryObserver> observers = this.batteryObservers;
		if(null == observers) return;
		synchronized(observers) {
			observers.remove(o);
		}
	}

	public void clearBatteryObservers() {
		HashSet<BatteryObserver> observers = this.batteryObservers;
		if(null == observers) return;
		synchronized(observers) {
			observers.clear();
		}
	}

	/**
	 * Returns a snapshot array, or null when there is nothing to notify. The size is read once
	 * without the lock as a fast exit and again under it, since the set can change in between.
	 */
	protected BatteryObserver[] copyBatteryObservers() {
		HashSet<BatteryObserver> observers = this.batteryObservers;
		if(null == observers) return null;
		int length = observers.size();
		if(0 == length) return null;
		synchronized(observers) {
			BatteryObserver[] batteryObservers = null;
			length = observers.size();
			if(length > 0) {
				batteryObservers = new BatteryObserver[length];
				observers.toArray(batteryObservers);
				return batteryObservers;
			}
			return null;
		}
	}

	/**
	 * Each notify method iterates a copy, so observers added or removed during a callback do not
	 * disturb the loop.
	 */
	protected void notifyQuantityChanged(int newLevel, int oldLevel, int total) {
		BatteryObserver[] observers = this.copyBatteryObservers();
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].quantityChanged(newLevel, oldLevel, total);
	}

	protected void notifyQuantityLow(int newLevel, int oldLevel, int total) {
		BatteryObserver[] observers = this.copyBatteryObservers();
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].quantityLow(newLevel, oldLevel, total);
	}

	protected void notifyQuantityOkay(int newLevel, int oldLevel, int total) {
		BatteryObserver[] observers = this.copyBatteryObservers();
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].quantityOkay(newLevel, oldLevel, total);
	}

	protected void notifyPowerConnected() {
		BatteryObserver[] observers = this.copyBatteryObservers();
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].powerConnected();
	}

	protected void notifyPowerDisconnected() {
		BatteryObserver[] observers = this.copyBatteryObservers();
		if(null == observers) return;
		int length = observers.length;
		if(0 == length) return;
		for(int nX = 0; nX < length; ++nX) observers[nX].powerDisconnected();
	}

	private static AndApplication singleton = null;

	/**
	 * Get the singleton instance of current Application
	 * @return 返回当前应用的单件实例
	 */
	@Deprecated
	public static AndApplication instance() { return singleton; }

	/**
	 * Returns null before onCreate and after onTerminate.
	 */
	public static AndApplication getInstance() { return singleton; }

}
