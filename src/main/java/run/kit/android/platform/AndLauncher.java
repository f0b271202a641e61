/*
 * Starts the platform by calling its init() on launch and keeps the application for
 * getApplication(); destroy() does nothing.
 */
package run.kit.android.platform;

import run.kit.common.UniException;
import run.kit.platform.Launcher;

public class AndLauncher extends Launcher<AndPlatform>
{
    private AndApplication app;

    public AndLauncher(AndPlatform platform, AndApplication app)
    {
        super(platform);
        this.app = app;
    }

    @Override
    public void launch() throws UniException
    {
        getPlatform().init();
    }

    public AndApplication getApplication()
    {
        return app;
    }

    @Override
    public void destroy() throws UniException
    {

    }
}
