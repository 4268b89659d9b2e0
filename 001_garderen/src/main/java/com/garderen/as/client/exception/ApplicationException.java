package com.garderen.as.client.exception;

import com.garderen.util.IVgnErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.sql.SQLException;
import java.sql.SQLTransactionRollbackException;

/**
 * An exception thrown when an error occurred during the execution of a User
 * Application.
 */
public class ApplicationException extends ASException
{
	/**
	 * Primary constructor.
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 * @param vThrowable
	 */
	public ApplicationException(IVgnErrorCode vErrorCode, Object oSource,
                               MsgObject vMsgObject, Throwable vThrowable)
	{
		super(vErrorCode, oSource, vMsgObject, vThrowable);
	}

	/**
	 * Constructor
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vMsgObject
	 */
	public ApplicationException(IVgnErrorCode vErrorCode, Object oSource,
                               MsgObject vMsgObject)
	{
		// With no cause, a null code becomes ASErrorCode.UNKNOWN and stays so.
		super(vErrorCode, oSource, vMsgObject, null);
	}

	/**
	 * Constructor
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public ApplicationException(IVgnErrorCode vErrorCode, Object oSource,
	                               VgnException vE)
	{
		// The message is taken from the wrapped exception, while the code is the caller's.
		super(vErrorCode, oSource, vE.getMsgObject(), vE);
	}

	/**
	 * Constructor
	 *
	 * @param vErrorCode
	 * @param oSource
	 * @param vE
	 */
	public ApplicationException(IVgnErrorCode vErrorCode, Object oSource,
                               Throwable vE)
	{
		// vE must not be null. Its plain message is wrapped with simpleMsgObject.
		super(vErrorCode, oSource, simpleMsgObject(vE.getMessage()), vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public ApplicationException(Object oSource, MsgObject vMsgObject,
	                               VgnException vE)
	{
		// The code comes from the wrapped exception, and the message is the caller's.
		super(vE.getErrorCode(), oSource, vMsgObject, vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vMsgObject
	 * @param vE
	 */
	public ApplicationException(Object oSource, MsgObject vMsgObject,
                                                    Throwable vE)
	{
		// Passing UNKNOWN lets ASException derive the code from the cause's type, such as
		// REMOTE_ERROR for a RemoteException.
		super(ASErrorCode.UNKNOWN, oSource, vMsgObject, vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vE
	 */
	public ApplicationException(Object oSource, VgnException vE)
	{
		super(vE.getErrorCode(), oSource, vE.getMsgObject(), vE);
	}

	/**
	 * Constructor
	 *
	 * @param oSource
	 * @param vE
	 */
	public ApplicationException(Object oSource, Throwable vE)
	{
		// vE must not be null. An unknown code is remapped from the cause's type.
		super(ASErrorCode.UNKNOWN, oSource, simpleMsgObject(vE.getMessage()),
			  vE);
	}

	/** Factory method. */
	public static ApplicationException getOne(
		IVgnErrorCode vErrorCode, Object oSource, MsgObject vMsgObject,
		Throwable vE)
	{
		return new ApplicationException(vErrorCode, oSource, vMsgObject, vE);
	}

	/** Factory method. */
	public static ApplicationException getOne(
		IVgnErrorCode vErrorCode, Object oSource, MsgObject vMsgObject)
	{
		return new ApplicationException(vErrorCode, oSource, vMsgObject, null);
	}

	/** Factory method. */
	public static ApplicationException getOne(
			IVgnErrorCode vErrorCode, Object oSource, VgnException vE)
	{
		return new ApplicationException(vErrorCode, oSource, vE.getMsgObject(),
										vE );
	}

	/** Factory method. */
	public static ApplicationException getOne(Object oSource,
	                         MsgObject vMsgObject, VgnException vE)
	{
		return new ApplicationException(vE.getErrorCode(), oSource, vMsgObject,
									   vE);
	}

	/** Factory method. */
	public static ApplicationException getOne(Object oSource,
	                                          MsgObject vMsgObject,
	                                          Throwable vE)
	{
		// This overload is picked by the static type. A VgnException held in a Throwable variable
		// loses its own code here.
		return new ApplicationException(ASErrorCode.UNKNOWN, oSource, vMsgObject,
									   vE);
	}

	/** Factory method. */
	public static ApplicationException getOne(Object oSource, VgnException vE)
	{
		return new ApplicationException(vE.getErrorCode(), oSource,
			     vE.getMsgObject(), vE);
	}

	/** Factory method. */
	public static ApplicationException getOne(Object oSource, VgnRuntimeException vE)
	{
		return new ApplicationException(vE.getErrorCode(), oSource,
			     vE.getMsgObject(), vE);
	}

	/** Factory method. */
	public static ApplicationException getOne(Object oSource, Throwable vE)
	{
		// Dispatches on the runtime type, so Vgn exceptions keep their own code and message even
		// when passed as Throwable.
		if (vE instanceof VgnException)
		{
			return getOne(oSource, (VgnException)vE);
		}
		if (vE instanceof VgnRuntimeException)
		{
			return getOne(oSource, (VgnRuntimeException)vE);
		}
		// Any other throwable gets UNKNOWN, remapped from its type. A null vE fails here with
		// NullPointerException.
		return new com.garderen.as.client.exception.ApplicationException(oSource, vE);
	}

	/**
	 * Whether the failure was a database deadlock (the transaction was rolled back so that another
	 * could go on): a cause is a SQLException of SQLSTATE class 40 (transaction rollback) or
	 * Oracle's ORA-00060. Such a call may succeed when retried.
	 */
	public boolean isDeadlock()
	{
		for (Throwable t = this; t != null; t = (t.getCause() == t ? null : t.getCause()))
		{
			if (t instanceof SQLException)
			{
				SQLException e = (SQLException)t;
				String state = e.getSQLState();
				if (e instanceof SQLTransactionRollbackException
					|| (state != null && state.startsWith("40"))
					|| ("61000".equals(state) && e.getErrorCode() == 60))
				{
					return true;
				}
			}
		}
		return false;
	}
}
