/*
 * Consumer configuration with no members of its own, inheriting all its settings from the
 * reference-config chain.
 */
package run.kit.service.config;

/**
 * 消费者方法配置
 */
public class ConsumerConfig extends AbstractReferenceConfig {

    //==================================================
    //构造方法
    //--------------------------------------------------
    
    public ConsumerConfig() {
        super();
    }//ConsumerConfig()
    
}//class
