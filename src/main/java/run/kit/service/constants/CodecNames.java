/*
 * Shared string names for the telnet and exchange codecs.
 */
package run.kit.service.constants;

public interface CodecNames {
    String TELNET_CODEC = "telnet";
    String EXCHANGE_CODEC = "exchange";
}
