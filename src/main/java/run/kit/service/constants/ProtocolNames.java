/*
 * Protocol names, including registry, service discovery registry, local, temp and kit.
 */
package run.kit.service.constants;

public interface ProtocolNames {
    String REGISTRY_PROTOCOL = "registry";
    String SERVICE_REGISTRY_PROTOCOL = "service-discovery-registry";
    String LOCAL_PROTOCOL = "local";
    String TEMP_PROTOCOL = "temp";
    String KIT_PROTOCOL = "kit";
}
