/*
 * Provider-side base that adds a service version, a group, a protocol ID string and a list of
 * ProtocolConfig entries to the interface configuration. Every accessor stores or returns the
 * value unchanged, with no validation. The ID string and the protocol list are held separately,
 * and nothing here keeps them consistent with each other.
 */
package run.kit.service.config;

import java.util.List;

/**
 * 服务提供端配置项基类
 */
public class AbstractServiceConfig extends AbstractInterfaceConfig {

    //==================================================
    //构造器
    //--------------------------------------------------
    
    public AbstractServiceConfig() {
        super();
    }//AbstractServiceConfig()
    
    //==================================================
    //属性定义
    //--------------------------------------------------
    
    /**
     * 服务版本.
     */
    protected String version;
    
    /**
     * 服务组
     */
    protected String group;
    
    /**
     * 已配置的ProtocolIds
     */
    protected String protocolIds;
    
    /**
     * 服务协议配置集
     */
    protected List<ProtocolConfig> protocols;
    
    //==================================================
    //成员函数
    //--------------------------------------------------
    
    public void setVersion(String version) {
        this.version = version;
    }
    
    public String getVersion() {
        return this.version;
    }
    
    public void setGroup(String group) {
        this.group = group;
    }
    
    public String getGroup() {
        return this.group;
    }

    /**
     * The list is kept by reference, so later changes by the caller are visible through
     * getProtocols.
     */
    public void setProtocols(List<ProtocolConfig> protocols) {
        this.protocols = protocols;
    }
    
    public List<ProtocolConfig> getProtocols() {
        return this.protocols;
    }
    
    /**
     * The value is stored as a raw string, and nothing in this class parses it.
     */
    public void setProtocolIds(String protocolIds) {
        this.protocolIds = protocolIds;
    }
    
    public String getProtocolIds() {
        return this.protocolIds;
    }
    
}//class
