/*
 * Unbounded first-in first-out queue guarded by one monitor: add appends and wakes all waiters,
 * remove blocks until an item exists, the timed remove returns null at its deadline, and poll
 * returns null at once when empty.
 */
package com.garderen.util.concurrent;

import java.util.LinkedList;

/**
 * Provides a simple blocking queue structure for event scheduling.
 */
public class Queue {
	private Object queueMutex = new Object();
    private LinkedList queue = new LinkedList();

	public void add(Object o) {
		synchronized ( queueMutex ) {
			queue.addLast( o );
			queueMutex.notifyAll();
		}
	}

    public Object remove() throws InterruptedException {
		Object o;
		synchronized ( queueMutex ) {
			while ( queue.size() == 0 )
				queueMutex.wait();
			o = queue.removeFirst();
		}
		return o;
    }

    public Object remove( long timeout ) throws InterruptedException {
		long lastTime;
		Object o;
		// A fixed deadline means each wakeup waits only the time left; a timeout of 0 or less
		// returns null at once on an empty queue.
		lastTime = System.currentTimeMillis() + timeout;
		synchronized ( queueMutex ) {
			while ( queue.size() == 0 ) {
				timeout = lastTime - System.currentTimeMillis();
				if ( timeout <= 0 )
					return null;
				queueMutex.wait( timeout );
			}
			o = queue.removeFirst();
		}
		return o;
    }

    public Object poll() {
		synchronized ( queueMutex ) {
			if ( queue.size() == 0 )
				return null;
			else return queue.removeFirst();
		}
    }

	public void forceRemoval( Object object ) {
		synchronized ( queueMutex ) {
			queue.remove(object);
		}
	}

    public int size() {
		return queue.size();
    }
}
