package com.garderen.as.client.javabean;

import java.io.Serializable;
import java.util.Date;

public class LockStatus
    implements Serializable
{
    /** 
     * Indicates number of locks on the object.
     */
    private Integer lockCount = null;

    /** 
     * Indicates who has placed the locks on the object.
     */
    private String  lockOwner = null;

    /** 
     * Indicates when was the first lock placed on the object.
     */
    private Date    lockTime  = null;

    
    /** 
     * Default constructor.
     */
    public LockStatus()
    {
    }


    /** 
     * Constructor that takes all the required params.
     *
     * @param lockCount number of locks
     * @param lockOwner owner of locks
     * @param lockTime  time stamp
     */
    public LockStatus ( int lockCount, String lockOwner, Date lockTime )
    {
        // The constructor goes through the setters, so it stores values exactly as later updates
        // do. The int count is boxed, so from here on lockCount is never null.
        setLockCount ( lockCount );
        setLockOwner ( lockOwner );
        setLockTime  ( lockTime  );
    }


    /** 
     * Indicates whether the object is currently locked or not.
     *
     * @return boolean Returns true if lock_count property is greater than 0.
     */
    public boolean isLocked ()
    {
        // The default constructor leaves lockCount null. An unset count reads as unlocked instead
        // of failing on unboxing.
        if ( lockCount != null )
        {
            // Zero and negative counts both read as unlocked.
            return lockCount.intValue() > 0;
        }

        return false;
    }


    /** 
     * Check whether the ManagedObject is locked or not ( number of lock > 0 ).
     *
     * @return boolean Returns true if lock_count property is greater than 0.
     */
    public boolean hasLockCount ()
    {
        // Reports only on the count. Owner and time are not inspected, so they may be null when
        // this returns true, or set when it returns false.
        return isLocked();
    }


    /** 
     * Check whether the ManagedObject is locked or not ( number of lock > 0 ).
     *
     * @return boolean Returns true if lock_count property is greater than 0.
     */
    public boolean hasLockOwner ()
    {
        // Same test as isLocked(): the value of lockOwner plays no part.
        return isLocked();
    }


    /** 
     * Check whether the ManagedObject is locked or not ( number of lock > 0 ).
     *
     * @return boolean Returns true if lock_count property is greater than 0.
     */
    public boolean hasLockTime ()
    {
        // Same test as isLocked(): the value of lockTime plays no part.
        return isLocked();
    }
    

    /**
     * Gets the number of locks on the ManagedObject.
     * Returns 0 when the ManagedObject is not locked.
     *
     * @return int Number of locks on the ManagedObject.
     */
    public int getLockCount ()
    {
        // An unset or non-positive count returns 0. A stored count of -2 therefore reads as 0
        // here.
        if ( hasLockCount() )
        {
            return lockCount.intValue();
        }

        return 0;
    }


    /** 
     * Gets the owner of locks.
     * 
     * @return String Owner of locks.
     */
    public String getLockOwner ()
    {
        return lockOwner;
    }

    
    /** 
     * Gets the time when the first lock was placed on the ManagedObject.
     * 
     * @return Date Time when the first lock was placed on the ManagedObject.
     */
    public Date getLockTime ()
    {
        return lockTime;
    }
    

    /** 
     * Sets the lock_count value.
     *
     * @param lockCount
     */
    public void setLockCount ( int lockCount )
    {
        // Once this has run, lockCount stays non-null, because no setter takes an Integer.
        this.lockCount = new Integer ( lockCount );
    }


    /** 
     * Sets the lock_owner value.
     *
     * @param lockOwner
     */
    public void setLockOwner ( String lockOwner )
    {
        this.lockOwner = lockOwner;
    }


    /** 
     * Sets the lock_time value.
     *
     * @param lockTime
     */
    public void setLockTime ( Date lockTime )
    {
        this.lockTime = lockTime;
    }
}
