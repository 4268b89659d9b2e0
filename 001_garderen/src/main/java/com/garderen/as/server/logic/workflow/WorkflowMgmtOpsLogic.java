/*
 * Implements the server-side workflow management operations. They read processes, payloads and
 * definitions from the content store, cancel, start and update processes, reassign tasks, set
 * managed-object status, manage escalation handlers, and import or export definitions as XML. Most
 * public methods push a logging context on entry and pop it in a finally block, check capabilities
 * through AuthorizationHelper, then call the CMS object and its WfOps or QueryOps services. CMS
 * and remote failures are wrapped as ApplicationException, and methods that change state also call
 * enableInTransactionRollbackOnlyMode before rethrowing. Query-based methods fetch results in
 * pages of 100 and remove their QueryOps in a finally block, in one method only when not running
 * as an EJB.
 */
package com.garderen.as.server.logic.workflow;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.xml.AsObjectSerializer;
import com.garderen.as.server.persist.xml.WfDefinitionHandler;
import com.garderen.as.server.persist.xml.WfDefinitionSerializer;
import com.garderen.as.server.pluggable.ManagedObjectMR;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfAssignment;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the logic of provides methods for managing processes, packages
 * and process templates.
 */
public class WorkflowMgmtOpsLogic extends OpsLogic implements IWorkflowMgmtOps
{
    /** Log passes and failures based on this context name. */
    private static final ContextLogger log = LoggingManager.getContextLogger(WorkflowMgmtOpsLogic.class);

    /**
     * @see com.garderen.as.server.logic.common.OpsLogic#getLoggingContext()
     */
    protected String getLoggingContext()
    {
        // Context name pushed onto ContextLogger by the methods that set a logging context, so
        // their trace, debug and warn lines are grouped under it.
        return "vcm.workflow";
    }

