/*
 * Gives the Android side its own PlatformConfig subtype; it adds no fields or logic, and both
 * constructors hand straight to the parent constructor.
 */
package run.kit.android.platform.model;

import run.kit.logging.LoggingConfig;
import run.kit.platform.model.AppConfig;
import run.kit.platform.model.Lang;
import run.kit.platform.model.NetConfig;
import run.kit.platform.model.PlatformConfig;
import run.kit.platform.model.Region;
import run.kit.platform.model.TimeZone;
import run.kit.props.Props;

/** Android app configuration **/
public class AndConfig extends PlatformConfig
{
	/** Constructor */
	public AndConfig() {
		super();
	}

	/** Constructor */
	public AndConfig(Region seg, Lang lang, Lang[] langs, TimeZone tz, Props net, AppConfig app, LoggingConfig logging, NetConfig netio, boolean debug) {
		// Arguments pass through in the same order, with no checks or defaults added here.
		super(seg, lang, langs, tz, net, app, logging, netio, debug);
	}

}
