/*
 * Stores, deletes and loads UnmanagedObject instances through a DAO persistor, which is created
 * lazily by DAOPersistorFactory under "JDODAOPersistor" and cached per instance. commit and remove
 * act on the object's base data. The finders create an instance of the requested class to learn
 * its data class, run a query for that class, and wrap each found data object in a fresh instance.
 * Caught failures are rethrown as ApplicationException, carrying a server persist message where
 * one is available.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorFactoryException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.server.persist.dao.DAOPersistorFactory;
import com.garderen.as.server.persist.dao.IDAOPersistor;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * Entry point for UnmanagedObject persistence
 */
public class UnmanagedObjectPersistor
{

	/**
	 * Holds the persistor; it is null until getPersistor first succeeds, and then reused.
	 */
	private IDAOPersistor daoPersistor;

	/**
	 * A factory failure leaves the field null and is rethrown with message "4", so the next call
	 * tries to create the persistor again.
	 */
	protected IDAOPersistor getPersistor()
		throws ApplicationException
	{
		if(this.daoPersistor == null)
		{
			try
			{
				this.daoPersistor =
					DAOPersistorFactory.createPersistor("JDODAOPersistor");
			}
			catch (PersistorFactoryException pfe)
			{
				MsgObject mo = ServerPersistMsg.getMsgObject("4");
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, pfe);
			}
		}
		return this.daoPersistor;
	}

	/**
	 * New objects are created and existing ones are updated by data class and id. The same object
	 * is returned, and any exception, including runtime ones, is wrapped with message "4".
	 */
	public UnmanagedObject commit(UnmanagedObject umObj)
		throws ApplicationException, AuthorizationException,
			ValidationException
	{
		try
		{
			ApplicationObjectData aod = umObj.getBaseData();

			if(umObj.isNew())
			{
				getPersistor().create(aod, "");
			}
			else
			{
				getPersistor().update(aod.getClass(), aod.getId(), aod, "");
			}
			return umObj;
		}
		catch (VgnException vex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, vex);
		}
		catch (Exception ex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
		}
	}

	/**
	 * A new object has not been stored yet, so nothing is deleted for it; errors are wrapped with
	 * message "6".
	 */
	public void remove(UnmanagedObject umObj)
		throws ApplicationException, AuthorizationException
	{
		ApplicationObjectData aod = umObj.getBaseData();
		try
		{
			if(!umObj.isNew())
			{
				getPersistor().delete(aod.getClass(), aod.getId(), "");
			}
		}
		catch (VgnException vex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("6");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, vex);
		}
		catch (Exception ex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("6");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
		}
	}

	/**
	 * The first instance exists only to find the data class. The query and its parameters pass
	 * through unchanged, and an empty result yields an empty array.
	 */
	public UnmanagedObject[] findByQuery(Class umObjectType, String query, Object[] queryParams,
			RequestParameters reqParams)
		throws ApplicationException, ValidationException
	{
		UnmanagedObject umo = null;
		try
		{
			umo = (UnmanagedObject)umObjectType.newInstance();
		}
		catch (Exception ex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("10");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
		}

		ApplicationObjectData[] found;
		try
		{
			found = getPersistor().findByQuery(ObjectOpener.getDataObjectClass(umo), query, queryParams,
					reqParams, null);
		}
		catch (PersistorFinderException e)
		{
			throw ApplicationException.getOne(null, null, null, e);
		}
		catch (PersistorConnectException e)
		{
			throw ApplicationException.getOne(null, null, null, e);
		}
		if (found.length == 0)
		{
			return new UnmanagedObject[0];
		}
		else
		{
			UnmanagedObject[] umos = new UnmanagedObject[found.length];

			for (int i = 0; i < umos.length; i++)
			{
				UnmanagedObject tmpUmo = null;
				try
				{
					tmpUmo = (UnmanagedObject)umObjectType.newInstance();
				}
				catch (Exception ex)
				{
					throw ApplicationException.getOne(null, null, null, ex);
				}

				tmpUmo.setData(found[i]);

				umos[i] = tmpUmo;
			}

			return umos;
		}

	}

	/**
	 * Wraps the id in a one-element array and returns the first match, or null when nothing is
	 * found.
	 */
	public UnmanagedObject findById(Class umObjectType, AppObjectId id, RequestParameters reqParams)
		throws ApplicationException, ValidationException
	{
		UnmanagedObject[] umos = findByIds(umObjectType, new AppObjectId[]{id}, reqParams);
		if(umos.length > 0)
		{
			return umos[0];
		}
		return null;
	}

	/**
	 * For ids A and B it builds "SELECT umo FROM <data class> umo WHERE id.id=$1 OR id.id=$2 ORDER
	 * BY id.id" with params ["A","B"]. A null class fails with message "9". An empty id array
	 * returns early, since the loop would otherwise leave a bare WHERE.
	 */
	public UnmanagedObject[] findByIds(Class umObjectType, AppObjectId[] ids, RequestParameters reqParams)
		throws ApplicationException, ValidationException
	{
		if (umObjectType == null)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("9");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
		}

		UnmanagedObject umo = null;
		try
		{
			umo = (UnmanagedObject)umObjectType.newInstance();
		}
		catch (Exception ex)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("10");
			throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
		}

		if (ids.length == 0)
		{
			return new UnmanagedObject[0];
		}

		StringBuffer umoQuery = new StringBuffer(128 + ids.length << 4);
		String[] params = new String[ids.length];
		umoQuery.append("SELECT umo FROM ");
		umoQuery.append(ObjectOpener.getDataObjectClass(umo).getName());
		umoQuery.append(" umo WHERE");

		for (int idIndex = 0; idIndex < ids.length; idIndex++)
		{
			String idStr = (ids[idIndex]).getId();
			params[idIndex] = idStr;
			if(idIndex != 0)
			{
				umoQuery.append(" OR");
			}
			// query parameters are numbered from 1
			umoQuery.append(" id.id=$");
			umoQuery.append(idIndex+1);
		}
		umoQuery.append(" ORDER BY id.id");

		ApplicationObjectData[] found = new ApplicationObjectData[0];
		try
		{
			found = getPersistor().findByQuery(ObjectOpener.getDataObjectClass(umo), umoQuery.toString(), params,
				null, null);
		}
		catch (PersistorFinderException e)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("58");
			throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
		}
		catch (PersistorConnectException e)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("59");
			throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
		}
		catch (ApplicationException e)
		{
			MsgObject mo = ServerPersistMsg.getMsgObject("4");
			throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, e);
		}

		// Results follow the id ordering, not the order of the ids passed in, and ids with no
		// match are simply absent, so the array can be shorter than ids.
		if (found.length == 0)
		{
			return new UnmanagedObject[0];
		}
		else
		{
			UnmanagedObject[] umos = new UnmanagedObject[found.length];

			for (int i = 0; i < umos.length; i++)
			{
				UnmanagedObject obj = null;
				try
				{
					obj = (UnmanagedObject)umObjectType.newInstance();
				}
				catch (Exception ex)
				{
					MsgObject mo = ServerPersistMsg.getMsgObject("10");
					throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, ex);
				}
				obj.setData(found[i]);
				umos[i] = obj;
			}

			return umos;
		}
	}

}
