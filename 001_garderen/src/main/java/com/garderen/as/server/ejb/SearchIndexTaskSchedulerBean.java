package com.garderen.as.server.ejb;

import com.garderen.as.client.common.IScheduler;

import javax.ejb.Asynchronous;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Runs the search index tasks of the search task registrar inside the server: each task handed
 * to schedule runs asynchronously on a container thread once its delay (milliseconds) has passed.
 */
@Local(IScheduler.class)
@Stateless(name = "SearchIndexTaskSchedulerBean", description = "Runs search index tasks asynchronously")
public class SearchIndexTaskSchedulerBean implements IScheduler
{
    @Asynchronous
    public void schedule(Runnable task, long taskExecutionTime)
    {
        if (taskExecutionTime > 0)
        {
            try
            {
                Thread.sleep(taskExecutionTime);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return;
            }
        }
        task.run();
    }
}