    /**
     * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getProcess(java.lang.String)
     */
    public WfProcess getProcess(String processId)
		throws AuthorizationException, ApplicationException
    {
        // Every push below has a matching pop in finally, so early returns such as the null result
        // for an invalid id still leave the context stack balanced.
        ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getProcess(String processId)");
			DebugUtil.logParam(log, "getProcess", "processId", processId);
		}
        try {
            // READ is checked before the id is parsed, so a caller without it gets
            // AuthorizationException even for a malformed id.
            AuthorizationHelper.verifyAuthorization(Capabilities.READ);
            WfId id = new WfId(processId);
            // An id that WfId reports as invalid yields null rather than an exception;
            // cancelProcess and updateWorkflow turn that null into their own validation errors.
            if (!id.isValid()) {
                return null;
            } else {
                // Delegates to the WfId overload, which checks READ again and pushes a second,
                // nested logging context that it pops itself.
                return getProcess(id);
            }
		} finally {
			ContextLogger.popContext();
		}
	}

    /**
     * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getProcess(com.garderen.cms.client.common.WfId)
     */
    public WfProcess getProcess(WfId processId)
		throws AuthorizationException, ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getProcess(WfId processId)");
			DebugUtil.logParam(log, "getProcess", "processId", processId);
		}
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.READ);
            CMS cms = getCMS();
            WfOps wfOps = cms.getWfOps();
            // WfProcessId.getOne turns the generic WfId into the typed process id that
            // WfOps.getProcess takes.
            WfProcess process = wfOps.getProcess(WfProcessId.getOne(processId));
            return process;
        } catch (CMSException cmsE) {
            throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
        } catch (RemoteException e) {
            throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getProcessBundlesForDefIdState(java.lang.String, int, com.garderen.cms.client.common.WfProcessBundleFlags)
	 */
	public WfProcessBundle[] getProcessBundlesForDefIdState(
		String definitionId,
		int state,
		WfProcessBundleFlags bundleFlags)
		throws AuthorizationException, ValidationException, ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getProcessBundlesForDefIdState(String definitionId,int state,WfProcessBundleFlags bundleFlags)");
			DebugUtil.logParam(log, "getProcessBundlesForDefIdState", "definitionId", definitionId);
			DebugUtil.logParam(log, "getProcessBundlesForDefIdState", "state", state);
			DebugUtil.logParam(log, "getProcessBundlesForDefIdState", "bundleFlags", bundleFlags);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.READ);
            // A null definition id is rejected as a WF_DEF_ERROR validation error before any store
            // access.
            if (definitionId == null) {
                MsgObject msgObj = ServerLogicWorkflowMsg.getMsgObject("3");
                throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, msgObj);
            }
            // getDefinition returns null when no object has this id, which is reported as a
            // validation error naming the id rather than as an empty result.
            WfDefinition def = getDefinition(definitionId);
            if (def == null) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("12", definitionId);
                throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            WfProcessMgr mgr = def.getProcessMgr();
            // The raw int is converted with WfState.getInstance, and the definition's process
            // manager returns only the ids of its processes currently in that state.
            WfId[] ids = mgr.getProcessIdsInState(WfState.getInstance(state));
            List<WfProcessBundle> list = new ArrayList<WfProcessBundle>(ids.length);
            for (WfId id : ids) {
                // Each id costs one more store lookup through getProcess, and the caller's flags
                // decide which fields each bundle carries; result order follows the manager's id
                // order.
                WfProcessBundle bundle = getProcess(id).getBundle(bundleFlags);
                list.add(bundle);
            }
            // No process in the state gives an empty array, not null.
            return list.toArray(new WfProcessBundle[list.size()]);
		} catch (CMSException cmsE) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		} finally {
			ContextLogger.popContext();
		}
	}

    /**
     * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getPayloadBundlesForObjectId( com.garderen.cms.client.common.ObjectId,
     *                                                                                com.garderen.cms.client.common.WfPayloadBundleFlags)
     */
    public WfPayloadBundle[] getPayloadBundlesForObjectId(
        ObjectId objId,
        WfPayloadBundleFlags flags)
        throws AuthorizationException, ApplicationException {
            // Page size for fetching query results; the loop below keeps fetching while a page
            // comes back full.
            int REQUEST_SIZE = 100;
        QueryOps queryOps = null;
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.READ);
            CMS cms = getCMS();
            // Held in a variable declared outside the try so the finally block can remove the
            // session bean on every path.
            queryOps = cms.getQueryOps();
            WfPayloadWhereClause clause = new WfPayloadWhereClause();
            // Selects payloads whose content matches objId under the EQUAL operator; the caller's
            // flags decide which payload fields come back.
            clause.checkContent(ObjectQueryOp.EQUAL, objId);
            WfPayloadQuery query = new WfPayloadQuery();
            query.setWhereClause(clause);
            query.setReturns(flags);
            // The query must be run before any results are fetched; getObjectQueryResults then
            // pulls successive pages from the same QueryOps.
            queryOps.runObjectQuery(query);

            List list = new ArrayList();
            CMSObjectBundle[] array;
            // With 250 matches the pages are 100, 100 and 50, and the short third page ends the
            // loop; with exactly 200 the third fetch returns 0 and ends it.
            do
            {
                array = queryOps.getObjectQueryResults(REQUEST_SIZE);
                if (array.length > 0) {
                    list.addAll(Arrays.asList(array));
                }
            } while (array.length >= REQUEST_SIZE && array.length > 0);

            // Copies into a typed WfPayloadBundle array; each element returned by the payload
            // query must be a WfPayloadBundle, or toArray throws ArrayStoreException.
            return ((WfPayloadBundle[]) list.toArray(
                new WfPayloadBundle[list.size()]));

        } catch (CMSException cmsE) {
            throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
        } catch (RemoteException e) {
            throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
        } finally {
            try {
                // The QueryOps is removed only when ConfigUtil.isEJB() is false; otherwise it is
                // left as is.
                if (ConfigUtil.isEJB() == false) {
                    if (queryOps != null) {
                        queryOps.remove();
                    }
                }
            } catch (Exception ex) {
                if (log.isDebugEnabled()) {
                    log.debug("SMOKE ALERT!!! Caught exception in 'finally' clause trying to release a QueryOps session bean: " + ex.toString(), ex);
                }
            }
        }
    }

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getProcessBundlesForObjectIdState(java.lang.String, int, com.garderen.cms.client.common.WfProcessBundleFlags)
	 */
	public WfProcessBundle[] getProcessBundlesForObjectIdState(
		String objectId,
		int state,
		WfProcessBundleFlags processBundleFlags)
			throws AuthorizationException, ApplicationException, ValidationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getProcessBundlesForObjectIdState(String objectId,int state,WfProcessBundleFlags processBundleFlags)");
			DebugUtil.logParam(log, "getProcessBundlesForObjectIdState", "objectId", objectId);
			DebugUtil.logParam(log, "getProcessBundlesForObjectIdState", "state", state);
			DebugUtil.logParam(log, "getProcessBundlesForObjectIdState", "processBundleFlags", processBundleFlags);
		}
		QueryOps ops = null;
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.READ);

			// The id is parsed only to read its object type, which chooses between the two lookup
			// paths below.
			ObjectId id = new ObjectId(objectId);
			CMSObjectType objType = id.getObjectType();

			// A definition id is handed to getProcessBundlesForDefIdState, which asks the process
			// manager for the state; any other id is treated as content and matched against
			// payloads.
			if (objType.equals(CMSConstantsBase.WfDefinition.TYPE)) {
				return getProcessBundlesForDefIdState(objectId, state, processBundleFlags);
			} else {
				WfPayloadWhereClause clause = new WfPayloadWhereClause();
				clause.checkContent(ObjectQueryOp.EQUAL, id);

				// Only id, process id and name are requested for each payload; just the process id
				// is used below.
				WfPayloadBundleFlags returnFlags = new WfPayloadBundleFlags();
				returnFlags.setId();
				returnFlags.setProcessId();
				returnFlags.setName();

				WfPayloadQuery query = new WfPayloadQuery();
				query.setWhereClause(clause);
				query.setReturns(returnFlags);

				// Page size; a page shorter than this is taken as the last one.
				int REQUEST_SIZE = 100;
				CMS cms = getCMS();
				ops = cms.getQueryOps();
				ops.runObjectQuery(query);
				CMSObjectBundle[] array = ops.getObjectQueryResults(REQUEST_SIZE);
				ArrayList<WfProcessBundle> list = new ArrayList<WfProcessBundle>();
				// Sets the state flag on the caller's own flags object, so every returned bundle
				// includes its state and the filter below can read it; the change stays visible to
				// the caller.
				processBundleFlags.setState();
				// The first page was fetched above, so an empty first page skips the loop and
				// returns an empty array.
				while (array.length > 0) {
					list.ensureCapacity(array.length);
					for (int i = 0; i < array.length; i++) {
						WfPayloadBundle payloadBundle = (WfPayloadBundle) array[i];
						WfId pid = payloadBundle.getProcessId();
						// getProcess re-checks READ and returns null for an invalid id, and such
						// payloads are skipped rather than failing the call.
						WfProcess process = getProcess(pid.getId());
                        if (process != null) {
                            WfProcessBundle processBundle = process.getBundle(processBundleFlags);
                            int wfpState = processBundle.getState().getValue();
                            // A state of 0 acts as a wildcard and keeps every process; for example
                            // state 5 keeps only processes whose state value is 5, while state 0
                            // keeps them all.
                            if (wfpState == state || state == 0) {
                                list.add(processBundle);
                            }
                        }
					}
					// A short page ends paging at once; a final page of exactly 100 leads to one
					// more fetch, which returns an empty array and ends the while condition.
					if (array.length != REQUEST_SIZE) {
						break;
					} else {
						array = ops.getObjectQueryResults(REQUEST_SIZE);
					}
				}
				return list.toArray(new WfProcessBundle[list.size()]);
			}
		} catch (CMSException cmsE) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		} finally {
			// A failure to remove the bean is thrown as ApplicationException from finally, and
			// under Java rules that exception takes the place of any return value or exception
			// from the try.
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ex) {
					MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("16");
					throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, ex);
				}
			}
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getDefinitionBundlesByPath(java.lang.String, com.garderen.cms.client.common.WfDefinitionBundleFlags, int)
	 */
	public WfDefinitionBundle[] getDefinitionBundlesByPath(
		String path,
		WfDefinitionBundleFlags bundleFlags,
		int maxToReturn)
		throws AuthorizationException, ApplicationException, ValidationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getDefinitionBundlesByPath(String path,WfDefinitionBundleFlags bundleFlags,int maxToReturn)");
			DebugUtil.logParam(log, "getDefinitionBundlesByPath", "path", path);
			DebugUtil.logParam(log, "getDefinitionBundlesByPath", "bundleFlags", bundleFlags);
			DebugUtil.logParam(log, "getDefinitionBundlesByPath", "maxToReturn", maxToReturn);
		}
		QueryOps qOps = null;
		try {
			// Both READ and WORKFLOW_DEF_READ are passed to the helper before the path is checked.
			Capability capabilities[] = {Capabilities.READ, Capabilities.WORKFLOW_DEF_READ};
			AuthorizationHelper.verifyAuthorization(capabilities);
			// A null path is rejected as a WF_DEF_ERROR validation error before any query runs.
			if (path == null) {
			    MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("5");
			    throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
			}			
			WfDefinitionQuery query = new WfDefinitionQuery();
			WfDefinitionWhereClause where = new WfDefinitionWhereClause();
			where.checkProjectPath(StringQueryOp.LIKE, path);
			// Results are ordered by definition name through addOrderByName(true), and the
			// caller's flags decide which fields each bundle holds.
			query.addOrderByName(true);
			query.setReturns(bundleFlags);
			query.setWhereClause(where);
			qOps = getCMS().getQueryOps();
			// One query call with maxToReturn as the limit, with no paging, so at most that many
			// definitions come back.
			CMSObjectBundle[] bundles = qOps.runObjectQuery(query, maxToReturn);
			// Arrays.asList then toArray copies the results into a typed WfDefinitionBundle array,
			// which every element must fit.
			List list = Arrays.asList(bundles);
			return (WfDefinitionBundle[]) list.toArray(new WfDefinitionBundle[list.size()]);
		} catch (CMSException cmsE) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		} finally {
			if (qOps != null) {
				try {
					qOps.remove();
				} catch (Exception ex) {
					if (log.isDebugEnabled()) {
						log.debug("Error removing queryOps", ex);
					}
				}
			}
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#isValidWfDefinition(java.lang.String)
	 */
	public boolean isValidWfDefinition(String definitionId) throws ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("isValidWfDefinition(String definitionId)");
			DebugUtil.logParam(log, "isValidWfDefinition", "definitionId", definitionId);
		}
		try {
			// This method declares only ApplicationException, so the AuthorizationException from
			// this check is caught below and wrapped.
			AuthorizationHelper.verifyAuthorization(Capabilities.READ);
			// A null id answers false without touching the store.
			if (definitionId == null) {
			    return false;
			}			    
			CMS cms = getCMS();
			ObjectId id = new ObjectId(definitionId);
			Object o = cms.findObjectById(id);
			if (o == null) {
				return false;
			} else {
				// True only when the id resolves to a WfDefinition; an id that names an object of
				// another type gives false, not an error.
				return (o instanceof WfDefinition);
			}
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		} catch (CMSException cmsE) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getDefinitionBundle(java.lang.String, com.garderen.cms.client.common.WfDefinitionBundleFlags)
	 */
	public WfDefinitionBundle getDefinitionBundle(String definitionId, WfDefinitionBundleFlags bundleFlags)
		throws AuthorizationException, ApplicationException, ValidationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getDefinitionBundle(String definitionId,WfDefinitionBundleFlags bundleFlags)");
			DebugUtil.logParam(log, "getDefinitionBundle", "definitionId", definitionId);
			DebugUtil.logParam(log, "getDefinitionBundle", "bundleFlags", bundleFlags);
		}
		try {
			Capability capabilities[] = {Capabilities.READ, Capabilities.WORKFLOW_DEF_READ};
			// Requires the same two capabilities as getDefinitionBundlesByPath.
			AuthorizationHelper.verifyAuthorization(capabilities);
			if (definitionId == null) {
			    MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("3");
			    throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, WorkflowMgmtOpsLogic.class, mo);
			}
			// The flags decide which definition fields are loaded; the result is cast to
			// WfDefinitionBundle, so the id is expected to name a workflow definition.
			WfDefinitionBundle bundle = (WfDefinitionBundle) getCMS().
							   getBundle(new ObjectId(definitionId), bundleFlags);
			return bundle;
		} catch (CMSException cmsE) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, cmsE);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Terminates the specified process.
	 * @param processIds list of processes to be terminated
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws ApplicationException 
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#cancelProcess(java.lang.String[])
	 */
	public void cancelProcess(String[] processIds) throws AuthorizationException, ValidationException, ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("cancelProcess(String[] processIds)");
			DebugUtil.logParam(log, "cancelProcess", "processIds", processIds);
		}
		try {
            // A null array is a validation error, while an empty array does nothing and returns
            // normally.
            if (processIds == null) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("13");
                throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            // Ids are cancelled in array order through the single-id overload; the first failure
            // stops the loop, so later ids are never attempted.
            for (String processId : processIds) {
                cancelProcess(processId);
            }
		} catch (Exception e) {
			// Every failure, including validation errors from the single-id overload, goes through
			// enableInTransactionRollbackOnlyMode and is rethrown through the inherited
			// exception(e).
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

    /**
	  * Terminates the specified process.
	  * @param processId a process to be terminated
	  * @throws AuthorizationException 
	  * @throws ValidationException 
	  * @throws ApplicationException 
	  * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#cancelProcess(java.lang.String)
	  */
     public void cancelProcess(String processId) throws AuthorizationException, ValidationException, ApplicationException {
         ContextLogger.pushContext(getLoggingContext());
         if (log.isTraceEnabled()) {
             log.trace("cancelProcess(String processId)");
             DebugUtil.logParam(log, "cancelProcess", "processId", processId);
		}
		try {
            // The three capabilities are checked before the process is looked up.
            Capability capabilities[] = {Capabilities.CANCEL_WF_PROCESS, Capabilities.READ, Capabilities.WORKFLOW_SUPERVISOR};
			AuthorizationHelper.verifyAuthorization(capabilities);
            // getProcess returns null both for an unknown id and for one WfId rejects as invalid;
            // both end in the validation error below.
            WfProcess process = getProcess(processId);
            if (process == null) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("14", processId);
                throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            // Only processes not closed as aborted, completed or terminated can be cancelled, so
            // cancelling the same id twice fails on the second call.
            if (!isActive(process)) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("15", processId);
                throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            process.terminate();
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

    /**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#instantiateProcess(com.garderen.as.client.common.WfProcessData)
	 */
	public String instantiateProcess(WfProcessData wfpd)
		throws AuthorizationException, ValidationException,	ApplicationException    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("instantiateProcess(WfProcessData wfpd)");
			DebugUtil.logParam(log, "instantiateProcess", "wfpd", wfpd);
		}
		try {
			// Only READ is checked here; the definition and its process manager must both exist
			// before a process is started.
			AuthorizationHelper.verifyAuthorization(Capabilities.READ);

			WfDefinition def = getDefinition(wfpd.getDefId());
			if(def == null){
				// These errors use ServerPluggableMsg keys and are attributed to ManagedObjectMR
				// rather than to this class.
				MsgObject msgObj = ServerPluggableMsg.getMsgObject("37",wfpd.getDefId());
				throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR,ManagedObjectMR.class,msgObj);
			}
			WfProcessMgr wpm = def.getProcessMgr();
			if(wpm == null){
				MsgObject msgObj = ServerPluggableMsg.getMsgObject("38",wfpd.getDefId());
				throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR,ManagedObjectMR.class,msgObj);
			}
			// Environ is built from the inherited mCtx; WorkflowMgmtUtil creates the process under
			// the definition's manager and returns its id as a string.
			Environ environ = new Environ(mCtx);
			return WorkflowMgmtUtil.instantiateProcess(environ,wpm,wfpd);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}

	}


	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#setState(java.lang.String, java.lang.String)
	 */
	public void setState(String managementId, String state)
		throws
			AuthorizationException,
			ValidationException,
			ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setState(String managementId,String state)");
			DebugUtil.logParam(log, "setState", "managementId", managementId);
			DebugUtil.logParam(log, "setState", "state", state);
		}
		try {
		    // A null management id is a validation error raised before any lookup.
		    if (managementId == null) {
		        MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("4");
		        throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
		    }
		    // The id is wrapped as a VCM reference and resolved to its managed object with default
		    // request parameters.
		    ManagedObjectVCMRef ref = new ManagedObjectVCMRef(managementId);
		    RequestParameters parms = new RequestParameters();
		    ManagedObject mo = ManagedObject.findByContentManagementId(ref, parms);
		    // The state string is converted with ManagedObjectStatus.getInstance, and commit() is
		    // what stores the new status.
		    mo.setManagedObjectStatus(ManagedObjectStatus.getInstance(state));
		    mo.commit();
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * interprets the wf state
	 */
	public int getWfState(String wfStateString) throws ApplicationException,
			AuthorizationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getWfState(String wfStateString)");
			DebugUtil.logParam(log, "getWfState", "wfStateString", wfStateString);
		}
		try {
			// Null and any unrecognised string map to the same value as WF_STATE_STARTED; matching
			// uses String.equals, so it is case-sensitive, and "Completed" gives that default too.
			if (wfStateString == null) {
				// No authorization check is made here.
				return 2;
			}
			if (wfStateString.equals(WF_STATE_STARTED)) {
				return 2;
			} else if (wfStateString.equals(WF_STATE_COMPLETED)) {
				return 7;
			} else if (wfStateString.equals(WF_STATE_CANCELLED)) {
				return 9;
			} else if (wfStateString.equals(WF_STATE_TERMINATED)) {
				return 8;
			} else {
				return 2;
			}
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#setStateApproved(java.lang.String)
	 */
	public void setStateApproved(String managementId)
		throws AuthorizationException,ValidationException,ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setStateApproved(String managementId)");
			DebugUtil.logParam(log, "setStateApproved", "managementId", managementId);
		}
		try {
			// Delegates to setState with the APPROVED status string; setState has already called
			// enableInTransactionRollbackOnlyMode on its failures before this catch sees them.
			setState(managementId,ManagedObjectStatus.APPROVED.toString());
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#reassignTask(java.lang.String, java.lang.String)
	 */
	public void reassignTask(String taskId, String username)
		throws
			AuthorizationException,
			ValidationException,
			ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("reassignTask(String taskId,String username)");
			DebugUtil.logParam(log, "reassignTask", "taskId", taskId);
			DebugUtil.logParam(log, "reassignTask", "username", username);
		}
		try {
			// Only REASSIGN_WF_ACTIVITY is required, not READ.
			AuthorizationHelper.verifyAuthorization(Capabilities.REASSIGN_WF_ACTIVITY);
			WfOps wfOps = getCMS().getWfOps();
			// The task id is wrapped first as a WfId and then as a typed activity id for WfOps.
			WfActivity task = wfOps.getActivity(WfActivityId.getOne(new WfId(taskId)));
            if (task == null) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("9", username, taskId);
                throw ValidationException.getOne(ASErrorCode.WF_TASK_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            // A task closed as aborted, completed or terminated cannot be reassigned; it gets the
            // same message key as a task with no assignments below.
            if (!isActive(task)) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("10", username, taskId);
                throw ValidationException.getOne(ASErrorCode.WF_TASK_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            // The user is resolved by name through WfOps; an unknown name is a WF_USER_ERROR
            // rather than a task error.
            WfUser user = wfOps.getUser(username);
            if (user == null) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("11", username);
                throw ValidationException.getOne(ASErrorCode.WF_USER_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            WfAssignmentId assignmentIds[] = task.getAssignmentIds();
            if (assignmentIds == null || assignmentIds.length == 0) {
                MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("10", username, taskId);
                throw ValidationException.getOne(ASErrorCode.WF_TASK_ERROR, WorkflowMgmtOpsLogic.class, mo);
            }
            // Only the first assignment gets the new assignee; for a task with two assignments,
            // assignmentIds[1] keeps its current assignee.
            WfAssignment assignment = wfOps.getAssignment(assignmentIds[0]);
            assignment.setAssignee(user);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Not implemented.
	 *
	 * @param projectId
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#removeProject(java.lang.String)
	 */
	public void removeProject(String projectId)
		throws
			AuthorizationException, ValidationException,
			ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("removeProject(String projectId)");
			DebugUtil.logParam(log, "removeProject", "projectId", projectId);
		}
		try {
    		// DELETE is checked first, so a caller without it gets the authorization failure
    		// instead of the NOT_IMPLEMENTED error.
    		AuthorizationHelper.verifyAuthorization(Capabilities.DELETE);
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
            throw ValidationException.getOne(ASErrorCode.NOT_IMPLEMENTED, null, msg, null);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Gets the Escalation handler ID for the provided definition.
	 * @param definitionId
	 * @return the escalation handler workflow's ID, or an empty string if 
	 * no escalation handler found
	 * @throws ApplicationException
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getEscalationHandlerId(java.lang.String)
	 */
	public String getEscalationHandlerId(String definitionId)
		throws ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getEscalationHandlerId(String definitionId)");
			DebugUtil.logParam(log, "getEscalationHandlerId", "definitionId", definitionId);
		}
		try {
			try {
			    // Uses ConfigUtil.getCMS directly; its ConfigException, like every other failure
			    // here, is caught by the inner catch and wrapped with key 17 and the definition
			    // id.
			    WfOps wfOps = ConfigUtil.getCMS().getWfOps();
			    String handlerId = null;
                // No capability check is made before this read.
                WfDefaultDefinitionBundle handlerBundle = wfOps.getEscalationHandler(new ObjectId(definitionId));
			    // A handler counts as found only when the bundle exists, has a default id and that
			    // id is non-null; otherwise a warning is logged and an empty string, not null, is
			    // returned.
			    if (null != handlerBundle && handlerBundle.hasDefaultId() && null != handlerBundle.getDefaultId()) {
			        handlerId = handlerBundle.getDefaultId().toString();			            
			    } else {
				    if (log.isWarnEnabled()) {
				    	MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("8", definitionId);
				    	log.warn(mo);					    	
				    }
			        handlerId = "";
			    }
			    if (log.isTraceEnabled()) {
			    	log.trace("getEscalationHandlerId(definitionId="+definitionId+")="+handlerId);
			    }
			    return handlerId;
            } catch (Exception e) {
            	MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("17", definitionId);
            	throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
            }			
		} finally {
			ContextLogger.popContext();
		}
	}


	/**
	 * Moves the escalation handler for definitionId to handlerId: if a current default association
	 * exists it is cleared on the old handler's definition, then an ESCALATION_OP default pointing
	 * at definitionId is added to the new handler. Clearing needs both a default id and an
	 * association id, so a bundle missing either leaves the old entry alone. All failures,
	 * authorization included, call enableInTransactionRollbackOnlyMode and are wrapped with key 18
	 * and both ids.
	 */
	public void setEscalationHandlerId(String definitionId, String handlerId)
		throws ApplicationException
    {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setEscalationHandlerId(String definitionId,String handlerId)");
			DebugUtil.logParam(log, "setEscalationHandlerId", "definitionId", definitionId);
			DebugUtil.logParam(log, "setEscalationHandlerId", "handlerId", handlerId);
		}
		try {
		    AuthorizationHelper.verifyAuthorization(Capabilities.WORKFLOW_DEF_WRITE);
		    CMS cms = ConfigUtil.getCMS();
		    WfOps wfOps = ConfigUtil.getWfOps();
		    // Reads the association through getDefaultEscalationHandler, while
		    // getEscalationHandlerId reads it through getEscalationHandler.
		    WfDefaultDefinitionBundle handlerBundle = wfOps.getDefaultEscalationHandler(new ObjectId(definitionId));
		    if (handlerBundle != null && handlerBundle.hasDefaultId()
		        && handlerBundle.hasDefaultAssocId()) {
				WfDefinition oldHandler = (WfDefinition) cms.findObjectById(new ObjectId(handlerBundle.getDefaultId()));
				oldHandler.clearDefaultWorkflow(handlerBundle.getDefaultAssocId());
			}
			// The association is stored on the handler definition and names the escalated
			// definition through setDefId, not the reverse.
			WfDefinition newHandler = (WfDefinition) cms.findObjectById(new ObjectId(handlerId));
			WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
			bundle.setOpCode(WfDefaultCode.ESCALATION_OP);
			bundle.setDefId(new ObjectId(definitionId));
			newHandler.addDefaultWorkflow(bundle);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("18", definitionId, handlerId);
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#updateWorkflow(com.garderen.as.client.common.WfProcessData)
	 */
	public void updateWorkflow(WfProcessData pd)
		throws AuthorizationException, ValidationException, ApplicationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("updateWorkflow(WfProcessData pd)");
			DebugUtil.logParam(log, "updateWorkflow", "pd", pd);
		}
		try {
			// Only WORKFLOW_SUPERVISOR is checked; getProcess below also checks READ.
			AuthorizationHelper.verifyAuthorization(Capabilities.WORKFLOW_SUPERVISOR);
			// A null process covers both an unknown id and one WfId rejects as invalid.
			WfProcess p = getProcess(pd.getProcessId());
			if (p == null) {
				MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("6");
				throw ValidationException.getOne(ASErrorCode.WF_PROCESS_ERROR, WorkflowMgmtOpsLogic.class, mo);
			}			
			// Each field changes only when its has-flag is set, so fields absent from pd keep
			// their current values; the updates run in the order name, timeout, payload, priority.
			if (pd.hasProcessName()) {
				p.setName(pd.getProcessName());
			}
			if (pd.hasTimeout()) {
				p.setTimeout(pd.getTimeout());
			}
			if (pd.hasPayload()) {
				updatePayload(p, pd);	
			}
			if (pd.hasPriority()) {
				// The int priority is converted with WfPriority.getInstance before it is set.
				WfPriority priority = WfPriority.getInstance(pd.getPriority());
				p.setPriority(priority);
			}
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#importXML(java.lang.String, com.garderen.as.client.javabean.IImportXMLControl, java.lang.String)
	 */
	public String importXML(
		String xml,
		IImportXMLControl importControl,
		String body)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("importXML(String xml,IImportXMLControl importControl,String body)");
			DebugUtil.logParam(log, "importXML", "xml", xml);
			DebugUtil.logParam(log, "importXML", "importControl", importControl);
			DebugUtil.logParam(log, "importXML", "body", body);
		}
		ObjectId id = null;
		// Created outside the try so the catch blocks can pass the handler to the
		// AsObjectSerializer helpers that build the exceptions.
		WfDefinitionHandler handler = new WfDefinitionHandler(importControl);
		try {
			// A non-null body is encoded as UTF-8 bytes and streamed to the handler beside the XML
			// reader; a null body is passed as null.
			CMSObjectBundle bundle = (CMSObjectBundle)handler.importObject(
				new StringReader(xml),
				body == null ? null : new ByteArrayInputStream(body.getBytes("UTF-8")));
			// The returned id is null when the import yields no bundle or a bundle without an id.
			id = (bundle != null && bundle.hasId()) ? bundle.getId() : null;
		} catch (ApplicationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (AuthorizationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ValidationException e) {
			enableInTransactionRollbackOnlyMode();
			throw e;
		} catch (ConfigException e) {
			enableInTransactionRollbackOnlyMode();
			AsObjectSerializer.throwConfigException(e, handler);
		} catch (CMSException e) {
			enableInTransactionRollbackOnlyMode();
			AsObjectSerializer.throwCMSException(e, handler);
		} catch (IOException e) {
			enableInTransactionRollbackOnlyMode();
			AsObjectSerializer.throwIOException(e, handler);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, WorkflowMgmtOpsLogic.class, mo, e);
		} finally {
			ContextLogger.popContext();
		}
		// Runs after finally, so the logging context has already been popped when the id string is
		// returned.
		return (id != null ? id.toString() : null);
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#exportXML(java.lang.String, com.garderen.as.client.javabean.IExportXMLControl)
	 */
	public String exportXML(String wfDefinitionId, IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("exportXML(String wfDefinitionId,IExportXMLControl exportControl)");
			DebugUtil.logParam(log, "exportXML", "wfDefinitionId", wfDefinitionId);
			DebugUtil.logParam(log, "exportXML", "exportControl", exportControl);
		}
		try {
			StringWriter xmlWriter = new StringWriter();
			// A non-null XML writer selects the full export in exportWorkflow; the body writer is
			// null here, so only the XML text is collected.
			exportWorkflow(wfDefinitionId, xmlWriter, exportControl, null);
			return xmlWriter.toString();
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * @see com.garderen.as.client.ejb.IWorkflowMgmtOps#getWorkflowBody(java.lang.String)
	 */
	public String getWorkflowBody(String wfDefinitionId)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getWorkflowBody(String wfDefinitionId)");
			DebugUtil.logParam(log, "getWorkflowBody", "wfDefinitionId", wfDefinitionId);
		}
		try {
			StringWriter bodyWriter = new StringWriter();
			// A null XML writer selects exportWorkflow's body-only branch, which writes through
			// getFileBody into bodyWriter.
			exportWorkflow(wfDefinitionId, null, null, bodyWriter);
			return bodyWriter.toString();
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Shared by exportXML and getWorkflowBody: xmlWriter null means write only the file body to
	 * bodyWriter, otherwise the serializer writes the XML with exportControl and passes bodyWriter
	 * along.
	 */
	private void exportWorkflow(
		String wfDefinitionId,
		Writer xmlWriter,
		IExportXMLControl exportControl,
		Writer bodyWriter)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		Capability capabilities[] = {Capabilities.READ, Capabilities.WORKFLOW_DEF_READ};
		// The check runs outside the try, so an AuthorizationException reaches the caller
		// unwrapped.
		AuthorizationHelper.verifyAuthorization(capabilities);
		WfDefinition wfDef = null;
		try {
			CMS cms = ConfigUtil.getCMS();
			// The result is cast to WfDefinition, so the id is expected to name a workflow
			// definition.
			wfDef = (WfDefinition)cms.findObjectById(new ObjectId(wfDefinitionId));
		} catch (ConfigException e) {
				AsObjectSerializer.throwConfigException(e, WorkflowMgmtOpsLogic.class);
		} catch (CMSException e) {
				AsObjectSerializer.throwCMSException(e, WorkflowMgmtOpsLogic.class);
		} catch (RemoteException e) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, e);
		}
			
		// No definition for the id gives a FINDER_ERROR built from a ServerPersistMsg message with
		// the id.
		if (wfDef != null) {
			WfDefinitionSerializer wfs = new WfDefinitionSerializer();
			if (xmlWriter == null) {
				wfs.getFileBody(wfDef, bodyWriter);
			} else {
				wfs.exportXML(wfDef, xmlWriter, exportControl, bodyWriter);
			}
		} else {
			throw ApplicationException.getOne(
				ASErrorCode.FINDER_ERROR,
				WorkflowMgmtOpsLogic.class,
				ServerPersistMsg.getMsgObject("11", wfDefinitionId));
		}
	}
	
	/**
	 * Makes the payload content match pd's list: objects in the payload but not the list are
	 * removed, objects in the list but not the payload are added, and objects in both are left
	 * untouched.
	 */
	private void updatePayload(WfProcess p, WfProcessData pd) throws CMSException, ApplicationException
	{
		try {
			CMS cms = getCMS();
			// The payload id comes from the process's payload object, and only the content flag is
			// requested, so the bundle holds just the current object ids.
			WfPayloadId payloadId = WfPayloadId.getOne(p.getPayload().getId());
			WfPayloadBundleFlags pF = new WfPayloadBundleFlags();
			pF.setContent();
			WfPayloadBundle pB = (WfPayloadBundle) cms.getBundle(payloadId, pF);

			ObjectId[] currentPayload = pB.getContent();
			List list = pd.getPayload();
			ObjectId[] newPayload = new ObjectId[list.size()];

			int k = 0;
			// copy list into array
			Iterator I = list.iterator();
			while (I.hasNext()) {
				// Each list element is turned into an ObjectId through its toString(), so the list
				// must hold values whose string form is an object id.
				newPayload[k++] = new ObjectId(I.next().toString());
			}

			// remove any obsolete objects from the payload
			for (int i = 0; i < currentPayload.length; i++) {
				// Each check is a linear scan, so the two loops take time proportional to the
				// product of the two array lengths.
				boolean foundIt = isInArray(newPayload, currentPayload[i]);					
				if (!foundIt) {
					// Example: current [A, B] and new [B, C] remove A here and add C below, while
					// B stays.
					cms.removePayloadContent(payloadId, currentPayload[i]);
				}
			}

			// add any new objects to the payload
			for (int i = 0; i < newPayload.length; i++) {
				boolean foundIt = isInArray(currentPayload, newPayload[i]);					
				if (!foundIt) {
					// An id listed twice in pd and absent from the payload is passed to
					// addPayloadContent twice, since each entry is compared only with the current
					// content.
					cms.addPayloadContent(payloadId, newPayload[i]);
				}
			}
		} catch (RemoteException e) {
			// RemoteException is turned into CMSException, which updateWorkflow's catch then
			// handles like any other failure.
			throw CMSException.getOne(WorkflowMgmtOpsLogic.class, e);
		}
	}

	/**
	 * Linear scan that calls equals on the searched value, so another must be non-null; an empty
	 * array always gives false.
	 */
	private boolean isInArray(Object[] one, Object another) {
		for (int i = 0; i < one.length; i++) {
			if (another.equals(one[i])) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Looks up the workflow definition with the given id.
	 * @param definitionId id of the workflow definition
	 * @return the definition, or null if none is found
	 */
	protected static WfDefinition getDefinition(String definitionId) throws ApplicationException
	{
		// Any failure, including a ClassCastException when the id names a non-definition object,
		// is wrapped with key 19 and the id.
		try {
			CMS cms = getCMS();
			ObjectId id = new ObjectId(definitionId);
			return (WfDefinition) cms.findObjectById(id);
		} catch (Exception e) {
			MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("19", definitionId);
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
		}
	}
	

	/**
	 * Static so the static getDefinition can use it; a ConfigException from ConfigUtil.getCMS
	 * becomes ApplicationException.
	 */
	protected static CMS getCMS() throws ApplicationException
	{
		try {
			CMS cms = ConfigUtil.getCMS();
			return cms;
		} catch (ConfigException ce) {
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, ce);
		}
	}

	/**
	 * Loads only the state field of the process and judges it with isActive(WfState); any failure
	 * is wrapped with key 20.
	 */
	private boolean isActive(WfProcess process) throws ApplicationException {
		try {
			WfProcessBundleFlags flags = new WfProcessBundleFlags();
			flags.setState();
			WfProcessBundle bundle = process.getBundle(flags);
			WfState state = bundle.getState();
			return isActive(state);
		} catch (Exception e) {
			MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("20");
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
		}
	}

	/**
	 * Same check as the process overload, applied to a task's state; cancelProcess uses the
	 * process form and reassignTask uses this one.
	 */
	private boolean isActive(WfActivity activity) throws ApplicationException {
		try {
			WfActivityBundleFlags flags = new WfActivityBundleFlags();
			flags.setState();
			WfActivityBundle bundle = activity.getBundle(flags);
			WfState state = bundle.getState();
			return isActive(state);
		} catch (Exception e) {
			MsgObject mo = ServerLogicWorkflowMsg.getMsgObject("20");
			throw ApplicationException.getOne(WorkflowMgmtOpsLogic.class, mo, e);
		}
	}

	/**
	 * A state counts as active unless it is closed as aborted, completed or terminated, so every
	 * other state returns true.
	 */
	private boolean isActive(WfState state) {
		if (state.isClosedAborted() || state.isClosedCompleted()
			|| state.isClosedTerminated()) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Workflow states.
	 */
	public static final String WF_STATE_STARTED = "started";

	/**
	 * Workflow states.
	 */
	public static final String WF_STATE_COMPLETED = "completed";

	/**
	 * Workflow states.
	 */
	public static final String WF_STATE_CANCELLED = "cancelled";

	/**
	 * Workflow states.
	 */
	public static final String WF_STATE_TERMINATED = "terminated";
}
