/*
 * Serializable base for the configuration classes, holding an ID, a prefix and a refreshed flag.
 * This class only reads ID and prefix and never changes the flag, so subclasses assign these
 * protected fields directly. The flag is final and starts false.
 */
package run.kit.service.config;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AbstractConfig
 *
 */
public class AbstractConfig implements Serializable {

	//==================================================
	//构造方法
	//--------------------------------------------------
    
    public AbstractConfig() {
		super();
	}//AbstractConfig()

	//==================================================
	//属性定义
	//--------------------------------------------------
	
	/**
	 * 配置ID.
	 */
	protected String id;
	
	/**
	 * 配置前缀
	 */
	protected String prefix;
	
	/**
	 * 是否已被加载配置
	 */
	protected final AtomicBoolean refreshed = new AtomicBoolean(false);
	
	//==================================================
	//成员函数
	//--------------------------------------------------
	
	/**
	 * 读取ID.
	 */
	public String getId() {
		return this.id;
	}//function

	/**
	 * 读取前缀.
	 */
	public String getPrefix() {
		return prefix;
	}//function
	
}//class
