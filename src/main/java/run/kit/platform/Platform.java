/*
 * Holds shared platform state: static default region, language and time zone, plus per-instance
 * system and app settings, network info, a lazily built class loader and custom event listeners.
 * Setters drop null and unchanged values, store the new one, then call a protected change method
 * that forwards to a single registered observer, flagging system versus app changes. Network info
 * changes bump a counter and go to every observer in a lazily created set, which is copied to an
 * array first. init runs doInit and reports success through the init observer, while subclasses
 * supply identity and runtime details through the abstract getters.
 */
package run.kit.platform;

import java.net.URL;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import run.kit.common.UniException;
import run.kit.events.EventListener;
import run.kit.events.EventObject;
import run.kit.logging.Logger;
import run.kit.platform.model.DeviceType;
import run.kit.platform.model.EngineType;
import run.kit.platform.model.Lang;
import run.kit.platform.model.NetInfo;
import run.kit.platform.model.PlatformType;
import run.kit.platform.model.Region;
import run.kit.platform.model.RuntimeType;
import run.kit.platform.model.TimeZone;
import run.kit.platform.observers.InitObserver;
import run.kit.platform.observers.LangObserver;
import run.kit.platform.observers.LoginObserver;
import run.kit.platform.observers.LogoutObserver;
import run.kit.platform.observers.NetInfoObserver;
import run.kit.platform.observers.RegionObserver;
import run.kit.platform.observers.TimeZoneObserver;
import run.kit.props.Props;

/**
 * 平台
 * */
public abstract class Platform {
	
	
	/**
	 * Set by each constructor, so it refers to the most recently built Platform; getInstance and
	 * instance return it, or null before any is built.
	 */
	private static Platform singleton = null;
	
	
	public static final Region APP_DEF_REGION = Region.CN;
	
	public static final Lang APP_DEF_LANG = Lang.ZH_CN;
	
	public static final TimeZone APP_DEF_TIMEZONE = TimeZone.AsiaShanghai;
	
	/**
	 * Process-wide defaults shared by every instance; each setter below resets its value to the
	 * matching constant when passed null, so these getters never return null.
	 */
	private static Region appDefRegion = APP_DEF_REGION;
	
	private static Lang appDefLang = APP_DEF_LANG;
	
	private static TimeZone appDefTimeZone = APP_DEF_TIMEZONE;
	
	
	/**
	 * 设置默认地区
	 * */
	public static void setAppDefaultRegion(Region region){
		
		appDefRegion = (region == null ? APP_DEF_REGION : region);
	}
	
	/**
	 * 获取默认地区
	 * */
	public static Region getAppDefaultRegion(){
		
		return appDefRegion;
	}
	
	/**
	 * 设置默认语言
	 * */
	public static void setAppDefaultLang(Lang lang){
		
		appDefLang = (lang == null ? APP_DEF_LANG : lang);
	}
	
	/**
	 * 获取默认语言
	 * */
	public static Lang getAppDefaultLang(){
		
		return appDefLang;
	}
	
	/**
	 * 设置默认时区
	 * */
	public static void setAppDefaultTimeZone(TimeZone tz){
		
		appDefTimeZone = (tz == null ? APP_DEF_TIMEZONE : tz);
	}
	
	/**
	 * 获取默认时区
	 * */
	public static TimeZone getAppDefaultTimeZone(){
		
		return appDefTimeZone;
	}
	
	
	
	
	/**
	 * 系统地区
	 * */
	protected Region sysRegion;
	
	/**
	 * 系统语言
	 * */
	protected Lang sysLang;
	
	/**
	 * 系统时区
	 * */
	protected TimeZone sysTimeZone;

	
	/**
	 * 应用地区
	 * */
	protected Region appRegion;
	
	/**
	 * 应用语言
	 * */
	protected Lang appLang;
	
	/**
	 * 应用支持的语言
	 * */
	protected Lang[] appLangs;
	
	/**
	 * 应用时区
	 * */
	protected TimeZone appTimeZone;
	
	/**
	 * 网络信息
	 * */
	protected NetInfo netInfo;
	
	/**
	 * NetInfo改变数
	 * */
	protected int netInfoChangedCount;
	
	/**
	 * NetInfo观察者列表
	 * */
	protected HashSet<NetInfoObserver> netInfoObservers;
	
