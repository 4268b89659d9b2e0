package com.garderen.http.client;

/**
 * A counting semaphore. increment releases one slot and wakes a waiter; decrement blocks until the
 * count is positive.
 */
public class Semaphore
{
  private int mCapacity = 0;

  /**
   * Create an instance of Semaphore.
   */
  public Semaphore()
  {
      this.mCapacity = 0;
  }

  /**
   * Create an instance of Semaphore.
   *
   *@param initialCount Initial Count
   */
  public Semaphore(int initialCount)
  {
    this.mCapacity = initialCount;
  }

  /**
   * Increment mCapacity.
   */
  public synchronized void increment()
  {
    this.mCapacity += 1;
    notify();
  }

  /**
   * Decrement mCapacity, waiting while it is not positive.
   */
  public synchronized void decrement()
    throws InterruptedException
  {
    while (mCapacity <= 0)
    {
      try {
        wait();
      } catch(InterruptedException ex) {
        // Passes the wakeup on to another waiter, so an increment is not lost when this thread is
        // interrupted.
        notify();
        throw(ex);
      }
    }
    mCapacity--;
  }
}
