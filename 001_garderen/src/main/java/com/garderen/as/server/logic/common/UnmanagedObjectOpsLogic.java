/*
 * Carries out commit, delete and lookup of unmanaged objects by handing each call to one
 * UnmanagedObjectPersistor, created on first use and kept for later calls on this instance. Each
 * public method pushes this class's logging context, logs its arguments when debug is on,
 * delegates, and pops the context in a finally block. The shorter findById, findByIds and
 * findByQuery overloads pass null request parameters to their fuller forms. commit and delete mark
 * the container transaction rollback-only when the persistor throws one of their declared checked
 * exceptions, then rethrow it.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IUnmanagedObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.persist.FindByAppObjectIdsPagingList;
import com.garderen.as.server.persist.UnmanagedObjectPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * UnmanagedObjectOpsLogic is one of the "xxxxOpsLogic" classes that has been created 
 * to do the work for some of the "xxxxOpsBean" classes.  It cannot be used as 
 * the afore-mentioned "xxxxOpsBean" class.  For information on how to use 
 * "xxxxOpsLogic" classes, see the comments for @link OpsLogic.
 *
 */
public class UnmanagedObjectOpsLogic extends OpsLogic implements IUnmanagedObjectOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(UnmanagedObjectOpsLogic.class);
  /**
   * Created by getUnmanagedObjectPersistor on first use, not at construction; read it only through
   * that method.
   */
  private UnmanagedObjectPersistor persistor = null;

  /**
   * Returns the logging context pushed by the operations of this class.
   */
  @Override
  protected String getLoggingContext()
  {
    // Narrows the inherited context by one segment, so log lines from these operations can be told
    // apart.
    return "vcm.appsvcs.core";
  }
  
  /**
   * REQUIRED joins the caller's transaction or starts one, so the rollback marks below act on the
   * transaction that covers the persistor's work.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public UnmanagedObject commit(UnmanagedObject umObj)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Every push here is matched by the pop in the finally block, so the context stack is left as
    // it was on both return and throw.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("commit(UnmanagedObject umObj)");
      DebugUtil.logParam(log, "commit", "umObj", umObj);
    }
    try {
      UnmanagedObjectPersistor p = getUnmanagedObjectPersistor();
      UnmanagedObject result = p.commit(umObj);

      return result; 
    } 
    catch (AuthorizationException e) { if (this.mCtx != null) {
        // Checked exceptions do not roll back a container transaction by themselves, so the
        // transaction is marked before rethrowing. This is done directly on mCtx whenever it is
        // set, without the inside-EAR and app-server checks that
        // enableInTransactionRollbackOnlyMode makes.
        this.mCtx.setRollbackOnly();
      }throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void delete(UnmanagedObject umObj)
    throws ApplicationException, AuthorizationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("delete(UnmanagedObject umObj)");
      DebugUtil.logParam(log, "delete", "umObj", umObj);
    }
    try {
      UnmanagedObjectPersistor p = getUnmanagedObjectPersistor();
      // A ValidationException is not among this method's declared exceptions, so only the
      // authorization and application cases below mark the transaction.
      p.remove(umObj);
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }throw e;
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public UnmanagedObject findById(Class umObjectType, AppObjectId id)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(Class umObjectType,AppObjectId id)");
      DebugUtil.logParam(log, "findById", "umObjectType", umObjectType);
      DebugUtil.logParam(log, "findById", "id", id);
    }
    try {
      // The fuller overload pushes the same context again and pops it itself. One call here
      // therefore pushes two entries and pops two, leaving the stack balanced.
      UnmanagedObject result = findById(umObjectType, id, null);

      return result;
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * A null reqParams is valid here, since the shorter overload passes null; what null means is
   * left to the persistor.
   */
  public UnmanagedObject findById(Class umObjectType, AppObjectId id, RequestParameters reqParams)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findById", "umObjectType", umObjectType);
      DebugUtil.logParam(log, "findById", "id", id);
      DebugUtil.logParam(log, "findById", "reqParams", reqParams);
    }
    try {
      UnmanagedObjectPersistor p = getUnmanagedObjectPersistor();
      UnmanagedObject result = p.findById(umObjectType, id, reqParams);

      return result;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByIds(Class umObjectType, AppObjectId[] ids)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByIds(Class umObjectType,AppObjectId[] ids)");
      DebugUtil.logParam(log, "findByIds", "umObjectType", umObjectType);
      DebugUtil.logParam(log, "findByIds", "ids", ids);
    }
    try {
      // Like findById above, this nests a second push and pop of the same context inside this one.
      IPagingList result = findByIds(umObjectType, ids, null);

      return result;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByIds(Class umObjectType, AppObjectId[] ids, RequestParameters reqParams)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findByIds", "umObjectType", umObjectType);
      DebugUtil.logParam(log, "findByIds", "ids", ids);
      DebugUtil.logParam(log, "findByIds", "reqParams", reqParams);
    }
    try {
      // No ids are looked up in this method. The type, the ids, the persistor and the request
      // parameters are handed to the paging list, which does the fetching.
      FindByAppObjectIdsPagingList result = new FindByAppObjectIdsPagingList(umObjectType, ids, getUnmanagedObjectPersistor(), reqParams);

      return result;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByQuery(Class umObjectType,String query,Object[] queryParams)");
      DebugUtil.logParam(log, "findByQuery", "umObjectType", umObjectType);
      DebugUtil.logParam(log, "findByQuery", "query", query);
      DebugUtil.logParam(log, "findByQuery", "queryParams", queryParams);
    }
    try {
      IPagingList result = findByQuery(umObjectType, query, queryParams, null);

      return result;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams, RequestParameters reqParams)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findByQuery", "umObjectType", umObjectType);
      DebugUtil.logParam(log, "findByQuery", "query", query);
      DebugUtil.logParam(log, "findByQuery", "queryParams", queryParams);
      DebugUtil.logParam(log, "findByQuery", "reqParams", reqParams);
    }
    try {
      UnmanagedObjectPersistor p = getUnmanagedObjectPersistor();
      UnmanagedObject[] objs = p.findByQuery(umObjectType, query, queryParams, reqParams);
      // The persistor returns a plain array, which is wrapped so that callers get the same
      // IPagingList type that findByIds returns.
      ArrayPagingList result = new ArrayPagingList(objs);

      return result;
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Lazy creation means a new persistor is only built when one of the operations first needs it.
   */
  private UnmanagedObjectPersistor getUnmanagedObjectPersistor() {
    if (this.persistor == null) {
      this.persistor = new UnmanagedObjectPersistor();
    }
    return this.persistor;
  }

  @Override
  public void temp(){}
  
}
