/*
 * Applies taxonomy deployment items to the database. processItem reads the operation string and
 * routes create, update and delete to handlers that each take a pooled connection, bind an Environ
 * to it, change the taxonomy row, its category rows and association validity, then commit or roll
 * back and hand the connection back in a finally block. Creates and snapshot updates wipe the
 * taxonomy's categories and reload them from a gzipped Java-serialized stream in the item's
 * content file, whose class names are checked against a short allow-list before resolving.
 * Non-snapshot updates instead apply one category operation named in the message body. Handlers
 * return 0 for success and 1 for failure, recording the cause on the item context.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryRow;
import com.garderen.cms.server.dao.DATaxonomyDao;
import com.garderen.cms.server.dao.DATaxonomyRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.zip.GZIPInputStream;

/**
 * Relies on RecordHandlerBase for the message body, pooled connections and the commit and rollback
 * helpers; this class adds only the taxonomy-specific steps.
 */
public class StandardTaxonomyHandler extends RecordHandlerBase
{
	static ContextLogger logger = LoggingManager.getContextLogger(StandardTaxonomyHandler.class);

	public StandardTaxonomyHandler()
	{
	}

	/**
	 * Delegates to the base class; a false from it is logged under message key "31" and passed
	 * back, and there is no taxonomy-specific setup of its own.
	 */
	public boolean initialize(IDeployerConfig config, IHandlerComponent handler, IUpdateMonitors monitors)
	{
		if (logger.isDebugEnabled())
			logger.debug("Initializing StandardTaxonomyHandler...");
		boolean retCode = true;
		try
		{
			if (!super.initialize(config, handler, monitors))
			{
				MsgObject mo = VctdMsg.getMsgObject("31");
				logger.error(mo);
				retCode = false;
			}
		} finally
		{
			if (logger.isDebugEnabled())
				logger.debug("Initializing StandardTaxonomyHandler done.");
		}
		return retCode;
	}

	/**
	 * Dispatches on an exact, case-sensitive match of the operation string. A null operation
	 * returns 1 at once, while any other unknown string such as "move" leaves results at 0, so the
	 * item counts as done with nothing changed.
	 */
	public int processItem(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter StandardTaxonomyHandler.processItem");
		int results = 0;
		try
		{
			String operation = itemContext.getDeployOperation();
			if (operation == null)
			{
				if (logger.isDebugEnabled())
					logger.debug("Null Operation!");
				itemContext.setErrorString("Operation in request was NULL");
				return 1;
			}
			if (operation.equals("create"))
			{
				results = onCreate(hContext, itemContext);
			} else
			{
				if (operation.equals("update"))
				{
					results = onUpdate(hContext, itemContext);
				} else
				{
					if (operation.equals("delete"))
						results = onDelete(hContext, itemContext);
				}
			}
		} catch (Exception e)
		{
			// Any exception escaping a handler is logged with its stack trace and stored on the
			// item context, turning the result into 1; the finally block still logs the exit.
			MsgObject mo = VctdMsg.getMsgObject("37", e.getMessage(), DAUtil.stackTrace(e));
			logger.error(mo);
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			results = 1;
			int i = results;
			return i;
		} finally
		{
			if (logger.isDebugEnabled())
				logger.debug("Exit StandardTaxonomyHandler.processItem");
		}
		return results;
	}

	/**
	 * Validates the message before touching the database: the body, the new bundle, the content
	 * item id and the bundle's project path must all be present, and each missing piece returns 1
	 * with its own error string. With a snapshot the bundle's own id must also be present,
	 * although doExplicitCreate only logs it.
	 */
	protected int onCreate(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("create()");
		DeploymentMsgBody msgContent = getMessageContent(itemContext);
		if (msgContent == null)
		{
			itemContext.setErrorString("Message Content in request is NULL");
			return 1;
		}
		TaxonomyBundle bundle = getNewTaxBundle(msgContent);
		ObjectId realId = getRealId(msgContent);
		if (bundle == null || realId == null)
		{
			itemContext.setErrorString("New Bundle in request is NULL");
			return 1;
		}
		String path = getPath(bundle);
		if (path == null)
		{
			itemContext.setErrorString("Path in request is NULL");
			return 1;
		}
		int ret = 1;
		if (msgContent.bSnapshotUsed())
		{
			ObjectId snapId = getBundleId(bundle);
			if (snapId == null)
			{
				itemContext.setErrorString("Snapshot id in request was NULL");
				return 1;
			}
			ret = doExplicitCreate(itemContext, realId, snapId, path);
		} else
		{
			ret = doAutoCreate(itemContext, realId, path, itemContext.getDeployOperation());
		}
		return ret;
	}