	/**
	 * 初始化监听
	 * */
	private InitObserver initObserver;
	
	/**
	 * 地区监听
	 * */
	private RegionObserver regionObserver;
	
	/**
	 * 语言监听
	 * */
	private LangObserver langObserver;
	
	/**
	 * 时区监听
	 * */
	private TimeZoneObserver timeZoneObserver;
	
	/**
	 * 登录监听
	 * */
	private LoginObserver loginObserver;
	
	/**
	 * 注销监听
	 * */
	private LogoutObserver logoutObserver;
	
	/**
	 * 通知器
	 * */
	private Vector<EventListener> eventListeners;
	

	private ClassLoader classLoader;
	
	/**
	 * 初始化
	 * */
	protected Platform(){
		
		// Registering here makes this object the shared instance before any subclass constructor
		// body runs, and it replaces any earlier Platform.
		this.singleton = this;
		sysRegion = null;
		sysLang = null;
		sysTimeZone = null;
		
		appRegion = null;
		appLang = null;
		appLangs = null;
		appTimeZone = null;
		
		netInfo = null;
		netInfoChangedCount = 0;
		netInfoObservers = null;		// Lazy
		initObserver = null;
		regionObserver = null;
		langObserver = null;
		timeZoneObserver = null;
		loginObserver = null;
		logoutObserver = null;
		// Created eagerly, unlike the NetInfo set, so addListener, removeListener and trigger
		// never see a null list.
		eventListeners = new Vector<EventListener>();
		classLoader=null;

		Logger.info("Platform.init");
		
	}
	
	
	/**
	 * 销毁
	 * */
	public void destroy(){
		
		// Default
		
	}
	
	
	/**
	 * 退出
	 * */
	public void exit(int flag){
		
		// Only logs the flag by default; no shutdown happens here.
		Logger.info("Platform.exit: " + flag );
	}
	
	
	/**
	 * 自定义事件监听
	 * */
	public void addListener(EventListener listener){
		
		if( listener == null ){
			
			return;
		}
		
		// Vector keeps duplicates, so a listener added twice is called twice per trigger, and one
		// removeElement call removes only its first occurrence.
		this.eventListeners.addElement( listener);
	}
	
	public void removeListener(EventListener listener){
		
		if( listener == null ){
			
			return;
		}
		
		this.eventListeners.removeElement( listener );
		
	}
	
	public void trigger(EventObject event){
		
		if( event == null ){
			
			return;
		}
		
		// Listeners run in insertion order, and the first one that returns true stops delivery to
		// the rest. Listeners are called from a snapshot, so one may add or remove entries during
		// dispatch without affecting this loop.
		EventListener[] listeners = this.eventListeners.toArray(new EventListener[0]);
		int size = listeners.length;
		for(int index=0; index<size; index++){
			
			EventListener listener = listeners[index];
			if( listener.triggered( event ) ){
				
				break;
			}
		}
	}
	
	
	/**
	 * 设置系统地区
	 * */
	protected void setSystemRegion(Region region){
		
		// Null is ignored, and the same reference as the current value fires nothing; on the first
		// real set old is null, so the observer receives (region, null, true).
		if(region == null){
			
			return;
		}
		
		Region old = this.sysRegion;
		if(old == region){
			
			return;
		}
		
		this.sysRegion = region;
		this.regionChanged(region, old, true);
		
	}
	
	/**
	 * 获取系统地区
	 * */
	public Region getSystemRegion(){
		
		return this.sysRegion;
	}
	
	
	/**
	 * 设置系统语言
	 * */
	protected void setSystemLang(Lang lang){
		
		if(lang == null){
			
			return;
		}
		
		Lang old = this.sysLang;
		if(old == lang){
			
			return;
		}
		
		this.sysLang = lang;
		// The true flag marks a system change; setAppLang fires the same callback with false.
		this.langChanged( lang, old, true );
		
	}
	
	/**
	 * 获取系统语言
	 * */
	public Lang getSystemLang(){
		
		return this.sysLang;
	}
	
	
	/**
	 * 设置系统时区
	 * */
	protected void setSystemTimeZone(TimeZone tz){
		
		if(tz == null){
			
			return;
		}
		
		TimeZone old = this.sysTimeZone;
		if(old == tz){
			
			return;
		}
		
		this.sysTimeZone = tz;
		this.timeZoneChanged( tz, old, true );
		
	}
	
