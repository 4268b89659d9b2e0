package com.garderen.as.endpoints.search;

import com.garderen.as.apps.contentIndex.ContentIndexerMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.TimerTask;

/**
 * Abstract class extends from TimerTask. Provides common functionality for
 * ELapsed Tasks
 * 
 * 
 */
public abstract class ElapsedTask extends TimerTask implements Serializable {

    private static final long serialVersionUID = 315029891421912767L;

    private static ContextLogger logger = LoggingManager
	    .getContextLogger(ElapsedTask.class);

    protected volatile long startTime = 0;
    protected volatile long finishTime = 0;
    protected volatile boolean hasFailed = false;
    protected static final String THREAD_NAME = "Indexer Thread";

    /**
     * Abstract method that subclasses needs to overwrite
     */
    protected abstract void perform();

    /**
     * calls perform and handles method calls accordingly.
     */
    @Override
    public void run() {

	// The thread is renamed only while perform runs and is restored in finally, so the timer
	// thread keeps its own name.
	String threadName = Thread.currentThread().getName();
	this.finishTime = 0;
	this.hasFailed = false;
	this.startTime = System.currentTimeMillis();

	try {
	    Thread.currentThread().setName(THREAD_NAME);
	    perform();
	} catch (Throwable t) {
	    // Throwable is caught and recorded rather than rethrown. An exception escaping a TimerTask
	    // would end the Timer's thread and cancel its other tasks.
	    logger.warn(ContentIndexerMsg.getMsgObject("13", t.getLocalizedMessage()), t);
	    this.hasFailed = true;
	} finally {
	    Thread.currentThread().setName(threadName);
	    // Set on failure too, so isFinished is true after a failed run.
	    this.finishTime = System.currentTimeMillis();
	}
    }

    public boolean isStarted() {
	// Zero means run has not started yet. Each run overwrites both times.
	return (getStartTime() != 0);
    }

    public boolean isFinished() {
	return (getFinishTime() != 0);
    }

    public long getFinishTime() {
	return this.finishTime;
    }

    public long getStartTime() {
	return this.startTime;
    }

    /**
     * Get elapsed time
     * 
     * @return long
     */
    public long getElapsedTime() {
	long elapsedTime = 0;

	if (isStarted()) {
	    if (isFinished()) {
		elapsedTime = getFinishTime() - getStartTime();
	    } else {
		// While the task is still running, this reports the time elapsed so far.
		elapsedTime = System.currentTimeMillis() - getStartTime();
	    }
	}
	return elapsedTime;
    }

    public boolean finishedSuccessfully() {
	// False until the run ends. Each run clears hasFailed when it starts.
	return (isFinished()) ? !this.hasFailed : false;
    }

}
