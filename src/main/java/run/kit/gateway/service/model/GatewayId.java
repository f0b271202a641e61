/*
 * Wraps a packed int gateway id and splits it into byte fields; GatewayServiceUtils packs the id
 * from its parts.
 */
package run.kit.gateway.service.model;

import run.kit.gateway.service.GatewayServiceUtils;

public class GatewayId {

    private int id;

    public GatewayId(int id) {
        this.id = id;
    }

    public GatewayId(int country, int city) {
        this(GatewayServiceUtils.getGatewayId(country, city));
    }

    public GatewayId(int country, int city, int hi) {
        this(GatewayServiceUtils.getGatewayId(country, city, hi));
    }

    public GatewayId(int country, int city, int hi, int lo) {
        this(GatewayServiceUtils.getGatewayId(country, city, hi, lo));
    }

    public int getId() {
        return id;
    }

    /**
     * Unsigned shifts keep every result non-negative. For 0x01020304, region is 0x0102 (258),
     * country 1, city 2, entry 0x0304 (772), area 3 and endpoint 4.
     */
    public int getRegion() {
        return (id >>> 16);
    }

    public int getCountry() {
        return (id >>> 24);
    }

    public int getCity() {
        return (id >>> 16) & 0xFF;
    }

    public int getEntry() {
        return id & 0xFFFF;
    }

    public int getArea() {
        return (id >>> 8) & 0xFF;
    }

    public int getEndpoint() {
        return id & 0xFF;
    }
}
