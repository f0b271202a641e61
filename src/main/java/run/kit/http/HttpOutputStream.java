package run.kit.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A <code>HttpOutputStream</code> is an output stream that discards everything written to it.
 *
 * <p><b>NOTE:</b>
 * <p> This class is not thread-safe.
 */
public class HttpOutputStream extends OutputStream {

    /** {@inheritDoc} */
    @Override
    public void write(int b) throws IOException {
    }

}
