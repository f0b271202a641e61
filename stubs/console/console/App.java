// The app as the start console (stubs/console/Console.java) runs it: the manifest's application, which finds the
// config file given to the console in its files.
package console;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import run.kit.android.platform.AndApplication;

public class App extends AndApplication {

	/** The system property that names the config file, if not the shipped one. */
	public static final String CONFIG = "console.config";

	/** Puts the config file in the app's files, which it reads before its shipped config, then starts the app. */
	@Override
	public void onCreate() {
		String config = System.getProperty(CONFIG);
		try {
			if (config != null) Files.copy(Paths.get(config), new File(getFilesDir(), "run.kit.platform.config").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		super.onCreate();
	}
}
