package com.garderen.shared.cache;

/**
 * A cheap clock for cache bookkeeping: the current time in milliseconds, as refreshed every
 * RESOLUTION milliseconds by a daemon thread.
 */
public final class LightweightClock
{
    public static final long RESOLUTION = 10;

    private static volatile long now = System.currentTimeMillis();

    static
    {
        Thread ticker = new Thread("LightweightClock")
        {
            public void run()
            {
                while (true)
                {
                    now = System.currentTimeMillis();
                    try
                    {
                        Thread.sleep(RESOLUTION);
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                }
            }
        };
        ticker.setDaemon(true);
        ticker.start();
    }

    private LightweightClock()
    {
    }

    public static long getCurrentTime()
    {
        return now;
    }
}
