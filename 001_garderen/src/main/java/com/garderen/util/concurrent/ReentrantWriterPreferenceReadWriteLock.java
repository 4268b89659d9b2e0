/*
 * Lock whose read Sync is built around its write Sync, which is handed in at construction. Both
 * accessors return the same two objects on every call.
 */
package com.garderen.util.concurrent;

import com.garderen.util.concurrent.internal.AbstractSync;
import com.garderen.util.concurrent.internal.ReentrantMultiAccessSync;
import com.garderen.util.concurrent.internal.ReentrantSingleAccessDominantSync;

public class ReentrantWriterPreferenceReadWriteLock
     extends WriterPreferenceReadWriteLock
{

     private AbstractSync readLock;
     private AbstractSync writeLock = new ReentrantSingleAccessDominantSync();

     public ReentrantWriterPreferenceReadWriteLock()
     {
          readLock = new ReentrantMultiAccessSync( writeLock );
     }

     @Override
     public Sync readLock()
     {
          return readLock;
     }

     @Override
     public Sync writeLock()
     {
          return writeLock;
     }
}
