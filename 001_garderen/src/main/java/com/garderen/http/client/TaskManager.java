package com.garderen.http.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Queue;

/**
 * A fixed set of threads take tasks from one shared queue. Each thread passes its tasks to its own
 * handler.
 */
public class TaskManager
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(TaskManager.class);

  private Queue mTaskQueue = new Queue();
  private TaskThread[] mTaskThreads;
  /**
   * A sentinel value: a task equal to this string stops the thread that dequeues it.
   */
  private static final String SHUTDOWN = "TaskManager::SHUTDOWN";
  private boolean mIsShuttingDown = false;

  /**
   * Creates an instance of TaskManager.
   *
   *@param taskHandler Call back function
   *@param totalThreads Total number of threads to create
   */
  public TaskManager(ITaskHandler taskHandler, int totalThreads)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Create TaskManager: thread count [" + totalThreads + "], handler type [" + taskHandler.getClass().getName() + "].");
    }
    mTaskThreads = new TaskManager.TaskThread[totalThreads];
    for (int i = 0; i < mTaskThreads.length; i++)
    {
      mTaskThreads[i] = new TaskThread(taskHandler);
      mTaskThreads[i].start();
    }
  }
  /**
   * Creates an instance of TaskManager.
   *
   *@param taskHandlers Array of callback functions.
   */
  public TaskManager(ITaskHandler[] taskHandlers)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Create TaskManager: thread count [" + taskHandlers.length + "], handler type [" + taskHandlers[0].getClass().getName() + "].");
    }

    int totalThreads = taskHandlers.length;
    mTaskThreads = new TaskManager.TaskThread[totalThreads];
    for (int i = 0; i < mTaskThreads.length; i++)
    {
      mTaskThreads[i] = new TaskManager.TaskThread(taskHandlers[i]);
      mTaskThreads[i].start();
    }
  }
  /**
   * Adds a task to a queue.
   *
   *@param task Task to be taken care of.
   *@exception IllegalStateException Exception on unexpected results.
   */
  public void addTask(Object task) throws IllegalStateException
  {
    // Once shutdown has started, new tasks are refused so none arrive after the sentinels.
    synchronized (this)
    {
      if (mIsShuttingDown)
      {
        throw new IllegalStateException("Can not add task to task manager who is shutting down.");
      }
      mTaskQueue.enqueueAndNotify(task);
    }
  }

  /**
   * Shuts down task manager.
   *
   *@exception InterruptedException Exception on shutting down.
   */
  public void shutdown()
    throws InterruptedException
  {
    synchronized (this)
    {
      mIsShuttingDown = true;
      // Each thread stops after consuming one sentinel, so queuing one per thread reaches every
      // thread.
      for (int i = 0; i < mTaskThreads.length; i++)
      {
        mTaskQueue.enqueueAndNotify("TaskManager::SHUTDOWN");
      }
    }
    for (int i = 0; i < mTaskThreads.length; i++)
    {
      // Blocks until every thread has run its handler's shutdown and exited.
      mTaskThreads[i].join();
    }
  }

  private class TaskThread extends Thread
  {
    ITaskHandler taskHandler = null;
    /**
     * Creates an instance of TaskThread.
     *
     *@param taskHandler Callback function.
     */
    public TaskThread(ITaskHandler taskHandler)
    {
      this.taskHandler = taskHandler;
    }

    /**
     * Handles the running of the Task Thread.
     */
    public void run()
    {
      Object task;
      if (logger.isDebugEnabled())
      {
        logger.debug("TaskThread is running.");
      }
      while(true)
      {
        task = null;
        try
        {
          task = mTaskQueue.dequeueOrWait();
        }
        catch (InterruptedException ie)
        {
          // An interrupt does not stop a thread; only the sentinel does.
          if (logger.isDebugEnabled())
          {
            logger.debug("Wait on queue is interrupted. Continue waiting...");
          }
          continue;
        }
        // The check uses equals, so any task equal to the sentinel string also stops a thread. A
        // null task goes to the handler.
        if ((task != null) && (task.equals("TaskManager::SHUTDOWN")))
        {
          if (logger.isDebugEnabled())
          {
            logger.debug("TaskThread received SHUTDOWN message from queue.");
          }
          // Each handler's shutdown runs once, on its own thread, before that thread exits.
          taskHandler.shutdown();
          break;
        }
        if (logger.isDebugEnabled())
        {
          logger.debug("TaskThread retrieved a task from queue.");
        }
        taskHandler.handleTask(task);
      }
    }
  }
}
