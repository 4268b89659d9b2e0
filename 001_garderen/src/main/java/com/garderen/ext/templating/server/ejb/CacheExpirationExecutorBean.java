package com.garderen.ext.templating.server.ejb;

import java.util.concurrent.Executor;

import javax.ejb.Asynchronous;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Runs the cache expiration tasks of updated content inside the server: each task
 * handed to execute runs asynchronously on a container thread.
 */
@Local(Executor.class)
@Stateless(name = "CacheExpirationExecutorBean", description = "Expires cached content asynchronously")
public class CacheExpirationExecutorBean implements Executor
{
    @Asynchronous
    public void execute(Runnable command)
    {
        command.run();
    }
}
