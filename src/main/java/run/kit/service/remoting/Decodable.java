package run.kit.service.remoting;

import run.kit.common.UniException;

/**
 * A message whose body is decoded after the frame was read.
 */
public interface Decodable {

    void decode() throws UniException;
}
