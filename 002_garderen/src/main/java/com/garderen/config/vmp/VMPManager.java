/*
 * Keeps a registry of VMPParent threads keyed by config id. add creates and starts a parent for an
 * unused id, isAlive reports on a registered one, and remove shuts one down, waits up to its
 * maximum wait time and drops it from the map. Parents report back through onVMPParentDone, which
 * unregisters them. The public operations lock the manager itself, and every map access also locks
 * the map, so the done callback, which takes only the map lock, is never held up behind a
 * long-running remove.
 */
package com.garderen.config.vmp;

import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class VMPManager implements VMPParentListener {
   static ContextLogger cat = LoggingManager.getContextLogger(VMPManager.class.getName());
   /**
    * Maps each config id to its VMPParent; it is read and written only inside
    * synchronized(parents).
    */
   private HashMap parents = null;
   private IConfigSpaceCS m_configSpace = null;

   public VMPManager(IConfigSpaceCS configSpace) {
      parents = new HashMap();
      m_configSpace = configSpace;
   }

   /**
    * Returns false for a null or empty id or for one already registered. Otherwise the new parent
    * is started before it is put in the map, and because add is synchronized, a second add for the
    * same id returns false.
    */
   public synchronized boolean add(String configid, String additionalArgs) {
      if (configid != null && configid.length() != 0) {
         if (cat.isDebugEnabled()) {
            cat.debug("Attempting to add new VMP(" + configid + ").");
         }

         VMPParent parent;
         synchronized(this.parents) {
            parent = (VMPParent)this.parents.get(configid);
         }
         if (parent != null) {
            if (cat.isDebugEnabled()) {
               cat.debug("Error adding VMP(" + configid + ") error: parent already exists.");
            }

            return false;
         } else {
            parent = new VMPParent(this.m_configSpace, configid, additionalArgs, this);
            parent.start();
            synchronized(this.parents) {
               this.parents.put(configid, parent);
            }
            if (cat.isDebugEnabled()) {
               cat.debug("Successfully added new VMP(" + configid + ").");
            }

            return true;
         }
      } else {
         if (cat.isDebugEnabled()) {
            cat.debug("Error adding VMP() error: zero length config id variable.");
         }

         return false;
      }
   }

   /**
    * Returns false when the id is blank or unregistered; otherwise it answers with the thread's
    * own isAlive.
    */
   public synchronized boolean isAlive(String configid) {
      if (configid != null && configid.length() != 0) {
         VMPParent parent;
         synchronized(this.parents) {
            parent = (VMPParent)this.parents.get(configid);
         }
         if (parent == null) {
            return false;
         } else {
            boolean retval = parent.isAlive();
            return retval;
         }
      } else {
         return false;
      }
   }

   public synchronized boolean remove(String configid) {
      if (configid != null && configid.length() != 0) {
         if (cat.isDebugEnabled()) {
            cat.debug("Attempting to remove VMP(" + configid + ").");
         }

         VMPParent parent;
         synchronized(this.parents) {
            parent = (VMPParent)this.parents.get(configid);
         }
         if (parent == null) {
            if (cat.isDebugEnabled()) {
               cat.debug("Error removing VMP(" + configid + ") error: parent does not exists.");
            }

            return false;
         } else {
            if (cat.isDebugEnabled()) {
               cat.debug("Shutting down parent thread of VMP(" + configid + ").");
            }

            parent.shutdown();
            if (cat.isDebugEnabled()) {
               cat.debug("Joining parent thread of VMP(" + configid + ").");
            }

            try {
               // Waits at most getMaxWaitMillis. A join that throws or times out still falls
               // through to removing the entry, so remove returns true even when the thread has
               // not yet ended.
               parent.join(parent.getMaxWaitMillis());
            } catch (Exception e) {
               if (cat.isDebugEnabled()) {
                  cat.debug("Unable to join parent thread of VMP(" + configid + ").");
               }
            }

            synchronized(this.parents) {
               this.parents.remove(configid);
            }
            if (cat.isDebugEnabled()) {
               cat.debug("Successfully removed VMP(" + configid + ").");
            }

            return true;
         }
      } else {
         if (cat.isDebugEnabled()) {
            cat.debug("Error removing VMP() error: zero length config id variable.");
         }

         return false;
      }
   }

   /**
    * Locks only the map and not the manager, so it can proceed while remove holds the manager lock
    * during its join.
    */
   public void onVMPParentDone(VMPParent parent) {
      synchronized(this.parents) {
         if (cat.isDebugEnabled()) {
            cat.debug("VMPParent object has completed execution VMP(" + parent.getConfigId() + ").");
         }

         // The identity check leaves the map alone when this id now maps to a different parent
         // object, such as one registered by a later add after remove had dropped this one.
         if (this.parents.get(parent.getConfigId()) == parent) {
            this.parents.remove(parent.getConfigId());
         }
         if (cat.isDebugEnabled()) {
            cat.debug("Successfully removed from list VMP(" + parent.getConfigId() + ").");
         }

      }
   }
}
