/*
 * Exposes switch, omnibus-operation, content-type change-pending and serialized-object operations
 * as a stateless session bean with local and remote views, and each public method hands its real
 * work to a static method of VcmSystemOpsUtil. Each public method pushes the "vcm.system" logging
 * context and logs its call and arguments when debug is on. It then rejects null required
 * arguments and pops the context in a finally block, so every push is paired with exactly one pop.
 * The switch mutators first demand the VCM administrator role, and two of them also refuse
 * built-in switches through checkImmutable. Methods marked REQUIRED flag the container transaction
 * rollback-only before rethrowing a checked failure, while the rest run under the class default
 * SUPPORTS and let exceptions pass through untouched.
 */
package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.ejb.IVcmSystemOps;
import com.garderen.as.client.ejb.IVcmSystemOpsLocal;
import com.garderen.as.client.ejb.IVcmSystemOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Collection;

/*****************************************************************************

This class incapsulates business logic for system operations.

 *****************************************************************************/

@javax.ejb.Stateless(
		name = "VcmSystemOps", 
		description = "The VcmSystemOps bean", 
		mappedName="VcmSystemOps"
        )

@javax.ejb.Remote(IVcmSystemOpsRemote.class)
@javax.ejb.Local(IVcmSystemOpsLocal.class)

@javax.ejb.EJBs(
value=
{
@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.CMSObjectGroup",
     beanInterface=com.garderen.cms.client.ejb.CMSObjectGroupHome.class, 
     mappedName="vignette.ejb.cms.CMSObjectGroup"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.FileSource",
     beanInterface=com.garderen.cms.client.ejb.FileSourceHome.class, 
     mappedName="vignette.ejb.cms.FileSource"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.ProgramInfo",
     beanInterface=com.garderen.cms.client.ejb.ProgramInfoHome.class, 
     mappedName="vignette.ejb.cms.ProgramInfo"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.Project",
     beanInterface=com.garderen.cms.client.ejb.ProjectHome.class, 
     mappedName="vignette.ejb.cms.Project"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.Record",
     beanInterface=com.garderen.cms.client.ejb.RecordHome.class, 
     mappedName="vignette.ejb.cms.Record"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.RecordSource",
     beanInterface=com.garderen.cms.client.ejb.RecordSourceHome.class, 
     mappedName="vignette.ejb.cms.RecordSource"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.StaticFile",
     beanInterface=com.garderen.cms.client.ejb.StaticFileHome.class, 
     mappedName="vignette.ejb.cms.StaticFile"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.Taxonomy",
     beanInterface=com.garderen.cms.client.ejb.TaxonomyHome.class, 
     mappedName="vignette.ejb.cms.Taxonomy"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfActivity",
     beanInterface=com.garderen.cms.client.ejb.WfActivityHome.class, 
     mappedName="vignette.ejb.cms.WfActivity"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfAssignment",
     beanInterface=com.garderen.cms.client.ejb.WfAssignmentHome.class, 
     mappedName="vignette.ejb.cms.WfAssignment"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfDefinition",
     beanInterface=com.garderen.cms.client.ejb.WfDefinitionHome.class, 
     mappedName="vignette.ejb.cms.WfDefinition"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfGroup",
     beanInterface=com.garderen.cms.client.ejb.WfGroupHome.class, 
     mappedName="vignette.ejb.cms.WfGroup"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfPayload",
     beanInterface=com.garderen.cms.client.ejb.WfPayloadHome.class, 
     mappedName="vignette.ejb.cms.WfPayload"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfProcess",
     beanInterface=com.garderen.cms.client.ejb.WfProcessHome.class, 
     mappedName="vignette.ejb.cms.WfProcess"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfProcessMgr",
     beanInterface=com.garderen.cms.client.ejb.WfProcessMgrHome.class, 
     mappedName="vignette.ejb.cms.WfProcessMgr"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfRequester",
     beanInterface=com.garderen.cms.client.ejb.WfRequesterHome.class, 
     mappedName="vignette.ejb.cms.WfRequester"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfRole",
     beanInterface=com.garderen.cms.client.ejb.WfRoleHome.class, 
     mappedName="vignette.ejb.cms.WfRole"
),

@javax.ejb.EJB(
	name="ejb/vignette.ejb.cms.WfUser",
     beanInterface=com.garderen.cms.client.ejb.WfUserHome.class, 
     mappedName="vignette.ejb.cms.WfUser"
)

})

