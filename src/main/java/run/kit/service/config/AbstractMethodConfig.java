/*
 * Adds nothing to AbstractConfig except a public no-argument constructor.
 */
package run.kit.service.config;

/**
 * 方法配置基类
 */
public class AbstractMethodConfig extends AbstractConfig {

	public AbstractMethodConfig() {
		super();
	}//AbstractMethodConfig()

}//class
