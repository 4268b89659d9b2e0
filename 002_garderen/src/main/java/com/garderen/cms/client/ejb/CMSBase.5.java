package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Client facade whose methods pass each call to the ICMSOps bean from getBean() and turn its
 * failures back into CMSException, RemoteException or unchecked exceptions. Bulk calls do not call
 * the bean directly: they hand a reflective Method for a protected *Bulk method, plus its
 * arguments, to BulkManager.
 */
public class CMSBase implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider {

   private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);
   /**
    * The bean reference is transient, so it is never written out with this Serializable object and
    * is null after deserialization. It is also set to null whenever a call fails with a
    * RemoteException.
    */
   protected transient ICMSOps _bean;

   //////////////////////////////////////////////////////////////////////////////////
   // BUNDLE METHODS
   //////////////////////////////////////////////////////////////////////////////////

   /**
    * This method sets the fields of each CMS object in the input array from the supplied bundle.
    * The bulk manager splits the id array into chunks and calls setBundlesBulk for each.
    * @param idArray the array of CMS IDs
    * @param bundle the bundle containing the data to write.
    * @param req the request object containing batch parameters.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle, BulkRequest req)
         throws CMSException, RemoteException {
      // Logging is guarded so the array is not turned into a string when debug output is off.
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", bundle=" + bundle + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (idArray == null) {
         // Only the id array is checked. A null bundle is passed on as is, and an empty id array
         // is not rejected here but goes on to BulkManager.
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "idArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         // The entries must match the declared parameter types of the target method in count and
         // order.
         Class[] classArray = new Class[2];
         classArray[0] = ObjectId[].class;
         classArray[1] = CMSObjectBundle.class;

         // The lookup is by method name and exact parameter types, and getDeclaredMethod only sees
         // methods declared on CMSBase itself. Renaming setBundlesBulk or changing its parameter
         // list is not caught at compile time; it shows up here as a CMSException built from
         // message "2".
         method = CMSBase.class.getDeclaredMethod("setBundlesBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "setBundlesBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[2];
      argArray[0] = idArray;
      argArray[1] = bundle;

      // These flags line up with argArray entry by entry. Only idArray is marked true, so it is
      // split into chunks, while the same bundle goes unchanged to every chunk call. All three
      // arrays must have the same length as the target method's parameter list.
      boolean[] chunkArgArray = new boolean[2];
      chunkArgArray[0] = true;
      chunkArgArray[1] = false;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      // Every chunk call goes through BulkManager. Exceptions raised by setBundlesBulk reach the
      // caller from here, already converted to CMSException, RemoteException or an unchecked type.
      mgr.execute();

      // bulkmanager returns nothing
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles returns: void");
      }
      return;
   }

   /**
    * This method sets the fields of each CMS object in the input array from the supplied bundle,
    * using a default bulk request.
    * @param idArray the array of CMS IDs
    * @param bundle the bundle containing the data to write.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle)
         throws CMSException, RemoteException {
      // Each call gets a new BulkRequest, so a returned array or batch setting is never shared
      // between calls.
      BulkRequest req = new BulkRequest();
      this.setBundles(idArray, bundle, req);
   }

   /**
    * This method writes the input bundle to the database
    * @param idArray an array of object ids, one per object to write to.
    * @param bundle the bundle containing the data to write.
    * @param suppresWf a Flag that if true suppresses performing the workflow operation.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   protected void setBundlesBulk(ObjectId[] idArray, CMSObjectBundle bundle,
         boolean suppresWf) throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", bundle=" + bundle + ", suppresWf=" + suppresWf + ")");
      }

      // model returns to facade
      try {
         // This runs once per chunk, so a failure aborts only from the failing chunk on; chunks
         // already written are not undone here.
         getBean().setBundles(idArray, bundle, suppresWf);

         // model returns nothing
         if (logger.isDebugEnabled()) {
            logger.debug("setBundles returns: void");
         }
         return;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // The cause is unwrapped before any test so that a RemoteException or CMSException
         // wrapped by the bean reaches the caller as its own type. The order matters: the cause is
         // checked first for those two checked types, then the thrown object itself if it is an
         // Error or RuntimeException, and only then the cause as Error or RuntimeException.
         // Reordering these tests changes which exception a caller sees.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            // Only a RemoteException clears _bean; a CMSException, Error or RuntimeException
            // leaves the cached reference in place.
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            // Any other checked cause leaves as a plain RuntimeException that carries only the
            // cause's message, not the cause itself.
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method writes the input bundle to the database
    * @param idArray an array of object ids, one per object to write to.
    * @param bundle the bundle containing the data to write.
    * @param suppresWf a Flag that if true suppresses performing the workflow operation.
    * @param req the request object containing batch parameters.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle,
         boolean suppresWf, BulkRequest req) throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", bundle=" + bundle + ", suppresWf=" + suppresWf + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (idArray == null) {
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "idArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         Class[] classArray = new Class[3];
         classArray[0] = ObjectId[].class;
         classArray[1] = CMSObjectBundle.class;
         // The primitive type is needed here, because boolean.class and Boolean.class are
         // different parameter types to getDeclaredMethod.
         classArray[2] = boolean.class;

         method = CMSBase.class.getDeclaredMethod("setBundlesBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "setBundlesBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[3];
      argArray[0] = idArray;
      argArray[1] = bundle;
      // The argument array holds objects, so the primitive flag is boxed; the lookup above still
      // names the primitive boolean type.
      argArray[2] = new Boolean(suppresWf);

      boolean[] chunkArgArray = new boolean[3];
      // Only the id array is chunked; the bundle and the workflow flag are passed whole to each
      // chunk call.
      chunkArgArray[0] = true;
      chunkArgArray[1] = false;
      chunkArgArray[2] = false;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      mgr.execute();

      // bulkmanager returns nothing
      if (logger.isDebugEnabled()) {
         logger.debug("setBundles returns: void");
      }
      return;
   }

   /**
    * This method writes the input bundle to the database, using a default bulk request.
    * @param idArray an array of object ids, one per object to write to.
    * @param bundle the bundle containing the data to write.
    * @param suppresWf a Flag that if true suppresses performing the workflow operation.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle,
         boolean suppresWf) throws CMSException, RemoteException {
      // A new default request per call, as in the two-argument overload.
      BulkRequest req = new BulkRequest();
      this.setBundles(idArray, bundle, suppresWf, req);
   }

   /**
    * This method retrieves a bundle for a given object ID.
    * @param id the object ID for which to retrieve the bundle.
    * @param flags indicates which parts of the bundle to return.
    * @return the bundle for the given object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public CMSObjectBundle getBundle(ObjectId id, CMSObjectBundleFlags flags)
         throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getBundle(id=" + id + ", flags=" + flags + ")");
      }

      // model returns to facade
      try {
         // id and flags are passed on without a null check; any rejection comes from the bean as a
         // CMSException.
         CMSObjectBundle result = getBean().getBundle(id, flags);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getBundle returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same order of checks as in setBundlesBulk; keep all these catch blocks in step.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method retrieves a project bundle for a given object ID.
    * @param id the object ID for which to retrieve the bundle.
    * @param flags indicates which parts of the bundle to return.
    * @param lockRow true to lock the row of the specified object, false if no lock is needed.
    * @return the project bundle for the given object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public ProjectBundle getProjectBundle(ObjectId id, ProjectBundleFlags flags,
         boolean lockRow) throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getProjectBundle(id=" + id + ", flags=" + flags
               + ", lockRow=" + lockRow + ")");
      }

      // model returns to facade
      try {
         // lockRow is passed unchanged; this facade takes no lock of its own.
         ProjectBundle result = getBean().getProjectBundle(id, flags, lockRow);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getProjectBundle returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same translation as in the other methods; a RemoteException here also clears _bean.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns a bundle for each object ID passed in.
    * @param idArray the array of object IDs for which to obtain bundles.
    * @param flags indicates which parts of the bundles to return.
    * @return the method returns an array of bundles, one bundle per object ID passed in the input array.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   protected CMSObjectBundle[] getBundlesBulk(ObjectId[] idArray,
         CMSObjectBundleFlags flags) throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", flags=" + flags + ")");
      }

      // model returns to facade
      try {
         // This is called once per chunk of ids; the returned array is for that chunk only.
         CMSObjectBundle[] result = getBean().getBundles(idArray, flags);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getBundles returns: "
                  + ArrayUtil.toString(result, 1));
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         // Logged before translation, so the debug log shows the exception as the bean threw it,
         // wrapper and all.
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns a bundle for each object ID passed in.
    * @param idArray the array of object IDs for which to obtain bundles.
    * @param flags indicates which parts of the bundles to return.
    * @param req the request object containing batch parameters.
    * @return the method returns an array of bundles, one bundle per object ID passed in the input array,
    * or null if the request is asynchronous.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public CMSObjectBundle[] getBundles(ObjectId[] idArray,
         CMSObjectBundleFlags flags, BulkRequest req) throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getBundles(idArray=" + ArrayUtil.toString(idArray, 1)
               + ", flags=" + flags + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (idArray == null) {
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "idArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         Class[] classArray = new Class[2];
         classArray[0] = ObjectId[].class;
         classArray[1] = CMSObjectBundleFlags.class;

         // The name and types must match getBundlesBulk below, since a mismatch only fails at run
         // time.
         method = CMSBase.class.getDeclaredMethod("getBundlesBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "getBundlesBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[2];
      argArray[0] = idArray;
      argArray[1] = flags;

      // The id array is chunked and flags are shared, so each chunk's bundles follow the chunk's
      // ids in order.
      boolean[] chunkArgArray = new boolean[2];
      chunkArgArray[0] = true;
      chunkArgArray[1] = false;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      mgr.execute();

      // bulkmanager returns array for return value
      CMSObjectBundle[] result = null;
      // An asynchronous request yields null here, so callers must allow for a null result. req is
      // dereferenced after execute, so a null req is not usable even if BulkManager accepts it.
      if (req.getAsynchronous() == false)
         result = (CMSObjectBundle[]) req.getReturnArray();

      if (logger.isDebugEnabled()) {
         logger.debug("getBundles returns: " + ArrayUtil.toString(result, 1));
      }
      return result;
   }

   /**
    * This method returns a bundle for each object ID passed in, using a default bulk request.
    * @param idArray the array of object IDs for which to obtain bundles.
    * @param flags indicates which parts of the bundles to return.
    * @return the method returns an array of bundles, one bundle per object ID passed in the input array.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public CMSObjectBundle[] getBundles(ObjectId[] idArray,
         CMSObjectBundleFlags flags) throws CMSException, RemoteException {
      // A new request per call keeps the return array from one call out of the next; the default
      // is read as synchronous, so an array is returned.
      BulkRequest req = new BulkRequest();
      return this.getBundles(idArray, flags, req);
   }

   /**
    * This method gets the object IDs of the objects in an array.
    * @param objArray an array of CMS objects.
    * @return the resulting array of object IDs, one for each object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   protected ObjectId[] getObjectIdsBulk(CMSObject[] objArray)
         throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getObjectIds(objArray="
               + ArrayUtil.toString(objArray, 1) + ")");
      }

      // model returns to facade
      try {
         // This is called once per chunk of objects; its result covers only the objects in that
         // chunk.
         ObjectId[] result = getBean().getObjectIds(objArray);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("getObjectIds returns: "
                  + ArrayUtil.toString(result, 1));
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method gets the object IDs of the objects in an array.
    * @param objArray an array of CMS objects.
    * @param req the request object containing batch parameters.
    * @return the resulting array of object IDs, one for each object, or null if the request is asynchronous.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public ObjectId[] getObjectIds(CMSObject[] objArray, BulkRequest req)
         throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("getObjectIds(objArray="
               + ArrayUtil.toString(objArray, 1) + ")");
      }

      if (logger.isDebugEnabled()) {
         logger.debug("   req=" + req);
      }

      // check required args
      if (objArray == null) {
         MsgObject mo = CEJBMsg.getMsgObject("1",
               "objArray");
         throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      // initialize caller of bulkmanager
      Method method = null;
      try {
         Class[] classArray = new Class[1];
         classArray[0] = CMSObject[].class;

         // This must match the parameter type of getObjectIdsBulk, which is CMSObject[].
         method = CMSBase.class
               .getDeclaredMethod("getObjectIdsBulk", classArray);
      } catch (Exception ex) {
         MsgObject mo = CEJBMsg.getMsgObject("2",
               "getObjectIdsBulk");
         throw CMSException.getOne(this, mo, ex);
      }

      // initialize model args array of caller
      Object[] argArray = new Object[1];
      argArray[0] = objArray;

      boolean[] chunkArgArray = new boolean[1];
      // The single argument, the object array, is the one that is split into chunks.
      chunkArgArray[0] = true;

      // initialize bulkmanager
      BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray,
            req, null);
      mgr.execute();

      // bulkmanager returns array for return value
      ObjectId[] result = null;
      // Same rule as in getBundles: the array comes back only for a synchronous request, otherwise
      // the result is null.
      if (req.getAsynchronous() == false)
         result = (ObjectId[]) req.getReturnArray();

      if (logger.isDebugEnabled()) {
         logger.debug("getObjectIds returns: "
               + ArrayUtil.toString(result, 1));
      }
      return result;
   }

   /**
    * This method gets the object IDs of the objects in an array, using a default bulk request.
    * @param objArray an array of CMS objects.
    * @return the resulting array of object IDs, one for each object.
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public ObjectId[] getObjectIds(CMSObject[] objArray) throws CMSException,
         RemoteException {
      // A new request per call, as in the other default overloads.
      BulkRequest req = new BulkRequest();
      return this.getObjectIds(objArray, req);
   }

   //////////////////////////////////////////////////////////////////////////////////
   // MISCELLANEOUS METHODS
   //////////////////////////////////////////////////////////////////////////////////

   /**
    * This method returns True if the license has expired, False if not.
    * @return boolean indicating if the license has expired
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseHasExpired() throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseHasExpired()");
      }

      // model returns to facade
      try {
         // The answer is not cached; every call asks the bean again.
         boolean result = getBean().licenseHasExpired();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseHasExpired returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same exception translation as the bundle methods.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the Product Name in the license is valid, False if not.
    * @return boolean indicating if the Product Name is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseProductNameValid() throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseProductNameValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseProductNameValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseProductNameValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the Serial Number in the license is valid, False if not.
    * @return boolean indicating if the Serial Number is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseSerialNumberValid() throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseSerialNumberValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseSerialNumberValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseSerialNumberValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the Duration of the license is valid, False if not.
    * @return boolean indicating if the duration is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseDurationValid() throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseDurationValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseDurationValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseDurationValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method returns True if the license is valid, False if not.
    * @return boolean indicating if the license is valid
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean licenseValid() throws CMSException, RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("licenseValid()");
      }

      // model returns to facade
      try {
         boolean result = getBean().licenseValid();

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("licenseValid returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

   /**
    * This method checks for the existence of a version name.
    * @param name the name to check for a current definition.
    * @return true if the version name exists
    * @exception CMSException if an error occurs
    * @exception RemoteException if an error occurs
    */
   public boolean versionNameExists(String name) throws CMSException,
         RemoteException {
      if (logger.isDebugEnabled()) {
         logger.debug("versionNameExists(name=" + name + ")");
      }

      // model returns to facade
      try {
         // name is passed on without a check, so null or empty values are left to the bean.
         boolean result = getBean().versionNameExists(name);

         // model returns result
         if (logger.isDebugEnabled()) {
            logger.debug("versionNameExists returns: " + result);
         }
         return result;
      } // model throws to facade
      catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(this, t);
         }

         // Same translation; only a RemoteException clears _bean.
         Throwable t2 = VgnException.getCause(t);
         if (t2 instanceof RemoteException) {
            _bean = null;
            throw (RemoteException) t2;
         } else if (t2 instanceof CMSException) {
            throw (CMSException) t2;
         } else if (t instanceof Error) {
            throw (Error) t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
         } else if (t2 instanceof Error) {
            throw (Error) t2;
         } else if (t2 instanceof RuntimeException) {
            throw (RuntimeException) t2;
         } else {
            throw new RuntimeException(t2.getMessage());
         }
      }
   }

}