@javax.annotation.Resources(
value=
{
@javax.annotation.Resource(
		name="jdbc/VgnTxDataSource",
		type=javax.sql.DataSource.class,
		mappedName="vignette.jdbc.VgnTxDataSource"
        ),

@javax.annotation.Resource(
		name="jms/VgnXATopicConnectionFactory",
		type=javax.jms.TopicConnectionFactory.class,
		mappedName="vignette.jms.VgnXATopicConnectionFactory"
        ),

@javax.annotation.Resource(
		name="jms/vignette.jms.topic.common.VgnGlobalCache",
		type=javax.jms.Topic.class,
		mappedName="vignette.jms.topic.common.VgnGlobalCache"
        )

})

@javax.ejb.TransactionAttribute(
		javax.ejb.TransactionAttributeType.SUPPORTS
		)

@javax.annotation.security.RolesAllowed("VignetteUser")

@weblogic.javaee.CallByReference

public class VcmSystemOpsLogic extends OpsLogic 
								   implements IVcmSystemOps, IVcmSystemOpsLocal, IVcmSystemOpsRemote
{
    // One static logger is shared by all bean instances, and its output is tagged with whatever
    // context is on top of the ContextLogger stack at the time of the call.
    private static final ContextLogger log = 
                                        LoggingManager.getContextLogger(VcmSystemOpsLogic.class);

    // Returns the fixed context name that every public method below pushes on entry and pops on
    // exit, so all log lines from this bean are grouped under "vcm.system".
    protected String getLoggingContext()
        { return "vcm.system"; }

    // Read-only listing of all switches, with no authorization and no argument to check; under the
    // class default SUPPORTS it joins a caller's transaction if one exists and runs without one
    // otherwise, and any exception propagates without rollback marking.
    public SwitchData[] findAllSwitches() 
        throws ApplicationException
    {
        // The push happens before the try so that the finally block only pops a context that was
        // actually pushed; the same pattern repeats in every public method.
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "findAllSwitches()" );
        }
        try {
            // The array from the utility is returned as it comes, with no copying or filtering at
            // this layer.
            return( VcmSystemOpsUtil.findAllSwitches() );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }
    }

    // Looks up one switch by name; a null name is rejected here with a ValidationException rather
    // than being passed on to the utility.
    public SwitchData findSwitch( String switchName ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "findSwitch(String switchName)" );
            DebugUtil.logParam( log, "findSwitch", "switchName", switchName );
        }
        try {
            // un-nullable parameters check
            if ( switchName == null ) {
                // The validation message is built from the shared message key "26" with the
                // offending parameter name as its argument, so the caller can tell which argument
                // was null; the same key is reused for every null check in this class.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "switchName" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            // Whatever the utility returns for an unknown name is returned unchanged.
            return( VcmSystemOpsUtil.findSwitch( switchName ) );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }
    }

  /**
  * set switch
  */
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void setSwitch( String switchName, String state ) 
        throws ApplicationException, ValidationException
    {
        // Changes a switch's state inside a required transaction. Unlike updateSwitchDescription
        // and unregisterSwitch, this method does not call checkImmutable, so built-in switches can
        // have their state set here as well.
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "setSwitch(String switchName,String state)" );
            DebugUtil.logParam( log, "setSwitch", "switchName", switchName );
            DebugUtil.logParam( log, "setSwitch", "state", state );
        }
        try {
            // Authorize user
            AuthorizationHelper.verifyAuthorization( AuthorizationHelper.VCM_ADMINISTRATOR );
            // un-nullable parameters check
            if ( switchName == null ) {
                // The authorization check runs before the null checks, so an unauthorized caller
                // gets an authorization failure even when its arguments are null.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "switchName" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            if ( state == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "state" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            
            // The audit record is created only after the utility call returns normally; if
            // setSwitch throws, no audit is issued and the catch blocks below mark the transaction
            // rollback-only.
            VcmSystemOpsUtil.setSwitch( switchName, state );
            // issue audit message
            String[] args = new String[]{ switchName, state };
            // The audit source depends on whether the name is built in. For example, a name for
            // which SwitchData.bBuiltIn returns true is audited with AlarmSource.SYSTEM, and any
            // other name is audited with AlarmSource.APPLICATION.
            AlarmSource source = SwitchData.bBuiltIn( switchName ) ? AlarmSource.SYSTEM : AlarmSource.APPLICATION;
            // The audit is raised at INFORMATION level under message key "48". It is given the
            // switch name and the new state, in that order, as arguments.
            Audit audit = new Audit( AlarmLevel.INFORMATION, source, "48", args );
            // The audit is issued while the transaction is still open, so a later rollback of the
            // caller's transaction does not by itself withdraw an audit that has already been
            // issued.
            audit.issue();
            
        } catch ( AuthorizationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // The method declares only ApplicationException and ValidationException, so an
            // authorization failure reaches the caller wrapped in an ApplicationException tied to
            // this class.
            throw ApplicationException.getOne( VcmSystemOpsLogic.class, e );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Rethrown unchanged after rollback marking; because the transaction is REQUIRED, a
            // caller that supplied its own transaction will find that whole transaction doomed,
            // not just this call.
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Validation failures from the null checks or from the utility both land here. The
            // transaction is marked rollback-only first, and the same exception is then thrown on.
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }    
    }

    // Changes only the description of a non-built-in switch, under the administrator role and a
    // required transaction; a null description is passed through to the utility as a valid value.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void updateSwitchDescription( String switchName, String description ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "updateSwitchDescription(String switchName,String description)" );
            DebugUtil.logParam( log, "updateSwitchDescription", "switchName", switchName );
            DebugUtil.logParam( log, "updateSwitchDescription", "description", description );
        }
        try {
            // Authorize user
            AuthorizationHelper.verifyAuthorization( AuthorizationHelper.VCM_ADMINISTRATOR );
            // un-nullable parameters check
            if ( switchName == null ) {
                // Only the switch name is checked for null here, and the check runs after
                // authorization but before the immutability test.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "switchName" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            // description is nullable
            checkImmutable( switchName );
            // This is reached only when checkImmutable did not throw, so the description of a
            // built-in switch is never changed through this method.
            VcmSystemOpsUtil.updateSwitchDescription( switchName, description );
        } catch ( AuthorizationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // The authorization failure is wrapped in an ApplicationException, as in the other
            // switch mutators, because this method does not declare the authorization exception
            // type.
            throw ApplicationException.getOne( VcmSystemOpsLogic.class, e );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Rethrown after marking rollback, so any partial update made by the utility before it
            // failed is not committed.
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Covers both the null-name check and the built-in-switch refusal raised by
            // checkImmutable; in either case the transaction is marked rollback-only before the
            // exception is rethrown.
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }    
    }

    // Registers a new switch from the data object supplied by the caller, under the administrator
    // role and a required transaction. No immutability check is made here, and only the null check
    // is done at this layer.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void registerSwitch( SwitchData switchData ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "registerSwitch(SwitchData switchData)" );
            DebugUtil.logParam( log, "registerSwitch", "switchData", switchData );
        }
        try {
            // Authorize user
            AuthorizationHelper.verifyAuthorization( AuthorizationHelper.VCM_ADMINISTRATOR );
            // un-nullable parameters check
            if ( switchData == null ) {
                // A null switchData is reported under the parameter name "switchData" and never
                // reaches the utility.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "switchData" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            
            // perform operation
            VcmSystemOpsUtil.registerSwitch( switchData );
            
        } catch ( AuthorizationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // The authorization failure is wrapped in an ApplicationException in the same way as
            // in the other switch mutators.
            throw ApplicationException.getOne( VcmSystemOpsLogic.class, e );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Failures raised by the utility during registration, such as a storage error, are
            // rethrown unchanged once the transaction is marked rollback-only.
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // The transaction is marked rollback-only before the validation error is rethrown, so
            // no partial registration survives.
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }    
    }

    // Removes a switch registration. Built-in switches are refused, the administrator role is
    // required, and the work runs in a required transaction.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void unregisterSwitch( String switchName ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "unregisterSwitch(String switchName)" );
            DebugUtil.logParam( log, "unregisterSwitch", "switchName", switchName );
        }
        try {
            // Authorize user
            AuthorizationHelper.verifyAuthorization( AuthorizationHelper.VCM_ADMINISTRATOR );
            // un-nullable parameters check
            if ( switchName == null ) {
                // A null name is rejected before checkImmutable runs, so SwitchData.bBuiltIn is
                // never called with null.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "switchName" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
                      
            // The built-in check must come before the utility call so that a built-in switch is
            // refused before any removal is attempted.
            checkImmutable( switchName );
            // This is reached only for non-built-in names, and the utility performs the actual
            // unregistration.
            VcmSystemOpsUtil.unregisterSwitch( switchName );
        } catch ( AuthorizationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // The authorization failure is wrapped in an ApplicationException, as in the other
            // switch mutators.
            throw ApplicationException.getOne( VcmSystemOpsLogic.class, e );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // The transaction is marked rollback-only before the rethrow, so a failed
            // unregistration leaves nothing committed.
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Both the null-name error and the built-in refusal end up here. They lead to rollback
            // marking and are then rethrown.
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }    
    }

    // Throws when SwitchData.bBuiltIn reports the name as built in, and returns normally
    // otherwise. It is called by updateSwitchDescription and unregisterSwitch, which must already
    // have rejected a null name.
    private void checkImmutable( String switchName ) 
        throws ValidationException
    {
        if ( SwitchData.bBuiltIn( switchName ) ) {
            // This message comes from ServerLogicVcmSystemMsg, not from the shared common catalog,
            // under key "6" with the switch name as its argument.
            MsgObject cMsg = ServerLogicVcmSystemMsg.getMsgObject( "6", switchName );
            // The refusal is reported as ILLEGAL_ACCESS_ERROR rather than INVALID_PARAMETER, which
            // separates "not allowed on this switch" from "bad argument".
            throw ValidationException.getOne( ASErrorCode.ILLEGAL_ACCESS_ERROR, VcmSystemOpsLogic.class, cMsg );
        }
    }

