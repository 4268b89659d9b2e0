/*
 * Context path prefixes for the application console and content URLs.
 */
package com.garderen.as.ui.console;

public class ConsoleConstants {

    public static final String APP_CONSOLE_CONTEXT = "/AppConsole";

    public static final String CONTENT_CONTEXT = "/content";

}