	/**
	 * Runs the create in one transaction: upsert the taxonomy row, drop every category of the
	 * taxonomy, reload categories from the content file, mark associations by taxonomy and commit.
	 * A CMSException or missing file during the reload is logged and recorded on the item context
	 * but caught here, so the commit still happens and 0 is returned; only SQL or other exceptions
	 * roll back and return 1.
	 */
	private int doExplicitCreate(IDeploymentItemContext itemContext, ObjectId realId, ObjectId snapId, String path)
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doExplicitCreate(realId=").append(realId).append(", snapId=")
					.append(snapId).append(", path=").append(path).append(")").toString());
		// The Environ carries the connection to every DAO call below and is created fresh for each
		// item.
		Environ env = new Environ();
		Connection conn = getConnection(env);
		if (conn == null)
		{
			itemContext.setErrorString("Could not obtain connection from connection pool");
			return 1;
		}
		if (logger.isDebugEnabled())
			logger.debug("Got database connection.");
		int retCode = 0;
		try
		{
			createTaxonomyRow(env, realId, path);
			// Removing the existing categories first makes the reload a full replacement, so a
			// category absent from the new stream is gone after commit.
			deleteCategories(env, realId);
			try
			{
				String content = itemContext.getContentFilename();
				if (content != null)
				{
					// The stream opened here is closed by handlePushedCategories in its finally
					// block.
					handlePushedCategories(env, realId, new FileInputStream(content));
				} else
				{
					logger.debug("No taxonomy content to push... doExplicitCreate is no-op");
				}
			} catch (CMSException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
				itemContext.setErrorString(e.getMessage());
				itemContext.setException(e);
			} catch (FileNotFoundException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
				itemContext.setErrorString(e.getMessage());
				itemContext.setException(e);
			}
			DAAssociationDao.markValidByTaxonomy(env, realId, true);
			commit(conn);
			if (logger.isDebugEnabled())
				logger.debug("Taxonomy create deployment successful.");
		} catch (SQLException e)
		{
			rollbackSQLException(conn, e, "10");
			retCode = 1;
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			int i = retCode;
			return i;
		} catch (Exception e)
		{
			// Message keys differ by operation: create rolls back with "10" (and "9" for non-SQL
			// errors), update with "20" and "19", delete with "28" and "27".
			rollbackException(conn, e, "10", "9");
			retCode = 1;
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			int i = retCode;
			return i;
		} finally
		{
			// Runs on every exit after a connection was obtained, including the early returns from
			// the catch blocks.
			putConnection(conn);
		}
		return retCode;
	}

	/**
	 * Follows the same steps as doExplicitCreate, but a category reload failure is only logged and
	 * not written to the item context; op appears only in the debug message.
	 */
	private int doAutoCreate(IDeploymentItemContext itemContext, ObjectId realId, String path, String op)
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doAutoCreate(realId=").append(realId).append(", path=")
					.append(path).append(", op=").append(op).append(")").toString());
		Environ env = new Environ();
		Connection conn = getConnection(env);
		if (conn == null)
		{
			itemContext.setErrorString("Could not get connection from connection pool");
			return 1;
		}
		if (logger.isDebugEnabled())
			logger.debug("Got database connection.");
		int retCode = 0;
		try
		{
			createTaxonomyRow(env, realId, path);
			deleteCategories(env, realId);
			try
			{
				String content = itemContext.getContentFilename();
				if (content != null)
				{
					handlePushedCategories(env, realId, new FileInputStream(content));
				} else
				{
					logger.debug("No taxonomy content to push... doAutoCreate is a no-op");
				}
			} catch (CMSException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
			} catch (FileNotFoundException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
			}
			DAAssociationDao.markValidByTaxonomy(env, realId, true);
			commit(conn);
			if (logger.isDebugEnabled())
				logger.debug("Taxonomy create deployment successful.");
		} catch (SQLException e)
		{
			rollbackSQLException(conn, e, "10");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} catch (Exception e)
		{
			rollbackException(conn, e, "10", "9");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} finally
		{
			putConnection(conn);
		}
		return retCode;
	}

	/**
	 * Applies the same validation as onCreate; without a snapshot the whole message body is passed
	 * on so that doAutoUpdate can read the category operation from it.
	 */
	protected int onUpdate(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("update()");
		DeploymentMsgBody msgContent = getMessageContent(itemContext);
		if (msgContent == null)
		{
			itemContext.setErrorString("Message content in request was NULL");
			return 1;
		}
		TaxonomyBundle bundle = getNewTaxBundle(msgContent);
		ObjectId realId = getRealId(msgContent);
		if (bundle == null || realId == null)
		{
			itemContext.setErrorString("New Bundle in request was NULL");
			return 1;
		}
		String path = getPath(bundle);
		if (path == null)
		{
			itemContext.setErrorString("Path in request was NULL");
			return 1;
		}
		int ret = 1;
		if (msgContent.bSnapshotUsed())
		{
			ObjectId snapId = getBundleId(bundle);
			if (snapId == null)
			{
				itemContext.setErrorString("Snapshot ID in request was NULL");
				return 1;
			}
			ret = doExplicitUpdate(itemContext, realId, snapId, path);
		} else
		{
			ret = doAutoUpdate(itemContext, realId, path, msgContent);
		}
		return ret;
	}

	/**
	 * Unlike the create path, updateTaxonomyRow is used directly, so no row is inserted if none
	 * exists. Categories are replaced from the content file as in a create, with reload failures
	 * only logged.
	 */
	private int doExplicitUpdate(IDeploymentItemContext itemContext, ObjectId realId, ObjectId snapId, String path)
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doExplicitUpdate(realId=").append(realId).append(", snapId=")
					.append(snapId).append(", path=").append(path).append(")").toString());
		Environ env = new Environ();
		Connection conn = getConnection(env);
		if (conn == null)
		{
			itemContext.setErrorString("Could not obtain connection from connection pool");
			return 1;
		}
		if (logger.isDebugEnabled())
			logger.debug("Got database connection.");
		int retCode = 0;
		try
		{
			updateTaxonomyRow(env, realId, path);
			deleteCategories(env, realId);
			try
			{
				String content = itemContext.getContentFilename();
				if (content != null)
				{
					handlePushedCategories(env, realId, new FileInputStream(content));
				} else
				{
					logger.debug("No taxonomy content to push... doExplicitUpdate is a no-op");
				}
			} catch (CMSException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
			} catch (FileNotFoundException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
			}
			// The order here is true then false, the reverse of the category_resync branch in
			// handleCategoryOp.
			DAAssociationDao.markValidByTaxonomy(env, realId, true);
			DAAssociationDao.markValidByTaxonomy(env, realId, false);
			commit(conn);
			if (logger.isDebugEnabled())
				logger.debug("Taxonomy update deployment successful.");
		} catch (SQLException e)
		{
			rollbackSQLException(conn, e, "20");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} catch (Exception e)
		{
			rollbackException(conn, e, "20", "19");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} finally
		{
			putConnection(conn);
		}
		return retCode;
	}

	/**
	 * Updates the taxonomy row and then applies at most one category operation in the same
	 * transaction, so a bad operation also rolls back the path change. Example: category_operation
	 * "category_rename" is not recognised, handleCategoryOp throws CMSException, the generic catch
	 * rolls back with keys "20" and "19", and 1 is returned.
	 */
	private int doAutoUpdate(IDeploymentItemContext itemContext, ObjectId realId, String path,
			DeploymentMsgBody msgContent)
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doAutoUpdate(realId=").append(realId).append(", path=")
					.append(path).append(")").toString());
		Environ env = new Environ();
		Connection conn = getConnection(env);
		if (conn == null)
		{
			itemContext.setErrorString("Could not get connection from connection pool");
			return 1;
		}
		if (logger.isDebugEnabled())
			logger.debug("Got database connection.");
		int retCode = 0;
		try
		{
			updateTaxonomyRow(env, realId, path);
			handleCategoryOp(itemContext, env, realId, msgContent);
			commit(conn);
			if (logger.isDebugEnabled())
				logger.debug("Taxonomy update deployment successful.");
		} catch (SQLException e)
		{
			rollbackSQLException(conn, e, "20");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} catch (Exception e)
		{
			rollbackException(conn, e, "20", "19");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} finally
		{
			putConnection(conn);
		}
		return retCode;
	}

	/**
	 * A delete needs only the message body and the content item id; no bundle or path is read.
	 */
	protected int onDelete(IHandlerContext hContext, IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("delete()");
		DeploymentMsgBody msgContent = getMessageContent(itemContext);
		if (msgContent == null)
		{
			itemContext.setErrorString("Message content in request was NULL");
			return 1;
		}
		ObjectId realId = getRealId(msgContent);
		if (realId == null)
		{
			itemContext.setErrorString("Id in message content in request was NULL");
			return 1;
		}
		int ret = doDelete(itemContext, realId);
		return ret;
	}

	/**
	 * Removes the taxonomy row and all its categories and marks associations by taxonomy with
	 * false, committing all three together or rolling all back.
	 */
	private int doDelete(IDeploymentItemContext itemContext, ObjectId realId)
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doDelete(realId=").append(realId).append(")").toString());
		Environ env = new Environ();
		Connection conn = getConnection(env);
		if (conn == null)
		{
			itemContext.setErrorString("Could not get connection from connection pool");
			return 1;
		}
		if (logger.isDebugEnabled())
			logger.debug("Got database connection.");
		int retCode = 0;
		try
		{
			deleteTaxonomyRow(env, realId);
			deleteCategories(env, realId);
			DAAssociationDao.markValidByTaxonomy(env, realId, false);
			commit(conn);
			if (logger.isDebugEnabled())
				logger.debug("Taxonomy create deployment successful.");
		} catch (SQLException e)
		{
			rollbackSQLException(conn, e, "28");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} catch (Exception e)
		{
			rollbackException(conn, e, "28", "27");
			itemContext.setException(e);
			itemContext.setErrorString(e.getMessage());
			retCode = 1;
			int i = retCode;
			return i;
		} finally
		{
			putConnection(conn);
		}
		return retCode;
	}

	/**
	 * Acts as an upsert: if a row with this id already exists, only its project path is updated,
	 * so repeating a create for the same id takes the update branch instead of inserting a second
	 * row.
	 */
	private void createTaxonomyRow(Environ env, ObjectId taxId, String path) throws SQLException
	{
		if (DATaxonomyDao.existsByPrimaryKey(env, taxId))
		{
			updateTaxonomyRow(env, taxId, path);
		} else
		{
			DATaxonomyRow row = new DATaxonomyRow();
			row.setId(taxId);
			row.setProjectPath(path);
			DATaxonomyDao.insert(env, row);
		}
	}

	/**
	 * Builds a row holding just the id and project path and updates by primary key; the number of
	 * matched rows is not checked here.
	 */
	private void updateTaxonomyRow(Environ env, ObjectId taxId, String path) throws SQLException
	{
		DATaxonomyRow row = new DATaxonomyRow();
		row.setId(taxId);
		row.setProjectPath(path);
		DATaxonomyDao.updateByPrimaryKey(env, row);
	}

	private void deleteTaxonomyRow(Environ env, ObjectId taxId) throws SQLException
	{
		DATaxonomyDao.removeByPrimaryKey(env, taxId);
	}

	/**
	 * A null category_operation means no category change, and the method returns with only the
	 * taxonomy row updated. category_resync replaces every category from the content file as a
	 * create does; each other known name maps to one targeted DAO change; any other name throws
	 * CMSException with INVALID_STATE under message key "67".
	 */
	private void handleCategoryOp(IDeploymentItemContext itemContext, Environ env, ObjectId realId,
			DeploymentMsgBody msgContent) throws SQLException, CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("handleCategoryOp(realId=").append(realId).append(")")
					.toString());
		// The element is cast to String, so a value of another type raises ClassCastException,
		// which the generic catch in doAutoUpdate turns into a rollback.
		String op = (String) msgContent.getElement("category_operation");
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("category op: ").append(op).toString());
		if (op == null)
			return;
		if (op.equals("category_resync"))
		{
			deleteCategories(env, realId);
			try
			{
				String content = itemContext.getContentFilename();
				if (content != null)
				{
					handlePushedCategories(env, realId, new FileInputStream(content));
				} else
				{
					logger.debug("No taxonomy content to push... handleCategoryOp is a no-op");
				}
			} catch (CMSException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
			} catch (FileNotFoundException e)
			{
				MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
				logger.error(mo, e);
			}
			DAAssociationDao.markValidByTaxonomy(env, realId, false);
			DAAssociationDao.markValidByTaxonomy(env, realId, true);
		} else if (op.equals("category_create"))
			doCreateCategoryOp(env, realId, itemContext);
		else if (op.equals("category_delete"))
			doDeleteCategoryOp(env, realId, msgContent);
		else if (op.equals("category_set_parent"))
			doSetCategoryParentOp(env, realId, msgContent);
		else if (op.equals("category_set_name"))
		{
			doSetCategoryNameOp(env, realId, msgContent);
		} else
		{
			MsgObject mo = VctdMsg.getMsgObject("67", op);
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}
	}

	/**
	 * Expects gzip-compressed Java serialization of TaxonomyCategory objects written one after
	 * another. Each object is inserted as soon as it is read, so rows written before a failure
	 * stay in the caller's transaction unless it rolls back. Reading ends at a null object or at
	 * end of stream, both returning 0; any other problem, including a rejected class, becomes
	 * CMSException under message key "237". Callers ignore the returned int.
	 */
	private int handlePushedCategories(Environ env, ObjectId taxId, InputStream is) throws CMSException
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("handlePushedCategories(taxId=").append(taxId).append(")")
					.toString());
		GZIPInputStream zis = null;
		ObjectInputStream ois = null;
		try
		{
			zis = new GZIPInputStream(is);
			ois = new ObjectInputStream(zis)
			{
				// Class descriptors read from the stream pass through isCategoryStreamClass before
				// loading, so a name outside the allowed set fails with InvalidClassException,
				// which the generic catch wraps.
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if (!isCategoryStreamClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Unexpected class in taxonomy category stream");
					return super.resolveClass(desc);
				}
			};
			// The cast throws ClassCastException if a top-level object is an allowed class other
			// than TaxonomyCategory, such as a java.lang.String, and that also ends as
			// CMSException.
			for (TaxonomyCategory cat = (TaxonomyCategory) ois.readObject(); cat != null; cat = (TaxonomyCategory) ois
					.readObject())
				writeCategory(env, cat);

			return 0;
		} catch (EOFException eof)
		{
			// the end of the stream ends the category list
			return 0;
		} catch (Exception ex)
		{
			MsgObject mo = VctdMsg.getMsgObject("237", taxId);
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo, ex);
		} finally
		{
			// Closes the outermost stream first; closing the ObjectInputStream already closes the
			// wrapped streams, and the later close calls swallow any IOException.
			if (ois != null)
				try
				{
					ois.close();
				} catch (IOException ignored) { }
			if (zis != null)
				try
				{
					zis.close();
				} catch (IOException ignored) { }
			if (is != null)
				try
				{
					is.close();
				} catch (IOException ignored) { }
		}
	}

	/**
	 * Takes names as returned by ObjectStreamClass.getName. Array names are unwrapped first:
	 * "[[Lcom.garderen.cms.client.common.TaxonomyCategory;" has dims 2 and becomes
	 * "com.garderen.cms.client.common.TaxonomyCategory". A one-character component, as in "[I" or
	 * "[B", is a primitive array and is accepted.
	 */
	private static boolean isCategoryStreamClass(String name)
	{
		String className = name;
		int dims = 0;
		// Counts leading '[' characters. The bound check keeps a name made only of brackets from
		// running past the end: for "[[[" dims becomes 3, comp is empty, and the method returns
		// false.
		while (dims < className.length() && className.charAt(dims) == '[')
			dims++;
		if (dims > 0)
		{
			String comp = className.substring(dims);
			if (comp.length() == 1)
				return true;
			// An object array component is unwrapped: "[Ljava.util.ArrayList;" gives dims 1 and
			// className "java.util.ArrayList", which is then checked like any other name.
			if (comp.startsWith("L") && comp.endsWith(";"))
				className = comp.substring(1, comp.length() - 1);
			else
				return false;
		}
		// Anything under this prefix is accepted, subpackages included, and GUID, the superclass of
		// ObjectId that a category's ids and thumbnail carry.
		if (className.startsWith("com.garderen.cms.client.common.") || className.equals("com.garderen.util.GUID"))
			return true;
		// The package is everything before the last dot and must match exactly, so
		// "java.util.HashMap" passes while "java.util.concurrent.ConcurrentHashMap" has package
		// "java.util.concurrent" and fails. A name with no dot gets an empty package and fails.
		int lastDot = className.lastIndexOf('.');
		String pkg = lastDot < 0 ? "" : className.substring(0, lastDot);
		return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("java.math");
	}

	/**
	 * Copies five fields of the deserialized category into a row; the taxonomy id comes from the
	 * category itself, not from the taxonomy being deployed.
	 */
	private void writeCategory(Environ env, TaxonomyCategory cat) throws SQLException
	{
		DATaxonomyCategoryRow row = new DATaxonomyCategoryRow();
		row.setId(cat.getId());
		row.setName(cat.getName());
		row.setParentId(cat.getParentId());
		row.setPath(cat.getPath());
		row.setTaxonomyId(cat.getTaxonomyId());
		DATaxonomyCategoryDao.insertNullableParent(env, row);
	}

	/**
	 * Unlike category_resync, existing categories are not deleted first, so the streamed
	 * categories are added to those already stored. Load failures are only logged, and the
	 * associations are still marked with true.
	 */
	private void doCreateCategoryOp(Environ env, ObjectId taxId, IDeploymentItemContext itemContext) throws SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doCreateCategoryOp(taxId=").append(taxId).append(")")
					.toString());
		try
		{
			String content = itemContext.getContentFilename();
			if (content != null)
			{
				handlePushedCategories(env, taxId, new FileInputStream(content));
			} else
			{
				logger.debug("No taxonomy content to push... doCreateCategoryOp is a no-op");
			}
		} catch (CMSException e)
		{
			MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
			logger.error(mo, e);
		} catch (FileNotFoundException e)
		{
			MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
			logger.error(mo, e);
		}
		DAAssociationDao.markValidByTaxonomy(env, taxId, true);
	}

	/**
	 * Looks up the stored path of the category and removes the subtree under that path within this
	 * taxonomy, then marks associations by taxonomy with false.
	 */
	private void doDeleteCategoryOp(Environ env, ObjectId taxId, DeploymentMsgBody msgContent) throws SQLException,
			CMSException
	{
		ObjectId catId = (ObjectId) msgContent.getElement("category_id");
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doDeleteCategoryOp(taxId=").append(taxId).append(",catId=")
					.append(catId).append(")").toString());
		// A missing category_id throws under message key "69" before any change, so the caller
		// rolls back the taxonomy row update as well.
		if (catId == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("69", catId);
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}
		String path = DATaxonomyCategoryDao.getPath(env, catId);
		DATaxonomyCategoryDao.removeSubtree(env, path, taxId);
		DAAssociationDao.markValidByTaxonomy(env, taxId, false);
	}

	private void doSetCategoryParentOp(Environ env, ObjectId taxId, DeploymentMsgBody msgContent) throws SQLException,
			CMSException
	{
		ObjectId catId = (ObjectId) msgContent.getElement("category_id");
		ObjectId pId = (ObjectId) msgContent.getElement("category_parent");
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doSetCategoryParentOp(taxId=").append(taxId).append(",catId=")
					.append(catId).append(",pId=").append(pId).append(")").toString());
		// A missing id on either side throws under message key "70" before any change, so the
		// whole update is rolled back.
		if (catId == null || pId == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("70", catId, pId);
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}
		DATaxonomyCategoryDao.reparentSubtree(env, catId, pId, taxId);
	}

	private void doSetCategoryNameOp(Environ env, ObjectId taxId, DeploymentMsgBody msgContent) throws SQLException,
			CMSException
	{
		ObjectId catId = (ObjectId) msgContent.getElement("category_id");
		String name = (String) msgContent.getElement("category_name");
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("doSetCategoryNameOp(taxId=").append(taxId).append(",catId=")
					.append(catId).append(",name=").append(name).append(")").toString());
		// Only null is rejected; an empty name string goes through to the rename.
		if (catId == null || name == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("71", catId, name);
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}
		DATaxonomyCategoryDao.renameCategory(env, catId, name, taxId);
	}

	/**
	 * Removes all category rows belonging to the taxonomy id; in each reload path it runs before
	 * the stream is read.
	 */
	private void deleteCategories(Environ env, ObjectId taxId) throws SQLException
	{
		if (logger.isDebugEnabled())
			logger.debug((new StringBuilder()).append("deleteCategories(taxId= ").append(taxId).append(")").toString());
		DATaxonomyCategoryDao.removeByTaxonomyId(env, taxId);
	}

	/**
	 * Adds an error log under key "6" when the base class yields no body; the null is still
	 * returned for the caller to turn into 1.
	 */
	protected DeploymentMsgBody getMessageContent(IDeploymentItemContext iContext)
	{
		DeploymentMsgBody msgContent = super.getMessageContent(iContext);
		if (msgContent == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("6");
			logger.error(mo);
		}
		return msgContent;
	}

	/**
	 * Each getter below logs its own message key when its value is absent and returns null instead
	 * of throwing, leaving the caller to set the error string.
	 */
	private TaxonomyBundle getNewTaxBundle(DeploymentMsgBody msgContent)
	{
		// A new bundle of another type raises ClassCastException here, which the catch in
		// processItem turns into result 1.
		TaxonomyBundle bundle = (TaxonomyBundle) msgContent.getNewBundle();
		if (bundle == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("7");
			logger.error(mo);
		}
		return bundle;
	}

	private ObjectId getRealId(DeploymentMsgBody msgContent)
	{
		ObjectId id = msgContent.getContentItemId();
		if (id == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("74");
			logger.error(mo);
		}
		return id;
	}

	private ObjectId getBundleId(TaxonomyBundle bundle)
	{
		ObjectId id = null;
		// hasId is checked first, so a bundle without an id yields null and logs key "72" without
		// getId being called.
		if (bundle.hasId())
			id = bundle.getId();
		if (id == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("72");
			logger.error(mo);
		}
		return id;
	}

	private String getPath(TaxonomyBundle bundle)
	{
		String path = null;
		if (bundle.hasProjectPath())
			path = bundle.getProjectPath();
		if (path == null)
		{
			MsgObject mo = VctdMsg.getMsgObject("73");
			logger.error(mo);
		}
		return path;
	}

	/**
	 * Takes a pooled connection from the base class and binds it to the Environ that the DAO calls
	 * use. On SQLException the connection is handed back to the pool and null is returned, so
	 * callers see the same null as when no connection was available. On VgnException only the
	 * message is logged, and conn is returned as it stands.
	 */
	private Connection getConnection(Environ env)
	{
		Connection conn = null;
		try
		{
			conn = getConnection();
			env.initOther(conn);
		} catch (VgnException ex)
		{
			logger.error(ex.getMsgObject());
		} catch (SQLException ex)
		{
			MsgObject mo = VctdMsg.getMsgObject("5", mResourceAlias, ex.getMessage(), DAUtil.stackTrace(ex));
			logger.error(mo);
			putConnection(conn);
			conn = null;
		}
		return conn;
	}
}
