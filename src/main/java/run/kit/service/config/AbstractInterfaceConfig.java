/*
 * Adds a connection count and a list of Location entries to the method-level configuration. The
 * list is final and created empty, so code fills and clears it in place rather than replacing it.
 * ReferenceConfig.createProxy works this way.
 */
package run.kit.service.config;

import java.util.ArrayList;
import java.util.List;

import run.kit.service.framework.Location;

/**
 * 接口配置基类
 */
public class AbstractInterfaceConfig extends AbstractMethodConfig {

	//==================================================
	//构造器
	//--------------------------------------------------
	
    public AbstractInterfaceConfig() {
		super();
	}//AbstractInterfaceConfig()
	
	//==================================================
	//属性定义
	//--------------------------------------------------
	
	/**
	 * 最大连接数.
	 */
	protected int connections;

    /**
     * 调用路径列表
     */
    protected final List<Location> locations = new ArrayList<>();
	
	//==================================================
	//成员函数
	//--------------------------------------------------
	
	public void setConnections(int connections) {
		// The value is stored without checks, and the default is 0.
		this.connections = connections;
	}
	
	public int getConnections() {
		return this.connections;
	}

}
