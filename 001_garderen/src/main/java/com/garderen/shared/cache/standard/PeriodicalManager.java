package com.garderen.shared.cache.standard;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs registered tasks (such as a reaper) every interval milliseconds on a daemon thread. A task
 * that throws is skipped for that round.
 */
public class PeriodicalManager
{
    private final long interval;
    private final Timer timer = new Timer("PeriodicalManager", true);

    public PeriodicalManager(long interval)
    {
        this.interval = interval;
    }

    public void register(final Runnable task)
    {
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                try
                {
                    task.run();
                }
                catch (RuntimeException e)
                {
                    // next round
                }
            }
        }, interval, interval);
    }
}
