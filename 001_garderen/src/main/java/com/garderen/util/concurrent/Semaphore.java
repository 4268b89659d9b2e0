/*
 * Grants ownership to one thread at a time, with a hold count so that the owner can take it again
 * and must return it as many times. requestOwnership makes one attempt without waiting: it claims
 * primary and then secondary, rechecking after each claim, and sets owner inside the mutex.
 * getOwnership repeats that attempt until it succeeds. With a proof object, release and the
 * ownership test go by that object's identity rather than by the calling thread.
 */
package com.garderen.util.concurrent;

public class Semaphore
{

     private Thread primary;
     private Thread secondary;
     private Thread owner;
     private Object mutex = new Object();
     /**
      * When set, the no-argument returnOwnership throws and isOwner() returns false, so release
      * must pass this same object.
      */
     private Object proof;
     private int count = 0;

     public Semaphore( Object proof )
     {
          this.proof = proof;
     }

     public Semaphore()
     {
          proof = null;
     }

     public boolean requestOwnership()
     {

          Thread me = Thread.currentThread();

          // Reentry by the owner only raises the count; each extra grant needs its own return.
          if ( owner == me )
          {
               count++;
               return true;
          }

          // Any sign of another claimant ends the attempt at once with false.
          if ( owner != null || secondary != null || primary != null )
          {
               return false;
          }
          else
          {
               primary = me;
          }

          // If another thread has written primary or set owner since the last check, this thread
          // withdraws its mark and fails.
          if ( owner != null || primary != me || secondary != null )
          {
               primary = null;
               return false;
          }
          else
          {
               secondary = me;
          }

          if ( owner != null || primary != me || secondary != me )
          {
               primary = null;
               secondary = null;
               return false;
          }

          // The mutex makes the final owner test and set one step, so of two threads that pass the
          // checks only the first sets owner.
          synchronized ( mutex )
          {
               if ( owner == null )
               {
                    owner = me;
               }
               else
               {
                    return false;
               }

               secondary = me;
               primary = me;

               // A new owner starts with a count of 1.
               count++;
          }

          return true;
     }

     public void getOwnership()
     {

          boolean isOwner = false;
          int numTries = 0;

          // Each round tries twice; the first nine failed rounds yield, later ones sleep 10 ms,
          // and an interrupted sleep becomes a RuntimeException.
          while ( ! isOwner )
          {
               isOwner = requestOwnership();

               if ( ! isOwner )
               {
                    isOwner = requestOwnership();
               }

               if ( ! isOwner )
               {
                    numTries++;

                    if ( numTries < 10 )
                    {
                         Thread.yield();
                    }
                    else
                    {
                         try
                         {
                              Thread.sleep( 10 );
                         }
                         catch ( InterruptedException e )
                         {
                              throw new RuntimeException( "Thread was interrupted while waiting on semaphore" );
                         }
                    }
               }
          }
     }

     public void returnOwnership()
     {
          Thread me = Thread.currentThread();
          if ( proof != null )
          {
               throw new IllegalStateException( "This semephore requires proof of ownership." );
          }
          if ( me != owner )
          {
               throw new IllegalStateException( "Current thread does not own this semephore." );
          }
          synchronized ( mutex )
          {
               // Ownership clears only when the count is back to 0; two grants need two returns.
               count--;
               if ( count == 0 )
               {
                    primary = null;
                    secondary = null;
                    owner = null;
               }
          }
     }

     public void returnOwnership( Object ownershipProof )
     {
          if ( proof == null )
          {
               returnOwnership();
          }
          else
          {
               // Only the object's identity is checked, not the calling thread, so any thread
               // holding the proof can release.
               if ( proof != ownershipProof )
               {
                    throw new IllegalStateException( "Proof of ownership provided does not match internal proof." );
               }
               synchronized ( mutex )
               {
                    count--;
                    if ( count == 0 )
                    {
                         primary = null;
                         secondary = null;
                         owner = null;
                    }
               }
          }
     }

     public boolean isOwner()
     {
          Thread me = Thread.currentThread();
          if ( proof != null )
          {
               return false;
          }
          return ( me == owner );
     }

     public boolean isOwner( Object ownershipProof )
     {
          if ( proof == null )
          {
               return isOwner();
          }
          // With a proof, ownership means holding the same object; the thread and the count are
          // not consulted.
          return ( ownershipProof == proof );
     }
}
