/*
 * Turns a stored access-control value into an AccessControlList for rows of the vgnCMSObject
 * table, whose column names are published here as constants. A byte array is read back with Java
 * object serialization. An AccessControlList passes through unchanged, and anything else,
 * including null, yields null.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class CMSObjectDao
{
	/** Class name. */
	private final static String CLASS_NAME = "CMSObjectDao";

	public static final String TABLE_NAME = "vgnCMSObject";

	public static final String COL_ID = "id";
	public static final String COL_TYPEFIELD = "typeField";
	public static final String COL_DEPLOYMENTTYPEID = "deploymentTypeId";
	public static final String COL_NAME = "name";
	public static final String COL_LASTMODCOMMENT = "lastModComment";
	public static final String COL_CREATIONTIME = "creationTime";
	public static final String COL_CREATOR = "creator";
	public static final String COL_LASTMODTIME = "lastModTime";
	public static final String COL_LASTMODIFIER = "lastModifier";
	public static final String COL_MODCOUNT = "modCount";
	public static final String COL_PUBMODCOUNT1 = "pubModCount1";
	public static final String COL_PUBMODCOUNT2 = "pubModCount2";
	public static final String COL_LOCKCOUNT = "lockCount";
	public static final String COL_LOCKOWNER = "lockOwner";
	public static final String COL_LOCKTIME = "lockTime";
	public static final String COL_ACCESSCONTROL = "accessControl";
	public static final String COL_PARENTPROJECTID = "parentProjectId";

	public static AccessControlList getACLFromBytes(Object bytes) throws ApplicationException
	{
		// Any read or deserialization failure, such as truncated bytes or a class that cannot be
		// found, is rethrown as an IO_ERROR ApplicationException with the cause attached.
		if (bytes instanceof byte[])
		{
			ByteArrayInputStream bin = null;
			ObjectInputStream oin = null;
			Object obj = null;
			try
			{
				bin = new ByteArrayInputStream((byte[]) bytes);
				oin = new ObjectInputStream(bin);
				obj = oin.readObject();
			}
			catch (Exception ex)
			{
				MsgObject mo = ServerPersistDaoMsg.getMsgObject("4");

				throw ApplicationException.getOne(ASErrorCode.IO_ERROR, CLASS_NAME, mo, ex);
			}
			finally
			{
				// Both streams are closed, the ObjectInputStream first. Close errors are ignored
				// so they cannot mask the result or the exception already thrown.
				if (oin != null)
				{
					try
					{
						oin.close();
					}
					catch (IOException ignore)
					{
					}
				}

				if (bin != null)
				{
					try
					{
						bin.close();
					}
					catch (IOException ignore)
					{
					}
				}
			}

			// If the bytes hold some other serialized type, this cast throws ClassCastException,
			// which is not wrapped like the read errors.
			return (AccessControlList) obj;
		}
		else if (bytes instanceof AccessControlList)
		{
			return (AccessControlList) bytes;
		}

		return null;
	}
}
