/*
 * Keeps a content item's category associations in the database in step with a deployment message.
 * processItem checks the operation, message body, new bundle and item id, pulls the association
 * array from the bundle, and routes create, update and delete to a writer. Create and update run
 * the same steps: remove the item's existing rows, insert one valid row per association, call
 * markValidByObject with false for the item, and commit. Delete only removes the rows. Each writer
 * borrows its own connection with a fresh Environ, commits or rolls back through the base-class
 * helpers, and returns the connection in a finally block; results are 0 for success and 1 for
 * failure.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DAAssociationRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

/** Deployment Handler that writes the category associations of content items
    into the database. */
public class ContentAssociationHandler extends DbResourceHandlerBase {

    /** ContentAssociationHandler class logger instance */
    static ContextLogger logger = LoggingManager.getContextLogger(ContentAssociationHandler.class);


    /** Called after the Deployment Handler is constructed.  This 
        method must return <code>true</code> to allow
        handler processing.
        @param aDeployerConfig The deployment configuration instance.
        @param aHandlerComponent The handler configuration instance.
        @param updateMonitors The IUpdateMonitors.
        @return boolean Returns true if initialization done, otherwise false.
     */
    @Override
    public boolean initialize(IDeployerConfig aDeployerConfig,
            IHandlerComponent aHandlerComponent, IUpdateMonitors updateMonitors) {
        if (logger.isTraceEnabled()) {
            logger.trace("initialize(config=" + aDeployerConfig + ",handler=" + aHandlerComponent + ",monitors=" + updateMonitors);
        }

        // retCode stays true; the only failure path here is the base class refusing to initialize.
        boolean retCode = true;

        // Call the base class to initialize itself.
        if (!super.initialize(aDeployerConfig,aHandlerComponent,updateMonitors)) {
            // A refused base initialization is logged and stops handler processing by returning
            // false.
            MsgObject mo = VctdMsg.getMsgObject("125");
            logger.error(mo);
            return false;
        }


        return retCode;
    }

    /*
     * Dispatches the "create", "update" and "delete" operations to the
     * association writers; 0 means success, 1 failure.
     */
    @Override
    public int processItem(IHandlerContext aHandlerContext, IDeploymentItemContext anItemContext) {
        if (logger.isTraceEnabled())
            logger.trace("Enter ContentAssociationHandler.processItem");

            int results = 0;

            try {

                // A null operation fails the item at once with an error string, before any
                // connection is taken.
                String operation = anItemContext.getDeployOperation();
                if (operation == null) {
                    if (logger.isDebugEnabled())
                        logger.debug("Deployment operation in request was NULL");
                    anItemContext.setErrorString("Deployment operation in request was NULL");
                    return 1;
                }

                // The overridden getMessageContent already logs a null body, so this only records
                // the error on the item context.
                DeploymentMsgBody messageContent = getMessageContent(anItemContext);
                if (messageContent == null) {
                    anItemContext.setErrorString("Message Content in request was NULL");
                    return 1;
                }
                // Both helpers log their own error when the value is missing; the check below
                // turns either null into a failure.
                CMSObjectBundle newBundle = getNewBundle(messageContent);
                ObjectId id = getRealId(messageContent);

                if (newBundle == null || id == null) {
                    anItemContext.setErrorString("New Bundle or id in request was NULL");
                    return 1;
                }

                // When the bundle has no association list the item counts as a success and nothing
                // is written, even for a delete.
                Association[] associationList = getAssociationList(newBundle);
                if (associationList == null)
                {
                    return 0;
                }

                // Operation names are matched exactly; any other value leaves results at 0.
                if (operation.equals("create")) {
                    results = doAssociationCreate(anItemContext,id,associationList);
                } else if (operation.equals("update")) {
                    results = doAssociationUpdate(anItemContext,id,associationList);
                } else if (operation.equals("delete")) {
                    results = doAssociationDelete(anItemContext,id);
                }

            } catch (Exception e) {
                // Any exception from the checks or writers marks the item failed, attaching the
                // exception and its message to the item context.
                MsgObject mo = VctdMsg.getMsgObject(
                        "133",
                        e.getMessage(), DAUtil.stackTrace(e));
                logger.error(mo);
                anItemContext.setException(e);
                anItemContext.setErrorString(e.getMessage());
                results = 1;
            }
            return results;
    }

