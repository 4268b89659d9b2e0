package com.garderen.ext.templating.server.ejb;

import java.util.concurrent.Executor;

import javax.ejb.Asynchronous;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Runs the delivery cache clearing tasks of unpublished content inside the server: each task
 * handed to execute runs asynchronously on a container thread.
 */
@Local(Executor.class)
@Stateless(name = "ClearDeliveryCacheExecutorBean", description = "Clears the delivery cache asynchronously")
public class ClearDeliveryCacheExecutorBean implements Executor
{
    @Asynchronous
    public void execute(Runnable command)
    {
        command.run();
    }
}
