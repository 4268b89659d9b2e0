package com.garderen.rms.common.threads;

import java.util.HashMap;

/**
 * A lock equivalent that can be freed and locked multiple
 * times without blocking by the thread holding the lock.
 */

public class Lock
{
	private boolean m_debugEnabled = false;
	/**
	 * The owning thread, or null when the lock is free. m_lockCount is how many times the owner
	 * has taken the lock without freeing it.
	 */
	protected Thread m_lock = null;
	protected int m_lockCount = 0;
	protected HashMap m_waiting;
	protected String m_name;

	/**
	 * Constructor for Lock, name is the identification name
         * for the lock.
	 */
	public Lock(String name)
	{
		m_name = name;
		m_waiting = new HashMap();
	}

	/**
	 * This causes the lock to track which threads are waiting on this
         * lock. Note: The lock does not release it's contents when done.
         * If this method is called, the getWaitingThreads() method will
	 * return a map of threads that are waiting.
         */
	public void enableDebugging()
	{
		m_debugEnabled = true;
	}

	/**
	 * Used for getting a lock, From the current lock state
         * ether owned by current thread or free will not block,
         * but if owned by another thread, this will block
         * until free.
	 */
	synchronized public void getLock()
	{
		// An interrupt is swallowed and the thread keeps waiting, so getLock returns only once the
		// lock is held.
		while (!tryGetLock())
		{
			try
			{
				if (m_debugEnabled == true)
				{
					// Recorded only in debug mode; the entry is removed once the lock is taken.
					m_waiting.put(Thread.currentThread(),Thread.currentThread());
				}
				wait();
			}
			catch (InterruptedException ex)
			{
			}
		}
		if (m_debugEnabled == true)
		{
			m_waiting.remove(Thread.currentThread());
		}
	}
	
	/**
	 * Used internally to aquire the lock. Returns true if the lock
         * is aquired.
	 */
	synchronized private boolean tryGetLock()
	{
		if (m_lock == null)
		{
			m_lock = Thread.currentThread();
			m_lockCount = 1;
			return true;
		}
		// Reentry by the owner never blocks. Each extra getLock needs a matching freeLock.
		if (m_lock == Thread.currentThread())
		{
			m_lockCount++;
			return true;
		}
		return false;
	}
	/**
	 * Returns lock to unowned state. If this thread already
         * owns it, lock reference count goes down by one, if it
         * reaches 0 the lock is freed. If it was not owned,
	 * no change occurs.
	 */
	synchronized public void freeLock()
	{
		// A call from a thread that does not own the lock changes nothing.
		if (m_lock == Thread.currentThread())
		{
			m_lockCount--;
			if (m_lockCount == 0)
			{
				m_lock = null;
				// Wakes one waiter, and only when the count reaches zero; that waiter retries
				// tryGetLock inside getLock.
				notify();
			}
		}
	}

	/**
	 * Returns the thread currently using the lock. If the
	 * lock is freed, the return value is null.
	 */
	public Thread getLockOwner()
	{
		return m_lock;
	}

	/**
	 * If enableDebugging() method has been called, this method
	 * will return a clone of the HashMap that the Lock is using
	 * for tracking the threads waiting on the lock.
	 */
	synchronized public HashMap getWaitingThreads()
	{
		return (HashMap)m_waiting.clone();
	}

	/**
	 * Returns the name identification of the lock.
	 */
	public String getName()
	{
		return m_name;
	}
}