    /**
     * Replaces the item's associations: deleting first means rows from an earlier deployment of
     * the same item do not remain beside the new ones.
     */
    private int doAssociationCreate(IDeploymentItemContext anItemContext,ObjectId id,Association[] associationList)
    {
        if (logger.isTraceEnabled())
        {
            logger.trace("doAssociationCreate(id=" + id + ", assocs=" + associationList + ") assocs.leng=" + (associationList != null ? associationList.length : -1));
        }

        // getConnection(Environ) passes the borrowed connection to env.initOther before the DAO
        // calls below receive env.
        Environ env = new Environ();
        Connection conn = getConnection(env);
        // A null connection means the borrow or Environ setup failed and was already logged there.
        if (conn == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Could not get connection from connection pool");
            }
            anItemContext.setErrorString("Could not get connection from connection pool");
            return 1;
        }
        // retCode only becomes 0 after commit succeeds; any exception leaves it at 1.
        int retCode = 1;
        try
        {
            // With auto-commit off on conn, the delete, the inserts and the marking are ended
            // together by commit(conn) or undone by the rollback in the catch blocks.
            deleteAssociations(env, id);
            writeAssociations(env,id,associationList);
            DAAssociationDao.markValidByObject(env, id, false);
            commit(conn);
            retCode = 0;
        }
        catch (SQLException e)
        {
            // SQLException is caught first for the single-key log; other exceptions may be
            // CMSExceptions with a cause, which rollbackException logs under the second key.
            rollbackSQLException(conn,e,"127");
            anItemContext.setException(e);
            anItemContext.setErrorString(e.getMessage());
        }
        catch (Exception e)
        {
            rollbackException(conn,e,"127","126");
            anItemContext.setException(e);
            anItemContext.setErrorString(e.getMessage());
        }
        finally
        {
            // The finally returns the connection on success and failure alike.
            putConnection(conn);
        }
        return retCode;
    }
    /**
     * Same steps as create: an update rewrites the full association set rather than comparing it
     * with the stored rows.
     */
    private int doAssociationUpdate(IDeploymentItemContext anItemContext,ObjectId id,Association[] associationList)
    {
        if (logger.isTraceEnabled())
        {
            logger.trace("doAssociationUpdate(id=" + id + ", assocs=" + associationList + ") assocs.leng=" + (associationList != null ? associationList.length : -1));
        }

        Environ env = new Environ();
        Connection conn = getConnection(env);
        if (conn == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Could not obtain connection from connection pool");
            }

            anItemContext.setErrorString("Could not obtain connection from connection pool");
            return 1;
        }

        int retCode = 1;
        try
        {
            deleteAssociations(env, id);
            writeAssociations(env,id,associationList);
            DAAssociationDao.markValidByObject(env, id, false);
            commit(conn);
            retCode = 0;
        }
        catch (SQLException e)
        {
            rollbackSQLException(conn,e,"129");
            anItemContext.setException(e);
            anItemContext.setErrorString(e.getMessage());
        }
        catch (Exception e)
        {
            rollbackException(conn,e,"129","128");
            anItemContext.setException(e);
            anItemContext.setErrorString(e.getMessage());
        }
        finally
        {
            putConnection(conn);
        }
        return retCode;
    }

    /**
     * Removes every row for the item; unlike create and update, nothing is inserted or marked
     * afterwards.
     */
    private int doAssociationDelete(IDeploymentItemContext anItemContext,ObjectId id)
    {
        if (logger.isTraceEnabled())
        {
            logger.trace("doAssociationDelete(id=" + id + ")");
        }

        Environ env = new Environ();
        Connection conn = getConnection(env);
        if (conn == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Could not get connection from connection pool");
            }
            anItemContext.setErrorString("Could not get connection from connection pool");
            return 1;
        }

        int retCode = 1;
        try
        {
            DAAssociationDao.removeByObjectId(env, id);
            commit(conn);
            retCode = 0;
        }
        catch (SQLException e)
        {
            rollbackSQLException(conn,e,"131");
            anItemContext.setException(e);
            anItemContext.setErrorString(e.getMessage());
        }
        catch (Exception e)
        {
            rollbackException(conn,e,"131","130");
            anItemContext.setException(e);
            anItemContext.setErrorString(e.getMessage());
        }
        finally
        {
            putConnection(conn);
        }
        return retCode;
    }


    /**
     * One row object is reused, with clean() run before each fill; every inserted row has valid
     * set to true, and an empty array inserts nothing.
     */
    private void writeAssociations(Environ env,ObjectId id,Association[] associationList) throws SQLException
    {
        DAAssociationRow row = new DAAssociationRow();
        for (Association assoc : associationList)
        {
            row.clean();
            row.setCmsObjectId(id);
            row.setCategoryId(assoc.getCategoryId());
            row.setLabel(assoc.getLabel());
            row.setValid(true);
            DAAssociationDao.insert(env, row);
        }
    }
    /**
     * Retrieves the Deployment "message" content from the 
     * IDeploymentItemContext.
     */
    @Override
    protected DeploymentMsgBody getMessageContent(
            IDeploymentItemContext aDeploymentItemContext) {

        // Adds an error log for a null body on top of the base class lookup; the null is still
        // passed back to the caller.
        DeploymentMsgBody msgContent = super.getMessageContent(aDeploymentItemContext);

        if (msgContent == null) {
            MsgObject mo = VctdMsg.getMsgObject(
                    "134");
            logger.error(mo);
            return null;
        }

        return msgContent;
    }

    private CMSObjectBundle getNewBundle(DeploymentMsgBody messageContent)
    {
        // A missing bundle is logged here and returned as null for processItem to reject.
        CMSObjectBundle bundle = messageContent.getNewBundle();
        if (bundle == null)
        {
            MsgObject mo = VctdMsg.getMsgObject("135");
            logger.error(mo);
        }

        return bundle;
    }


    private ObjectId getRealId(DeploymentMsgBody messageContent) {
        // A missing item id is logged here and returned as null for processItem to reject.
        ObjectId id = messageContent.getContentItemId();
        if (id == null) {
            MsgObject mo = VctdMsg.getMsgObject(
                    "136");
            logger.error(mo);
        }
        return id;
    }

    /**
     * Returns null rather than throwing: a VgnException from the borrow leaves conn null, while an
     * SQLException from initOther returns the borrowed connection first.
     */
    private Connection getConnection(Environ env)
    {
        Connection conn = null;

        try
        {
            conn = getConnection();
            env.initOther(conn);
        }
        catch (VgnException ex)
        {
            // The VgnException carries its own message object, so it is logged as is.
            logger.error(ex.getMsgObject(), ex);
        }
        catch (SQLException ex)
        {
            MsgObject mo = VctdMsg.getMsgObject("138",
                    ex.getMessage(),
                    DAUtil.stackTrace(ex));
            logger.error(mo);
            putConnection(conn);
            conn = null;
        }

        return conn;
    }
    private Association[] getAssociationList(CMSObjectBundle bundle)
    {
        // Null, not an empty array, when the bundle has no list; processItem treats that as
        // nothing to do.
        Association[] assocs = null;
        if (bundle.hasAssociationList())
        {
            assocs = bundle.getAssociationList();
        }

        return assocs;
    }

    /**
     * The same removal doAssociationDelete uses, run here as the first step of create and update.
     */
    private void deleteAssociations(Environ env,ObjectId id) throws SQLException
    {
        if (logger.isTraceEnabled())
        {
            logger.trace("deleteAssociations(id= " + id + ")");
        }
        DAAssociationDao.removeByObjectId(env, id);
    }
}
