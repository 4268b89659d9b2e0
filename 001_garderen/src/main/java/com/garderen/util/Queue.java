package com.garderen.util;

import java.util.NoSuchElementException;

/**
 * 
 * A utility class that implements the behavior and uses of a queue.
 */
public class Queue
{

    // Class constants
    static public final int kDefaultInitialCapacity = 10;

    // The storage vector used to store the objects in the queue.
    protected Object[] mStorage;
    // The initial capacity of the underlying storage vector.
    protected int mInitialCapacity;
    // The number of objects contained in the queue.
    protected int mCount;
    // The storage vector location of the head where elements are added.
    protected int mHead;
    // The storage vector location of the tail where elements are removed.
    protected int mTail;

    /**
     * 
     * Constructs an empty queue.
     */
    public Queue()
    {
        this(kDefaultInitialCapacity);
    }

    /**
     * 
     * Constructs an empty queue.
     * 
     * @param iInitialCapacity The initial maximum number of elements that may be contained by
     * the queue.  The actual size may get bigger than the initial capacity if a larger capacity is required.
     *              
     */
    public Queue(int iInitialCapacity)
    {
        super();

        // A capacity of 0 is allowed and grows on the first enqueue. A negative capacity fails
        // when the array is created.
        mInitialCapacity = iInitialCapacity;

        createStorage(iInitialCapacity);
        makeEmpty();
    }

    /**
     * 
     * Returns if this queue contains no objects
     * @return boolean true if this queue contains no objects 
    */
    public boolean isEmpty()
    {
        return (mCount == 0);
    }

    /**
     * 
     * Adds an object to the queue.
     * @param iItem Object to be added to the queue
    */
    public synchronized void enqueue(Object iItem)
    {
        // Grow before advancing mHead: resizeStorage repacks the elements from index 0, leaving
        // mHead at mCount - 1.
        if (!storageAvailable())
        {
            increaseStorage();
        }
        mHead = incrementStoragePointer(mHead);
        putInStorage(iItem, mHead);
        mCount++;
    }

    /**
     * 
     * Adds an object into the queue, and notifies waiting threads.
     * @param iItem Object to be added to the queue 
    */
   public synchronized void enqueueAndNotify(Object iItem) 
   {
   	if (!storageAvailable()) 
   	{
   		increaseStorage();
   	}
   	mHead = incrementStoragePointer(mHead);
   	putInStorage(iItem, mHead);
   	mCount++;
   	// Wakes a single thread blocked in dequeueOrWait.
   	notify();
   }

   /**
    * 
    * Removes the oldest object from the queue.
    * @return object The oldest object in the queue.
    * @throws java.util.NoSuchElementException if the queue is empty
   */
   public synchronized Object dequeue()
   {
   	// peek() throws on an empty queue before any state changes.
   	Object item = peek();
   	// Clearing the slot keeps the queue from holding a reference to the removed object.
   	removeFromStorage(mTail);
   	mCount--;
   	mTail = incrementStoragePointer(mTail);
   	// Need to trim queue only in dequeue.
   	// Queue always appears empty when using makeEmpty
   	if (shouldTrimStorage())
   	{
   		trimStorage();
   	}

   	return item;
   }

   /**
    * 
    * Removes the oldest object from the queue. If the queue is empty, 
    * the thread will wait for the incoming object. 
    * @return object The oldest object in the queue.
    * @throws java.lang.InterruptedException 
    */
    public synchronized Object dequeueOrWait()
    throws InterruptedException
    {
        // Re-checked after every wake-up, since another thread may have taken the item first.
        while (isEmpty())
        {
            try
            {
                wait();
            }
            catch (InterruptedException ex)
            {
                // Passes the notification on, so an item announced to this interrupted waiter
                // still wakes another one.
                notify();
                throw ex;
            }
        }
        return dequeue();
    }

    /**
     * 
     * Returns the oldest object in the queue, without removing the object.
     * @return object the oldest object in the queue
     * @throws java.util.NoSuchElementException if the queue is empty.
     * 
     */
    public synchronized Object peek()
    {
        if (isEmpty())
        {
            throw new NoSuchElementException();
        }

        return getFromStorage(mTail);
    }

    /**
     * 
     * Removes all of the objects from the queue.
    */
    public synchronized void makeEmpty()
    {

        // mHead indexes the newest filled slot, so -1 makes the first enqueue land at index 0.
        // mTail indexes the oldest.
        mHead = -1;
        mTail = 0;
        mCount = 0;
        clearStorage();
        // mCount is now 0, so an oversized store is trimmed to length 0 and grows to 1 on the next
        // enqueue.
        if (shouldTrimStorage())
        {
            trimStorage();
        }
    }

