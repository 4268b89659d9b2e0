package com.garderen.authz.client;

import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.SQLException;

/**
* Utility functions used by client data objects.
*/
public final class Util {
	public static final int AUTHZ_CLIENT 	= 1;
	public static final int AUTHZ_JAVABEAN	= 2;
	/**
	* Avoid instantiation of this class.
	*/
	private Util(){}
	
	/**
	* Create an IllegalArgumentException object for nulls
	* @param log ContextLogger object that can make use of logging exceptions.
	*/
	public static IllegalArgumentException nullArgument(ContextLogger log){
		// The message is logged at error level before the exception is built. The caller still has
		// to throw the returned object.
		MsgObject mo = CAuthzMsg.getMsgObject("1",null);
		if (log != null && log.isErrorEnabled()) log.error(mo);
		return new IllegalArgumentException(mo.localize());
	}
	
	/**
	* Create an IllegalArgumentException object for "too long" errors.
	* @param log ContextLogger object that can make use of logging exceptions.
	* @param msgKey non-localized message to localize.
	* @param length allowable string length
	*/
	public static IllegalArgumentException tooLong(ContextLogger log, String msgKey, int length){
		Object[] args = new Object[1];
		// The allowed length becomes the message's only parameter, for example 64 for a role name.
		args[0] = new Integer(length);
		MsgObject mo = CAuthzMsg.getMsgObject(msgKey,args);
		if (log != null && log.isErrorEnabled()) log.error(mo);
		return new IllegalArgumentException(mo.localize());
	}
	
	/**
	* Create an IllegalStateException object indicating 
	* the requested ACE already exists.
	* @param log ContextLogger object that can make use of logging exceptions.
	* @param agent The agent which already exists.
	*/
	public static IllegalStateException aceExists(ContextLogger log, AuthzAgent agent){
		MsgObject mo = CAuthzMsg.getMsgObject("8",agent.getName());
		if (log != null && log.isErrorEnabled()) log.error(mo);
		return new IllegalStateException(mo.localize());
	}
	
	/**
	* Returns something that looks like a string data type based on the database 
	* vendor connected to.
	* @param c - LIVE connection to be queried
	* @param size - length of the variable character like string
	*/
	public static String getStringType(Connection c, int size) throws SQLException{
		// The type is chosen by the first character of the product name only. For example, size 64
		// gives "varchar2(64)" for 'O', "nvarchar(64)" for 'M', and "varchar(64)" otherwise.
		String productName = c.getMetaData().getDatabaseProductName();
		if (productName.charAt(0) == 'O') return "varchar2("+size +")";
		if (productName.charAt(0) == 'M') return "nvarchar("+size +")";
		else return "varchar("+size +")";
	}
	
	/**
	* Convenience wrapper function to construct an AuthzException
	* @param errCode
	* @param src
	* @param msgKey
	*/
	public static AuthzException error(AuthzErrorCode errCode, Object src, String msgKey){
		// This message takes no parameters. The exception is returned, not thrown.
		MsgObject mo = CAuthzMsg.getMsgObject(msgKey,null);
		return AuthzException.getOne(errCode, src, mo);
	}
}
