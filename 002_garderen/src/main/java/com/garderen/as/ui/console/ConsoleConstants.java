/*
 * Holds a single string constant shared by the console classes.
 */
package com.garderen.as.ui.console;

/**
 * The Console Constants.
 */
public class ConsoleConstants {

    /**
     * ContentItemCreatorAction sets this as the context of its redirect.
     */
    public static final String APP_CONSOLE_CONTEXT = "/AppConsole";

}
