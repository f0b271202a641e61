/*
 * Abstract base that holds one platform object and declares launch and destroy steps; each
 * constructed launcher replaces the static one instance() returns, which is null until the first
 * is built.
 */
package run.kit.platform;

import run.kit.common.UniException;

public abstract class Launcher<T extends Platform>  {
	
	
	private static Launcher singleton = null;
	
	// 配置对象
	private T platform;
	
	
	/**
	 * 初始化
	 * */
	protected Launcher(T platform){
		
		this.singleton = this;
		
		this.platform = platform;
		
	}
	
	
	/**
	 * 获取实例
	 * */
	public static  Launcher instance(){
		
		return singleton;
	}
	
	
	/**
	 * 获取Config
	 * */
	public T getPlatform(){
		
		return this.platform;
	}
	
	
	/**
	 * 启动
	 * */
	abstract public void launch() throws UniException ;
	
	
	/**
	 * 销毁
	 * */
	abstract public void destroy() throws UniException ;
	
	
	
}
