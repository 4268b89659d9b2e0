package com.garderen.wmm.server.ejb;

import java.util.concurrent.Executor;

import javax.ejb.Asynchronous;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Runs the media store upload tasks inside the server: each task handed to execute runs
 * asynchronously on a container thread (outside the server the media store factory uses its own
 * thread pool instead).
 */
@Local(Executor.class)
@Stateless(name = "UploadTaskExecutorBean", description = "Runs media upload tasks asynchronously")
public class UploadTaskExecutorBean implements Executor
{
    @Asynchronous
    public void execute(Runnable command)
    {
        command.run();
    }
}
