/*
 * Method-level configuration that extends the base directly and adds no fields beyond ID, prefix
 * and the refreshed flag.
 */
package run.kit.service.config;

/**
 * MethodConfig
 *
 * 服务提供端对方法参数的配置
 */
public class MethodConfig extends AbstractConfig {

	//==================================================
	//构造方法
	//--------------------------------------------------
	
    public MethodConfig() {
		super();
	}//MethodConfig()

}//class
