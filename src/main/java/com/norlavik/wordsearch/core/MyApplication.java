package com.norlavik.wordsearch.core;

import android.app.Application;
import android.content.Context;

import com.norlavik.wordsearch.core.model.GameConfiguration;

/**
 * Extends the {@link Application} class to provide easy access all over the app to the context.
 */
public class MyApplication extends Application {
    private static Context sContext;
    private static GameConfiguration sGameConfig;

    /**
     * This is set when the class is initialized, not in onCreate, so elapsed time counts from
     * first use of the class.
     */
    private static final long startTime = System.currentTimeMillis();

    /**
     * @return The application main context.
     */
    public static Context getAppContext() { return sContext; }

    /**
     *
     * @return The amount of time this application instance was running in milliseconds.
     */
    public static long getTimeSinceStart() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Held statically so code without a Context can reach it. It stays null until onCreate
        // runs.
        sContext = getApplicationContext();
    }

    /**
     * @return The {@link GameConfiguration} of the running app.
     */
    public static GameConfiguration getGameConfiguration() {
        return sGameConfig;
    }

    /**
     * Sets the game configuration of the running app.
     *
     * @param gameConfig The {@link GameConfiguration} of the running app.
     * @throws Exception Gets raised if a game configuration has already been set.
     */
    public static void setGameConfiguration(final GameConfiguration gameConfig) throws Exception {
        // Allowed once per process. A second call throws, even with the same object. Until it is
        // set, getGameConfiguration returns null.
        if (sGameConfig != null)
            throw new Exception("Game configuration is already set");

        sGameConfig = gameConfig;
    }
}
