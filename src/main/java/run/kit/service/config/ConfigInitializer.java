/*
 * Extension point with two hooks, one for a service configuration and one for a reference
 * configuration.
 */
package run.kit.service.config;

import run.kit.extension.Extension;

@Extension
public interface ConfigInitializer {
	
    void initServiceConfig(ServiceConfig config);
    
    void initReferConfig(ReferenceConfig config);
}
