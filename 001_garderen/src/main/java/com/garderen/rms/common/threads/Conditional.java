package com.garderen.rms.common.threads;

/**
 * A combination of Lock and Object, that provides Lock styled ownership,
 * but allows owners to wait and notify each other using the object
 * methods wait and notify. The main difference between it and
 * Object is that to use it requires manually queing for the associated
 * Lock, and you can work with more than one lock object.
 *
 * <b>This class does NOT queue like Lock does</b>.  If multiple threads
 * run the cWait() and cNotify() calls, the ordering of when a thread
 * awakes from waiting is the same ordering as if the thread was running
 * on a {@link Object}
 *
 * To use this class, call getLock() on the associated Lock at the start
 * of the block of code that uses this object. Call the cWait(), cNotify()
 * and cNotifyAll() methods as you would their equivalent methods for
 * Object as you need. Call freeLock() on the Lock at the end of the block
 * of code that uses this object.
 *
 * If a cWait method is called, it first fully frees the default lock held
 * by the thread, then it waits as the equivalent Object method, and
 * then reaquires the default lock as many times as it had held it.
 */
public class Conditional
{

	/**
	 * This lock is released during cWait and reacquired afterwards, whichever lock the caller
	 * passes in.
	 */
	private Lock m_Lock;

	/**
	 * Constructor for Conditional. The default lock
         * is assigned to a new lock.
	 */
	public Conditional()
	{
		// A Conditional built this way gets its own new Lock, shared with no other object.
		this(new Lock(""));
	}

	/**
	 * Constructor for Conditional. The default lock
         * is assigned to the passed in lock object.
	 */
	public Conditional(Lock l)
	{
		m_Lock = l;
	}

	/**
	 * Causes current thread to pause until another thread
         * notifies (or it's interupped). The calling
         * thread will release the default lock, and reaquire
         * it when finished.
	 */
	public void cWait() throws InterruptedException
	{
		cWait(m_Lock,0);
	}

	/**
	 * Causes current thread to pause until another thread
         * notifies (or it's interupped). The calling thread
         * must own the passed in lock; it will release the
         * default lock, and reaquire it when finished.
	 */
	public void cWait(Lock lock) throws InterruptedException
	{
		cWait(lock,0);
	}

	/**
	 * Causes current thread to pause, until the number of
         * milli-seconds, elapses, another thread notifies
         * or the thread is interupped, whichever comes first.
         * the calling thread will release the default lock,
         * and reaquire it when finished.
	 */
	public void cWait(int millis) throws InterruptedException
	{
		cWait(m_Lock,millis);
	}

	/**
	 * Causes current thread to pause, until the number of milli-seconds,
	 * elapses, another thread notifies or the thread is interupped,
	 * whichever comes first.
	 * The calling thread must own the passed in lock; it will release
         * the default lock, and reaquire it when finished.
	 */
	public void cWait(Lock lock, int millis) throws InterruptedException
	{
		int locks = 0;
		InterruptedException iex = null;
		// The monitor on this is held from the ownership check until wait() releases it. cNotify
		// needs the same monitor, so a notify cannot slip in between freeing the lock and starting
		// to wait.
		synchronized (this)
		{
			// Current thread not owner throw an exception
			if (lock.getLockOwner() != Thread.currentThread())
			{
				throw new IllegalMonitorStateException(
					"Current thread not owner of Lock.");
			}
			// freeLock drops one level per call, so loop until this thread no longer owns the
			// lock. A lock held 3 times gives locks = 3.
			while (m_Lock.getLockOwner() == Thread.currentThread())
			{
				locks++;
				m_Lock.freeLock();
			}
			try
			{
				// Zero means no timeout, as with Object.wait.
				if (millis == 0)
				{
					wait();
				}
				else
				{
					wait(millis);
				}
			}
			catch (InterruptedException ex)
			{
				// Held back so the lock levels are restored before the exception is rethrown.
				iex = ex;
			}
		}
		// Reacquired outside the monitor on this, so a thread blocked in getLock does not shut out
		// notifiers. It regains exactly as many levels as it gave up.
		while (locks > 0)
		{
			m_Lock.getLock();
			locks--;
		}
		if (iex != null)
		{
			throw iex;
		}
	}

	/**
	 * Notifies a single thread that is waiting for the default lock,
         * that it can ensue. The lock on the thread does not actually
         * get queued until the method exits. If the current thread does
         * not own the classes default lock, an IllegalMonitorStateException
         * is throwed.
	 */
	public void cNotify()
	{
		cNotify(m_Lock);
	}


	/**
	 * Notifies a single thread that is waiting for the passed in lock,
         * that it can ensue. The lock on the thread does not actually
         * get queued until the method exits. If the current thread does
	 * not own the passed in Lock, an IllegalMonitorStateException
	 * is throwed.
	 */
	synchronized public void cNotify(Lock lock)
	{
		if (lock.getLockOwner() != Thread.currentThread())
		{
			throw new IllegalMonitorStateException(
				"Current thread not owner of Lock.");
		}
		// The woken thread then blocks in getLock until this caller frees the default lock.
		notify();
	}

	/**
	 * Notifies all threads that are waiting for the default lock,
         * that it can ensue. If the current thread does
	 * not own the classes default lock, an IllegalMonitorStateException
	 * is throwed.
	 */
	public void cNotifyAll()
	{
		cNotifyAll(m_Lock);
	}


	/**
	 * Notifies all threads that are waiting for the passed in lock,
         * that it can ensue. If the current thread does
	 * not own the passed in Lock, an IllegalMonitorStateException
	 * is throwed.
	 */
	synchronized public void cNotifyAll(Lock lock)
	{
		if (lock.getLockOwner() != Thread.currentThread())
		{
			throw new IllegalMonitorStateException(
				"Current thread not owner of Lock.");
		}
		notifyAll();
	}

}
