package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * Client-side wrapper. Its public methods forward to the ICMSOps returned by getBean(), log
 * arguments and results at debug level, and map whatever the call throws onto RemoteException,
 * CMSException or an unchecked exception.
 */
public class CMSBase implements IHomeFactoryUser, java.io.Serializable, ICMSObjectTypeListProvider 
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

    /**
     * This field is transient, so a deserialized instance starts with null here. Every
     * remote-failure branch below also sets it to null.
     */
    protected transient ICMSOps _bean;

	/**
	 * Deletes a snapshot of an object.
	 *
	 * @param  id           the object.
	 * @param  snapshotId   the snapshot to delete.
	 * @exception CMSException if there is an error deleting the snapshot.
	 */
	public void deleteSnapshot( ObjectId id, ObjectId snapshotId )
		throws CMSException, java.rmi.RemoteException
	{
		// The guard keeps the argument strings from being built when debug logging is off.
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshot(objectId=" + id + ", snapshotId=" + snapshotId + ")");
		try 
		{
			getBean().deleteSnapshot(id, snapshotId);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			// The checks below test the unwrapped cause for RemoteException and CMSException, but
			// test the thrown object itself first for Error and RuntimeException. An unchecked
			// wrapper is therefore rethrown as it is, not replaced by its cause.
			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				// A remote failure drops the cached bean reference before the cause is rethrown,
				// so this instance does not keep the reference that just failed.
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			// Because this check comes before the Error and RuntimeException checks on ex, a
			// CMSException cause is thrown even when ex itself is an unchecked wrapper around it.
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			// These two checks are reached only when ex is neither an Error nor a
			// RuntimeException, so they cover an unchecked cause inside a checked wrapper.
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			// This is reached only for a checked cause other than RemoteException or CMSException.
			// Only its message is carried over, not its type or stack trace.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes a snapshot with the given label.
	 *
	 * @param  id           the object.
	 * @param  labelName        the label.
	 * @exception CMSException if there is an error deleting the snapshot.
	 */
	public void deleteSnapshot( ObjectId id, String labelName )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshot(id=" + id + ", labelName=" + labelName + ")");
		try 
		{
			// This uses the same exception mapping as deleteSnapshot(ObjectId, ObjectId).
			getBean().deleteSnapshot(id, labelName);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshots of an object.
	 *
	 * @param  id           the object to modify.
	 * @param  date         the ending date.
	 * @param  snapshotType the type of snapshots to delete.
	 * @param  maxDeletes   the maximum number of snapshots to delete.
	 * @return the number of snapshots deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshots( ObjectId id, java.util.Date date, SnapshotType snapshotType, int maxDeletes )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshots(objectId=" + id + ", date=" + date + ", type=" + snapshotType + ", maxDeletes=" + maxDeletes + ")");
		try 
		{
			// No range or null check is made here. maxDeletes and date go to the bean unchanged,
			// and its count is returned as given.
			int ret = getBean().deleteSnapshots(id, date, snapshotType, maxDeletes);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshots returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshots.
	 *
	 * @param  date         the ending date.
	 * @param  snapshotType the type of snapshots to delete.
	 * @param  maxDeletes   the maximum number of snapshots to delete.
	 * @return the number of snapshots deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshots( java.util.Date date, SnapshotType snapshotType, int maxDeletes )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshots(date=" + date + ", type=" + snapshotType + ", maxDeletes=" + maxDeletes + ")");
		try 
		{
			// This has the same pass-through as the per-object overload, with no object id sent to
			// the bean.
			int ret = getBean().deleteSnapshots(date, snapshotType, maxDeletes);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshots returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshot versions of an object by version number.
	 *
	 * @param  objectId     the object to modify.
	 * @param  versionNum   the version number.
	 * @param  snapshotType the type of snapshots to delete.
	 * @return the number of snapshot versions deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshotVersion( ObjectId objectId, int versionNum, SnapshotType snapshotType )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshotVersion(objectId=" + objectId + ", versionNumber=" + versionNum + ", type=" + snapshotType + ")");
		try 
		{
			// versionNum is passed on without any range check.
			int ret = getBean().deleteSnapshotVersion(objectId, versionNum, snapshotType);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshotVersion returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshot versions of an object by snapshot.
	 *
	 * @param  objectId     the object to modify.
	 * @param  snapshotId   the snapshot.
	 * @return the number of snapshot versions deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshotVersion( ObjectId objectId, ObjectId snapshotId )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshotVersion(objectId=" + objectId + ", snapshotId=" + snapshotId + ")");
		try 
		{
			int ret = getBean().deleteSnapshotVersion(objectId, snapshotId);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshotVersion returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Deletes snapshots of the given object type.
	 *
	 * @param  objectTypeId the object type.
	 * @param  date         the ending date.
	 * @param  snapshotType the type of snapshots to delete.
	 * @param  maxDeletes   the maximum number of snapshots to delete.
	 * @return the number of snapshots deleted.
	 * @exception CMSException if there is an error deleting snapshots.
	 */
	public int deleteSnapshotsByObjectType( ObjectId objectTypeId, java.util.Date date, SnapshotType snapshotType, int maxDeletes )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("deleteSnapshotsByObjectType(objectTypeId=" + objectTypeId + ", date=" + date + ", type=" + snapshotType + ", maxDeletes=" + maxDeletes + ")");
		try 
		{
			// objectTypeId, date and maxDeletes go to the bean unchanged, and the exception
			// mapping is the same as above.
			int ret = getBean().deleteSnapshotsByObjectType(objectTypeId, date, snapshotType, maxDeletes);
			if (logger.isDebugEnabled())
				logger.debug("deleteSnapshotsByObjectType returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, ObjectId snapshotId )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", snapshotId=" + snapshotId + ")");
		try 
		{
			// This uses the same exception mapping as deleteSnapshot(ObjectId, ObjectId).
			getBean().restoreSnapshot(objId, snapshotId);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, String label )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", label=" + label + ")");
		try 
		{
			getBean().restoreSnapshot(objId, label);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, ObjectId snapshotId, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", snapshotId=" + snapshotId + ", suppressWf=" + suppressWf + ")");
		try 
		{
			// suppressWf is passed straight through; this class does not interpret it.
			getBean().restoreSnapshot(objId, snapshotId, suppressWf);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores a snapshot.
	 */
	public void restoreSnapshot( ObjectId objId, String label, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshot(objId=" + objId + ", label=" + label + ", suppressWf=" + suppressWf + ")");
		try 
		{
			getBean().restoreSnapshot(objId, label, suppressWf);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshot returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Invoked through reflection in bulk methods.
	 */
	protected void restoreSnapshotsBulk( ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		// BulkManager calls this through reflection. Its name and parameter list must stay exactly
		// as restoreSnapshots looks them up with getDeclaredMethod. Changing either makes that
		// lookup fail at runtime, not at compile time.
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshots(objId=" + ArrayUtil.toString(objId, 1) + ", snapshotId=" + ArrayUtil.toString(snapshotId, 1) + ", suppressWf=" + suppressWf + ")");
		try 
		{
			getBean().restoreSnapshots(objId, snapshotId, suppressWf);
			if (logger.isDebugEnabled())
				logger.debug("restoreSnapshots returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Restores many snapshots, split into chunks by a BulkManager.
	 *
     * @param  objId          the object ids.
     * @param  snapshotId     the snapshot ids for the corresponding objects.
	 * @param  suppressWf     passed on to each restore.
	 * @param  req            the bulk request.
	 *
	 * @exception CMSException if there is an error restoring the snapshots.
	 */
	public void restoreSnapshots( ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf, com.garderen.cms.client.common.BulkRequest req )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshots(objId=" + ArrayUtil.toString(objId, 1) + ", snapshotId=" + ArrayUtil.toString(snapshotId, 1) + ", suppressWf=" + suppressWf + ")");

		if (logger.isDebugEnabled())
			logger.debug("   req=" + req);

		// Only null arrays are rejected here. This method does not compare the lengths of the two
		// arrays.
		if (objId == null)
		{
			MsgObject m = CEJBMsg.getMsgObject("1", "objId");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, m);
		}
		if (snapshotId == null)
		{
			MsgObject m = CEJBMsg.getMsgObject("1", "snapshotId");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, m);
		}

		java.lang.reflect.Method method = null;
		try
		{
			// getDeclaredMethod finds this protected method because CMSBase itself declares it.
			// The Class array must match its parameter types exactly.
			method =
				CMSBase.class.getDeclaredMethod(
					"restoreSnapshotsBulk",
					new Class[] {
						com.garderen.cms.client.common.ObjectId[].class,
						com.garderen.cms.client.common.ObjectId[].class,
						boolean.class } );
		}
		catch (Exception e)
		{
			// Any lookup failure becomes a CMSException that carries the original exception.
			MsgObject m = CEJBMsg.getMsgObject("2", "restoreSnapshotsBulk");
			throw CMSException.getOne(this, m, e);
		}

		// The argument positions must match the parameter order of restoreSnapshotsBulk and the
		// shards flags below.
		Object[] args = new Object[3];
		args[0] = objId;
		args[1] = snapshotId;
		// Reflective calls take their arguments as objects, so the flag is boxed.
		args[2] = new Boolean(suppressWf);
		// the two id arrays are chunked, the flag is passed whole
		boolean[] shards = new boolean[]{true, true, false};
		// Exceptions from the bulk run propagate as execute() throws them. This method neither
		// unwraps causes nor clears _bean itself.
		BulkManager mgr = new BulkManager(this, method, args, shards, req, null);
		mgr.execute();
		if (logger.isDebugEnabled())
			logger.debug("restoreSnapshots returns: void");
	}

	/**
	 * Restores many snapshots with a default bulk request.
	 *
     * @param  objId          the object ids.
     * @param  snapshotId     the snapshot ids for the corresponding objects.
	 * @param  suppressWf     passed on to each restore.
	 *
	 * @exception CMSException if there is an error restoring the snapshots.
	 */
	public void restoreSnapshots( ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf )
		throws CMSException, java.rmi.RemoteException
	{
		// Each call builds a fresh default BulkRequest. Callers needing other settings use the
		// four-argument overload.
		com.garderen.cms.client.common.BulkRequest req = new com.garderen.cms.client.common.BulkRequest();
		restoreSnapshots(objId, snapshotId, suppressWf, req);
	}

	/**
	 * Removes a snapshot label.
	 *
	 * @param  id           the object.
	 * @param  labelName        the label.
	 * @exception CMSException if there is an error removing the label.
	 */
	public void removeSnapshotLabel( ObjectId id, String labelName )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("removeSnapshotLabel(id=" + id + ", labelName=" + labelName + ")");
		try 
		{
			// This uses the same exception mapping as deleteSnapshot(ObjectId, ObjectId).
			getBean().removeSnapshotLabel(id, labelName);
			if (logger.isDebugEnabled())
				logger.debug("removeSnapshotLabel returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Removes a snapshot label.
	 *
	 * @param  label        the label.
	 * @exception CMSException if there is an error removing the label.
	 */
	public void removeSnapshotLabel( String label )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("removeSnapshotLabel(label=" + label + ")");
		try 
		{
			getBean().removeSnapshotLabel(label);
			if (logger.isDebugEnabled())
				logger.debug("removeSnapshotLabel returns: void");
			return;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Gets objects with the given snapshot label.
	 *
	 * @param  label        the label.
	 * @return the set of objects with the given snapshot label.
	 * @exception CMSException if there is an error retrieving the objects with that label.
	 */
	public ILabelledObjectSet getLabelledObjectSet( String label )
		throws CMSException, java.rmi.RemoteException
	{
		if (logger.isDebugEnabled())
			logger.debug("getLabelledObjectSet(label=" + label + ")");
		try 
		{
			// The bean's result is returned as it is, with no wrapping or copying in this method.
			ILabelledObjectSet ret = getBean().getLabelledObjectSet(label);
			if (logger.isDebugEnabled())
				logger.debug("getLabelledObjectSet returns: " + ret);
			return ret;
		} 
		catch (Throwable ex)
		{
			if (logger.isDebugEnabled())
				logger.debug(this, ex);

			Throwable e = VgnException.getCause(ex);

			if (e instanceof java.rmi.RemoteException)
			{
				_bean = null;
				throw (java.rmi.RemoteException) e;
			}
			if (e instanceof CMSException)
			{
				throw (CMSException) e;
			}
			if ((ex instanceof Error))
			{
				throw (Error) ex;
			}
			if ((ex instanceof RuntimeException))
			{
				throw (RuntimeException) ex;
			}
			if ((e instanceof Error))
			{
				throw (Error) e;
			}
			if ((e instanceof RuntimeException))
			{
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e.getMessage());
		}
	}

}
