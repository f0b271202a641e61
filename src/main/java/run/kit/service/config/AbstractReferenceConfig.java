/*
 * Consumer-side base type that adds nothing of its own, giving reference configurations a common
 * parent.
 */
package run.kit.service.config;

/**
 * 服务消费者配置项基类
 */
public class AbstractReferenceConfig extends AbstractInterfaceConfig {

    //==================================================
    //构造器
    //--------------------------------------------------
    
    public AbstractReferenceConfig() {
        super();
    }//AbstractReferenceConfig()
    
}//class
