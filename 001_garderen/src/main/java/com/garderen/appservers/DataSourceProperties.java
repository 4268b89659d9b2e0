/*
 * Holds data source settings per thread in a map created on demand. Values set on one thread are
 * visible only to code that later runs on that same thread, such as a data source constructor,
 * until clearProperties removes the map.
 */
package com.garderen.appservers;

import java.util.HashMap;
import java.util.Map;

public class DataSourceProperties
{

    public static final String POOL_PREPARED_STATEMENTS_PROPERTY = "poolPreparedStatements";
    public static final String MAX_OPEN_PREPARED_STATEMENTS_PROPERTY = "maxOpenPreparedStatements";
    public static final String ALLOW_NEXT_ON_EXHAUSTED_RESULTS_SET = "allowNextOnExhaustedResultSet";
    private static final ThreadLocal<Map<String, Object>> properties = new ThreadLocal<Map<String, Object>>();

    @SuppressWarnings("unchecked")
    private static <T> T getProperty(final String key)
    {
        // When this thread has no map yet, every key reads as null.
        if (properties.get() == null)
        {
            return null;
        }
        return (T) properties.get().get(key);
    }

    private static void setProperty(final String key, final Object value)
    {
        if (properties.get() == null)
        {
            // The map is created on the first set call made on each thread.
            properties.set(new HashMap<String, Object>());
        }
        properties.get().put(key, value);
    }

    public static void clearProperties()
    {
        // Removing the map drops all three settings for this thread; later reads behave as if
        // nothing had been set.
        properties.remove();
    }

    public static void setPoolPreparedStatements(final boolean enable)
    {
        setProperty(POOL_PREPARED_STATEMENTS_PROPERTY, enable);
    }

    public static boolean isPoolPreparedStatements()
    {
        final Boolean b = (Boolean) getProperty(POOL_PREPARED_STATEMENTS_PROPERTY);
        // An unset flag reads as false.
        return b != null && b.booleanValue();
    }

    public static void setMaxOpenPreparedStatements(final int max)
    {
        setProperty(MAX_OPEN_PREPARED_STATEMENTS_PROPERTY, max);
    }

    public static int getMaxOpenPreparedStatements()
    {
        // This getter and getAllowNextOnExhaustedResultSet unbox the stored Integer, so the
        // matching setter must have run on this thread first.
        return (Integer) getProperty(MAX_OPEN_PREPARED_STATEMENTS_PROPERTY);
    }
    
    public static void setAllowNextOnExhaustedResultSet(final int value)  {
		setProperty(ALLOW_NEXT_ON_EXHAUSTED_RESULTS_SET, value);
	}
    
    public static int getAllowNextOnExhaustedResultSet(){
		return (Integer)getProperty(ALLOW_NEXT_ON_EXHAUSTED_RESULTS_SET);
	}
}
