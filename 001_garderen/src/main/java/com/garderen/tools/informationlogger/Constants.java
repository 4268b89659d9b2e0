package com.garderen.tools.informationlogger;

/**
 * This interface defines all constants used in this package.
 */
public interface Constants {
    /**
     * Package ID in message catalog.
     */
    public static final int INF_LOGG_MSG_CAT_PKG_ID = 1;

    /**
     * System specific line separator.
     */
    public static final String SEPERATOR = System
            .getProperty("line.separator");

    /**
     * Separator line of dashes.
     */
    public static final String DASH_LINE = "--------------------------------------------------";

    /**
     * JDBC user property name within the JDBC properties file.
     */
    public static final String JDBC_USER_PROP_NAME = "user";

    /**
     * JDBC password property name within the JDBC properties file.
     */
    public static final String JDBC_PASSWORD_PROP_NAME = "password";

    /**
     * JDBC url property name within the JDBC properties file.
     */
    public static final String JDBC_URL_PROP_NAME = "url";

    /**
     * JDBC driver property name within the JDBC properties file.
     */
    public static final String JDBC_DRIVER_PROP_NAME = "driver";
}