    /**
     * 
     * Returns the number of objects in the queue.
     * @return int the number of objects in the queue.
     */
    public int size()
    {
        return mCount;
    }

    /**
     * 
     * Creates the storage vector.  Subclass override this method if you want to 
     * override this behavior.
     * @param iCapacity a nonnegative integer specifying the maximum number of elements 
     * the queue can handle.
     */
    protected void createStorage(int iCapacity)
    {
        mStorage = new Object[iCapacity];
    }

    /**
     * 
     * Is the storage vector large enough to accommodate a new element
     * @return boolean true if the storage vector is large enough to accommodate a new element 
     */
    protected boolean storageAvailable()
    {
        return (mCount < mStorage.length);
    }

    /**
     * 
     * Helper method for growing the size of the storage vector.  
     * Override this method if you want to override this behavior.
     */
    protected void increaseStorage()
    {
        // Use new capacity = 150% of (old) current capacity + 1.
        // (The 1 is only needed when the old current capacity is zero.)
        int newStorageSize = (int) (mStorage.length * 1.5);
        // 1.5 times 0 or 1 does not grow the array, so add one. Examples: 0 becomes 1, 1 becomes
        // 2, 10 becomes 15.
        if (newStorageSize <= mStorage.length)
        {
            newStorageSize++;
        }
        resizeStorage(newStorageSize);
    }

    /**
     * Helper method for resizing the storage vector.  Override this method if
     * you want to override this behavior.
     * @param iSize the new size of the storage vector
     */
    protected void resizeStorage(int iSize)
    {
        // Create the new storage vector everything is copied over to use the
        // resource effectively and stored objects are sorted in the 
        // storage vector beginning from 0 index. 
        Object[] newStorage = new Object[iSize];
        // Copies oldest to newest while unwrapping the ring, so iSize must be at least mCount.
        // With length 4, mTail 3 and 2 items, slots 3 then 0 move to 0 and 1.
        for (int i = 0; i < mCount; i++)
        {
            newStorage[i] = mStorage[mTail];
            mTail = incrementStoragePointer(mTail);
        }
        mStorage = newStorage;
        mTail = 0;
        mHead = mCount - 1;
    }

    /**
     * 
     * Helper method for putting an object to the storage vector.  
     * Override this method if you want to override this behavior.
     * @param iItem the item to be put into the storage vector
     * @param iIndex the index where the item is to be added to the storage vector
    */
    protected void putInStorage(Object iItem, int iIndex)
    {
        mStorage[iIndex] = iItem;
    }

    /**
     * 
     * Helper method for getting an object out of the storage vector.  
     * Override this method if you want to override this behavior.
     * @return Object the item to be fetched from the given index of the 
     * storage vector
     * @param iIndex the index where the item is to be fetched from the storage vector
    */
    protected Object getFromStorage(int iIndex)
    {
        return mStorage[iIndex];
    }

    /**
     * 
     * Helper method for removing an object from the storage vector.  
     * Override this method if you want to override this behavior.
     * @param iIndex the index where the item is to be removed from the storage vector
    */
    protected void removeFromStorage(int iIndex)
    {
        mStorage[iIndex] = null;
    }

    /**
     * 
     * Helper method for clearing the storage vector.  
     * Override this method if you want to override this behavior.
    */
    protected void clearStorage()
    {
        for (int i = mStorage.length - 1; i >= 0; i--)
        {
            removeFromStorage(i);
        }
    }

    /**
     * 
     * Helper method for incrementing the given pointer. If the pointer reaches 
     * the end of the storage vector, the pointer is reset to the beginning of the vector.
     * Override this method if you want to override this behavior.
     * @param iPointer position in the storage vector to be incremented
     * @return int a nonnegative integer representing the next position in the storage vector  
    */
    protected int incrementStoragePointer(int iPointer)
    {
        // Wraps past the last slot back to 0.
        if (++iPointer >= mStorage.length)
        {
            iPointer = 0;
        }
        return iPointer;
    }

    /**
     * 
     * Helper method for determining if an excessive storage is allocated. 
     * If the storage vector is larger than four times its initial capacity or 
     * four times the number of contained objects, true is returned.
     * Override this method if you want to override this behavior.
     * @return boolean true if an excessive storage is allocated
    */
    protected boolean shouldTrimStorage()
    {
        // Shifting left by 2 multiplies by 4. With initial capacity 10 and up to 10 items,
        // trimming starts once length exceeds 40, halving to twice the count.
        return (mStorage.length > (Math.max(mCount, mInitialCapacity) << 2));
    }

    /**
     * 
     * Helper method for trimming the storage vector. 
     * Override this method if you want to override this behavior.
    */
    protected void trimStorage()
    {
        // Use 200% of (new) current capacity.
        resizeStorage(mCount << 1);
    }
}