	/**
	 * 获取系统时区
	 * */
	public TimeZone getSystemTimeZone(){
		
		return this.sysTimeZone;
	}
	
	
	/**
	 * 设置应用地区
	 * */
	public void setAppRegion(Region region){
		
		// Same rules as setSystemRegion, but the observer receives system=false.
		if(region == null){
			
			return;
		}
		
		Region old = this.appRegion;
		if(old == region){
			
			return;
		}
		
		this.appRegion = region;
		this.regionChanged(region, old, false);
		
	}
	
	/**
	 * 获取应用地区
	 * */
	public Region getAppRegion(){
		
		return this.appRegion;
	}
	
	
	/**
	 * 设置应用语言
	 * */
	public void setAppLang(Lang lang){
		
		if(lang == null){
			
			return;
		}
		
		Lang old = this.appLang;
		if(old == lang){
			
			return;
		}
		
		this.appLang = lang;
		this.langChanged( lang, old, false );
		
	}
	
	/**
	 * 获取应用语言
	 * */
	public Lang getAppLang(){
		
		return this.appLang;
	}
	
	/**
	 * 统计应用注册的语言数
	 * */
	public int getAppLangsCount(){
		
		Lang[] langs = this.appLangs;
		// No registered list counts as zero languages, so a loop from 0 to this count never calls
		// getAppLangAt while the array is null.
		return (langs == null ? 0 : langs.length);
	}
	
	/**
	 * 通过索引获取语言
	 * */
	public Lang getAppLangAt(int index) throws UniException {
		
		// Any index outside 0..length-1, or any index while no list is set, throws
		// args.index.range; with two languages, index 1 returns the second and index 2 throws.
		if(index < 0){
			
			throw new UniException("args.index.range");
		}
		
		Lang[] langs = this.appLangs;
		if(langs == null){

			throw new UniException("args.index.range");
		}
		
		int len = langs.length;
		if(index >= len){
			
			throw new UniException("args.index.range");
		}
		
		
		return langs[index];
	}
	
	
	/**
	 * 设置应用时区
	 * */
	public void setAppTimeZone(TimeZone tz){
		
		if(tz == null){
			
			return;
		}
		
		TimeZone old = this.appTimeZone;
		if(old == tz){
			
			return;
		}
		
		this.appTimeZone = tz;
		this.timeZoneChanged( tz, old, false );
		
	}
	
	/**
	 * 获取应用时区
	 * */
	public TimeZone getAppTimeZone(){
		
		return this.appTimeZone;
	}
	
	
	
	
	/**
	 * 添加NetInfo监听
	 * */
	public void addNetInfoObserver(NetInfoObserver observer){
		
		if(observer == null){
			
			return;
		}
		
		// The set is created on the first add, double-checked under the Platform lock so two
		// racing callers end up sharing one set.
		HashSet<NetInfoObserver> observers = this.netInfoObservers;
		if(observers == null){
			
			synchronized(this){
				
				// Double
				observers = this.netInfoObservers;
				if(observers == null){
					
					observers = new HashSet<NetInfoObserver>();
					this.netInfoObservers = observers;
				}
			}
		}
		
		
		// Add
		synchronized(observers){
			
			// Adds under the set's own lock, the same one remove, clear and toArray use; a HashSet
			// stores an observer equal to an existing one only once.
			observers.add(observer);
		}
		
	}
	
	/**
	 * 移除
	 * */
	public void removeNetInfoObserver(NetInfoObserver observer){
		
		if(observer == null){
			
			return;
		}
		
		HashSet<NetInfoObserver> observers = this.netInfoObservers;
		// Nothing to remove before the first add has created the set.
		if(observers == null){
			
			return;
		}
		
		synchronized(observers){
			
			observers.remove(observer);
		}
		
	}
	
	/**
	 * 清空观察者
	 * */
	public void clearNetInfoObservers(){
		
		HashSet<NetInfoObserver> observers = this.netInfoObservers;
		if(observers == null){
			
			return;
		}
		
		synchronized(observers){
			
			// Keeps the set object, so later adds reuse it without going through lazy creation.
			observers.clear();
		}
	}
	