//================================================================================
    public OmnibusOpInfo[] getOmnibusOpInfo() 
        throws ApplicationException
    {
        // Lists information for all omnibus operations. It is read-only, has no authorization
        // check, and runs under the default SUPPORTS transaction.
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "getOmnibusOpInfo()" );
        }
        try {
            return( VcmSystemOpsUtil.getOmnibusOpInfo() );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Overload that fetches one omnibus operation by id. It rejects a null id and otherwise
    // returns whatever the utility produces.
    public OmnibusOpInfo getOmnibusOpInfo( ObjectId opId )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "getOmnibusOpInfo(ObjectId opId)" );
            DebugUtil.logParam( log, "getOmnibusOpInfo", "opId", opId );
        }
        try {
            // un-nullable parameters check
            if ( opId == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "opId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            } 
            // No catch is needed here, because under SUPPORTS this read has nothing to roll back
            // on its own.
            return( VcmSystemOpsUtil.getOmnibusOpInfo( opId ) );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Starts an omnibus operation in a required transaction. No authorization check and no null
    // check are made at this layer; all checks on opDef are left to the utility's validation step.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void startOmnibusOp( OmnibusOpDef opDef )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "startOmnibusOp(OmnibusOpDef opDef)" );
            DebugUtil.logParam( log, "startOmnibusOp", "opDef", opDef );
        }
        try {
            // Validation must run before the start call, so an invalid definition raises a
            // ValidationException before any start work is done.
            VcmSystemOpsUtil.validateOmnibusOpDef( opDef );
            // The start call is reached only for a definition that passed validation.
            VcmSystemOpsUtil.startOmnibusOp( opDef );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Failures raised by the start call are rethrown unchanged after the transaction is
            // marked rollback-only.
            throw e;    
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Restarts an existing omnibus operation by id, inside a required transaction. A null id is
    // rejected here.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void restartOmnibusOp( ObjectId opId )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "restartOmnibusOp(ObjectId opId)" );
            DebugUtil.logParam( log, "restartOmnibusOp", "opId", opId );
        }
        try {
            // un-nullable parameters check
            if ( opId == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "opId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            // Restart semantics, such as which items are reprocessed, are left entirely to the
            // utility.
            VcmSystemOpsUtil.restartOmnibusOp( opId );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Returns the failed items of an operation as a raw Collection, with the element type left
    // unchecked. It is a read under SUPPORTS with no rollback handling.
    public Collection getOmnibusOpFailedItems( ObjectId opId )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "getOmnibusOpFailedItems(ObjectId opId)" );
            DebugUtil.logParam( log, "getOmnibusOpFailedItems", "opId", opId );
        }
        try {
            // un-nullable parameters check
            if ( opId == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "opId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            // The collection from the utility is returned directly; this layer does not copy or
            // wrap it.
            return( VcmSystemOpsUtil.getOmnibusOpFailedItems( opId ) );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Retries one failed item of an operation in a required transaction. Both the operation id and
    // the item must be non-null, and the boolean result comes straight from the utility.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public boolean processOmnibusOpFailedItem( ObjectId opId, IOmnibusChunkItem item )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "processOmnibusOpFailedItem(ObjectId opId,IOmnibusChunkItem item)" );
            DebugUtil.logParam( log, "processOmnibusOpFailedItem", "opId", opId );
            DebugUtil.logParam( log, "processOmnibusOpFailedItem", "item", item );
        }
        try {
            // un-nullable parameters check
            if ( opId == null ) {
                // Checks run in parameter order, so when both arguments are null the error names
                // opId.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "opId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            if ( item == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "item" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            // A false result is an ordinary return value, not an exception, so it does not mark
            // the transaction rollback-only.
            return( VcmSystemOpsUtil.processOmnibusOpFailedItem( opId, item ) );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            // Only thrown exceptions cause rollback marking; a false result from the utility
            // leaves the transaction free to commit.
            throw e;    
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Stops an omnibus operation by id in a required transaction, with the same null check and
    // rollback handling as restartOmnibusOp.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void stopOmnibusOp( ObjectId opId )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "stopOmnibusOp(ObjectId opId)" );
            DebugUtil.logParam( log, "stopOmnibusOp", "opId", opId );
        }
        try {
            // un-nullable parameters check
            if ( opId == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "opId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            } 
            // The stop is carried out by the utility, and this method returns nothing, so success
            // is signalled only by the absence of an exception.
            VcmSystemOpsUtil.stopOmnibusOp( opId );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Removes an omnibus operation by id in a required transaction. The boolean outcome comes from
    // the utility, and a false result does not trigger rollback.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public boolean removeOmnibusOp( ObjectId opId )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "removeOmnibusOp(ObjectId opId)" );
            DebugUtil.logParam( log, "removeOmnibusOp", "opId", opId );
        }
        try {
            // un-nullable parameters check
            if ( opId == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "opId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            } 
            // The utility's boolean is passed back unchanged, so callers must inspect it to learn
            // whether anything was removed.
            return( VcmSystemOpsUtil.removeOmnibusOp( opId ) );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

//================================================================================
    public CTChangePendingInfo[] getCTChangePendingInfo( boolean bExcludeNoChangePending )
        throws ApplicationException
    {
        // Lists change-pending information for content types. The flag is passed on to the utility
        // unchanged and decides there whether entries without a pending change are left out.
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "getCTChangePendingInfo(boolean bExcludeNoChangePending)" );
            DebugUtil.logParam( log, "getCTChangePendingInfo", "bExcludeNoChangePending", bExcludeNoChangePending );
        }
        try {
            // As a read under SUPPORTS, any exception simply propagates after the context is
            // popped.
            return( VcmSystemOpsUtil.getCTChangePendingInfo( bExcludeNoChangePending ) );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Overload that fetches change-pending information for one content type. Unlike the other
    // id-based methods, it has no null check, so a null ctId reaches the utility as it is.
    public CTChangePendingInfo getCTChangePendingInfo( ObjectId ctId )
        throws ApplicationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "getCTChangePendingInfo(ObjectId ctId)" );
            DebugUtil.logParam( log, "getCTChangePendingInfo", "ctId", ctId );
        }
        try {
            // The utility's result is returned as it comes, with no null handling at this layer.
            return( VcmSystemOpsUtil.getCTChangePendingInfo( ctId ) );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

    // Overrides the pending change recorded for a record source in a required transaction. rsId
    // and override must both be non-null, while bResetChangeDate is passed through to the utility
    // unchanged.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void overrideCTChangePending( ObjectId rsId, RecordSourceChange override, boolean bResetChangeDate )
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "overrideCTChangePending(ObjectId rsId,RecordSourceChange override,boolean bResetChangeDate)" );
            DebugUtil.logParam( log, "overrideCTChangePending", "rsId", rsId );
            DebugUtil.logParam( log, "overrideCTChangePending", "override", override );
            DebugUtil.logParam( log, "overrideCTChangePending", "bResetChangeDate", bResetChangeDate );
        }
        try {
            // un-nullable parameters check
            if ( rsId == null ) {
                // When both the record source id and the override are null, the reported parameter
                // is rsId, because it is checked first.
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "rsId" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            if ( override == null ) {
                MsgObject cMsg = ServerLogicCommonMsg.getMsgObject( "26", "override" );
                throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, VcmSystemOpsLogic.class, cMsg );
            }
            // The utility applies the override and, depending on the flag, resets the change date.
            // Any checked failure from it leads to rollback marking below.
            VcmSystemOpsUtil.overrideCTChangePending( rsId, override, bResetChangeDate );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;    
        } finally {
            // release logging context
            ContextLogger.popContext();
        }            
    }

//================================================================================
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void insertSerializedObject( SerializedObject serializedObject ) 
        throws ApplicationException, ValidationException
    {
        // Inserts a serialized object in a required transaction. There is no null check at this
        // layer, so a null argument is handed to the utility unchanged.
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "insertSerializedObject(SerializedObject serializedObject)" );
            DebugUtil.logParam( log, "insertSerializedObject", "serializedObject", serializedObject );
        }
        try {
          // Any ApplicationException or ValidationException raised by the insert marks the
          // transaction rollback-only before it is rethrown.
          VcmSystemOpsUtil.insertSerializedObject( serializedObject );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } finally {
            // This pop pairs with the push at the top of the method, as in every other method
            // here.
            ContextLogger.popContext(); 
        }
    }

    // Saves a serialized object in a required transaction, with the same argument handling and
    // rollback behaviour as insertSerializedObject.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public void saveSerializedObject( SerializedObject serializedObject ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "saveSerializedObject(SerializedObject serializedObject)" );
            DebugUtil.logParam( log, "saveSerializedObject", "serializedObject", serializedObject );
        }
        try {
          // The distinction between save and insert is left entirely to the utility.
          VcmSystemOpsUtil.saveSerializedObject( serializedObject );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } finally {
            ContextLogger.popContext(); 
        }
    }

    // Updates a serialized object in a required transaction. The utility's boolean is returned,
    // and only thrown exceptions cause rollback marking.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public boolean updateSerializedObject( SerializedObject serializedObject ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "updateSerializedObject(SerializedObject serializedObject)" );
            DebugUtil.logParam( log, "updateSerializedObject", "serializedObject", serializedObject );
        }
        try {
          // A false result is returned to the caller without marking the transaction for rollback.
          return( VcmSystemOpsUtil.updateSerializedObject( serializedObject ) );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } finally {
            ContextLogger.popContext(); 
        }
    }

    // Removes a serialized object by its string id in a required transaction, returning the
    // utility's boolean. The id is not checked for null here.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public boolean removeSerializedObject( String id ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "removeSerializedObject(String id)" );
            DebugUtil.logParam( log, "removeSerializedObject", "id", id );
        }
        try {
          // The id is passed to the utility unchanged, and its boolean is returned to the caller.
          return( VcmSystemOpsUtil.removeSerializedObject( id ) );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } finally {
            ContextLogger.popContext(); 
        }
    }

    // Loads a serialized object by id. It is declared REQUIRED, so it always runs inside a
    // transaction, unlike the SUPPORTS reads above, and a failure marks that transaction
    // rollback-only.
    @javax.ejb.TransactionAttribute(
            javax.ejb.TransactionAttributeType.REQUIRED
            )
    public SerializedObject loadSerializedObject( String id ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "loadSerializedObject(String id)" );
            DebugUtil.logParam( log, "loadSerializedObject", "id", id );
        }
        try {
          // The loaded object, or whatever the utility returns when the id is not found, is
          // returned unchanged.
          return( VcmSystemOpsUtil.loadSerializedObject( id ) );
        } catch ( ApplicationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } catch ( ValidationException e ) {
            // roll back the transaction
            if ( mCtx != null )
                mCtx.setRollbackOnly();
            throw e;
        } finally {
            ContextLogger.popContext(); 
        }
    }

    // Checks whether a serialized object exists. It runs under the default SUPPORTS transaction
    // with no catch, so a failure propagates without rollback marking.
    public boolean existsSerializedObject( String id ) 
        throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext( this.getLoggingContext() );
        if ( log.isDebugEnabled() ) {
            log.debug( "existsSerializedObject(String id)" );
            DebugUtil.logParam( log, "existsSerializedObject", "id", id );
        } try {
            // The id, null or not, is passed straight to the utility.
            return( VcmSystemOpsUtil.existsSerializedObject( id ) );
        } finally {
            // release logging context
            ContextLogger.popContext();
        }
    }

} // End of class VcmSystemOpsLogic
