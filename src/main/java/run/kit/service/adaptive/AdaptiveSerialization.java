/*
 * Resolves the Serialization extension for each stream from the location's serialization setting
 * and delegates to it. serialize turns an output stream into an ObjectOutput and deserialize turns
 * an input stream into an ObjectInput. Both use the same lookup: LocationUtils gives the name, and
 * a null or empty name selects the registry default. A writer and a reader therefore pick the same
 * extension whenever they read the same location.
 */
package run.kit.service.adaptive;

import java.io.InputStream;
import java.io.OutputStream;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.serialization.ObjectInput;
import run.kit.service.serialization.ObjectOutput;
import run.kit.service.serialization.Serialization;
import run.kit.utils.StringUtils;

@Adaptive
public class AdaptiveSerialization implements Serialization {

    public ObjectOutput serialize(Location location, OutputStream out) throws UniException {
        if(location == null) {
            throw new UniException("args.location.null");
        }
        Extensions extensions = Extensions.getExtensions(Serialization.class);
        Serialization serialization;
        String contentType = LocationUtils.getSerialization(location);
        if(StringUtils.isNullOrEmpty(contentType)) {
            serialization = (Serialization) extensions.getDefaultExtension();
        } else  {
            serialization = (Serialization) extensions.getExtension(contentType);
        }
        // The stream is handed over without being read or closed here.
        return serialization.serialize(location, out);
    }

    public ObjectInput deserialize(Location location, InputStream in) throws UniException {
        if(location == null) {
            throw new UniException("args.location.null");
        }
        Extensions extensions = Extensions.getExtensions(Serialization.class);
        Serialization serialization;
        String contentType = LocationUtils.getSerialization(location);
        if(StringUtils.isNullOrEmpty(contentType)) {
            serialization = (Serialization) extensions.getDefaultExtension();
        } else  {
            serialization = (Serialization) extensions.getExtension(contentType);
        }
        return serialization.deserialize(location, in);
    }

    public String getContentType() {
        return null;
    }

    public int getContentTypeId() {
        return 0;
    }
}