	/**
	 * 设置网络信息
	 * */
	protected void setNetInfo(NetInfo info){
		
		if(info == null){
			
			return;
		}
		
		NetInfo old = this.netInfo;
		// Objects.equals compares by equals, unlike the reference checks in the other setters, so
		// an equal but new NetInfo neither bumps the count nor notifies.
		if(Objects.equals(old, info)){
			
			return;
		}
		
		// The count rises once per accepted change and is stored before notifying, so observers
		// and getNetInfoChangedCount agree; the first non-null info gives count 1 with old null.
		int count = this.netInfoChangedCount + 1;
		this.netInfo = info;
		this.netInfoChangedCount = count;
		this.notifyNetInfoChanged(info, old, count);

	}
	
	/**
	 * 获取网络信息
	 * */
	public NetInfo getNetInfo(){
		
		return this.netInfo;
	}
	
	/**
	 * 获取改变数
	 * */
	public int getNetInfoChangedCount(){
		
		return this.netInfoChangedCount;
	}
	
	
	/**
	 * 
	 * 监听
	 * 
	 * */
	public void setInitObserver(InitObserver observer){
		
		// Each observer slot holds one observer; setting replaces the previous one, and null turns
		// that callback off because every change method skips a null observer.
		this.initObserver = observer;
	}
	
	public InitObserver getInitObserver(){
		
		return this.initObserver;
	}
	
	public void setRegionObserver(RegionObserver observer){
		
		this.regionObserver = observer;
	}
	
	public RegionObserver getRegionObserver(){
		
		return this.regionObserver;
	}
	
	public void setLangObserver(LangObserver observer){
		
		this.langObserver = observer;
	}
	
	public LangObserver getLangObserver(){
		
		return this.langObserver;
	}
	
	public void setTimeZoneObserver(TimeZoneObserver observer){
		
		this.timeZoneObserver = observer;
	}
	
	public TimeZoneObserver getTimeZoneObserver(){
		
		return this.timeZoneObserver;
	}
	
	
	public void setLoginObserver(LoginObserver observer){
		
		this.loginObserver = observer;
	}
	
	public LoginObserver getLoginObserver(){
		
		return this.loginObserver;
	}
	
	public void setLogoutObserver(LogoutObserver observer){
		
		this.logoutObserver = observer;
	}
	
	public LogoutObserver getLogoutObserver(){
		
		return this.logoutObserver;
	}
	
	
	/**
	 * Builds the loader once and caches it: later calls return the cached loader whatever path
	 * they pass, and the path is checked only while none exists.
	 */
	public ClassLoader getClassLoader(String jarPath) throws UniException {
		if(classLoader!=null){
			return classLoader;
		}
		if(jarPath==null||jarPath.isEmpty()){
			throw new UniException("args.jarName");
		}
		try{
			// The path becomes a file URL by prefixing file:, so /opt/app/lib.jar turns into
			// file:/opt/app/lib.jar.
			String urlPath = "file:"+jarPath;
			Logger.info(urlPath);
			// The thread context class loader becomes the parent, so under standard URLClassLoader
			// delegation lookups go to it first.
			ClassLoader parent=Thread.currentThread().getContextClassLoader();
			URL[] urls=new URL[]{
				new URL(urlPath)
			};
			classLoader=new ClazzLoader(urls, parent);
		}catch(Exception e){
			// Any failure, such as a malformed URL, is logged and rethrown wrapped in
			// UniException; the cache stays null, so a later call builds it again.
			Logger.error(e);
			throw new UniException(e);
		}
		return classLoader;
	}
	
	public ClassLoader getClassLoader() {
		
		// Returns null until getClassLoader(String) has succeeded once.
		return classLoader;
	}
	
	
	public abstract String getAppId();
	
	public abstract String getPackageName();
	
	public abstract String getAppKey();
	
	
	public abstract String getInstIC();
	
	public abstract long getInstCT();
	
	
	/**
	 * 版本标记
	 * */
	public abstract String getVersionName();
	public abstract String getVersionCode();
	
	
	/**
	 * 渠道
	 * */
	public abstract int getChannel();
	
	/**
	 * 平台ID
	 * */
	public abstract PlatformType getPlatformType();
	
	/**
	 * 引擎ID
	 * */
	public abstract EngineType getEngineType();
	
	/**
	 * 运行环境
	 * */
	public abstract RuntimeType getRuntimeType();
	
