package com.garderen.logging;

import org.apache.log4j.Level;

/**
 * The logging priorities, each standing for the log4j level of the same name.
 */
public final class Priority {

    public static final Priority TRACE = new Priority(Level.TRACE);
    public static final Priority DEBUG = new Priority(Level.DEBUG);
    public static final Priority INFO = new Priority(Level.INFO);
    public static final Priority WARN = new Priority(Level.WARN);
    public static final Priority ERROR = new Priority(Level.ERROR);
    public static final Priority FATAL = new Priority(Level.FATAL);

    private static final Priority[] ALL = {TRACE, DEBUG, INFO, WARN, ERROR, FATAL};

    private final Level mLevel;

    private Priority(Level level) {
        mLevel = level;
    }

    /**
     * The log4j level of this priority.
     */
    public Level toLog4J() {
        return mLevel;
    }

    /**
     * True for ERROR and FATAL.
     */
    public boolean isError() {
        return mLevel.isGreaterOrEqual(Level.ERROR);
    }

    /**
     * The priority of the given log4j level, or null for null and for levels without one
     * (ALL, OFF).
     */
    public static Priority toPriority(org.apache.log4j.Priority level) {
        if (level != null) {
            for (Priority p : ALL) {
                if (p.mLevel.toInt() == level.toInt()) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * The level name, e.g. "INFO", as log4j's Level.toLevel reads it.
     */
    @Override
    public String toString() {
        return mLevel.toString();
    }
}
