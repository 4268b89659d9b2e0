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
    /** The name OpsFactory looks the bean up by: the bean's one local view, Executor. */
    public static final String JNDI = "CacheExpirationExecutorBean#java.util.concurrent.Executor";

    @Asynchronous
    public void execute(Runnable command)
    {
        command.run();
    }
}
