/*
 * Supplies custom NetPacket creation to NetPacket.allocate, given the length and a pass-through
 * argument.
 */
package run.kit.net;

import run.kit.common.UniException;

public interface NetPacketAllocator {

    NetPacket allocate(int length, Object arg) throws UniException;

}