	/**
	 * 设备类型
	 * */
	public abstract DeviceType getDeviceType();
	
	
	/**
	 * 启动时间
	 * */
	public abstract long getLaunchTime();
	
	
	
	/**
	 * 配置
	 * */
	public abstract Props getProps();
	
	
	/**
	 * 初始化
	 * */
	public final void init(){
		
		// Only a true result from the overridable doInit leads to initSuccess; a false result
		// fires no callback here, and initFailure is not called by init.
		if( ! this.doInit() ){
			
			return;
		}
		
		this.initSuccess();
	}
	
	protected boolean doInit(){
		
		// The default succeeds, so init reports success unless a subclass overrides this.
		return true;
	}
	
	/**
	 * 地区改变
	 * */
	protected void regionChanged(Region now, Region old, boolean system){
		
		// Reads the field once into a local, so a concurrent setRegionObserver cannot null it
		// between the check and the call.
		RegionObserver observer = this.regionObserver;
		if( observer == null ){
			
			return;
		}
		
		observer.regionChanged(this, now, old, system);
		
	}
	
	/**
	 * 语言改变
	 * */
	protected void langChanged(Lang now, Lang old, boolean system){
		
		LangObserver observer = this.langObserver;
		if( observer == null ){
			
			return;
		}
		
		observer.langChanged(this, now, old, system);
		
	}
	
	/**
	 * 时区改变
	 * */
	protected void timeZoneChanged(TimeZone now, TimeZone old, boolean system){
		
		TimeZoneObserver observer = this.timeZoneObserver;
		if( observer == null ){
			
			return;
		}
		
		observer.timeZoneChanged(this, now, old, system);
		
	}
	
	
	/**
	 * 初始化成功
	 * */
	protected void initSuccess(){
		
		// Success is logged even when no observer is registered.
		Logger.info("Platform.initSuccess");
		
		InitObserver observer = this.initObserver;
		if( observer == null ){
			
			return;
		}
		
		observer.initSuccess( this );
		
	}
	
	protected void initFailure(int code, String message){
		
		// A null message becomes an empty string for both the log line and the observer.
		String error = (message == null ? "" : message);
		Logger.info("Platform.initFailure: " + error);
		
		InitObserver observer = this.initObserver;
		if( observer == null ){
			
			return;
		}
		
		observer.initFailure( this, code, error );
		
	}
	
	
	/**
	 * 拷贝到数组
	 * */
	public static NetInfoObserver[] toArray(Set<NetInfoObserver> observers){
		
		// Returns null rather than an empty array for a missing or empty set, so callers must
		// check for null.
		if(observers == null){
			
			return null;
		}
		
		if(observers.size() == 0){
			
			return null;
		}
		
		NetInfoObserver[] result = null;
		synchronized(observers){

			// The size is read again under the lock because the set can change between the
			// unlocked check and here; the copy lets notification run without holding the lock.
			int size = observers.size();
			if(size > 0){
				
				result = new NetInfoObserver[size];
				
				observers.toArray( result );
			}

		}
		
		return result;
	}
	
	/**
	 * 通知NetInfo变化
	 * */
	protected void notifyNetInfoChanged(NetInfo info, NetInfo old, int count){
		
		if(info == null){
			
			return;
		}
		
		// Repeats the equality check from setNetInfo, so a direct subclass call with an unchanged
		// value also notifies nobody.
		if( info.equals(old) ){
			
			return;
		}
		
		
		NetInfoObserver[] result = toArray( this.netInfoObservers );
		if( result == null ){
			
			return;
		}
		
		int len = result.length;
		if( len == 0 ){
			
			return;
		}
		
		// Observers run in HashSet iteration order, which is not fixed, and an exception from one
		// stops the rest.
		for(int i=0;i<len;i++){
			
			NetInfoObserver observer = result[i];
			observer.netInfoChanged(this, info, old, count);
		}
		
	}
	
	
	/**
	 * 获取API
	 * */
	@Deprecated
	public static <T extends Platform> T instance() {
		
		// Unchecked cast: the caller picks T, and a mismatched subtype fails with
		// ClassCastException where the result is assigned.
		return (T)singleton;
	}
	
	
	/**
	 * 获取实例
	 * */
	public static <T extends Platform> T getInstance() {
		
		return (T)singleton;
	}
	
	
}
