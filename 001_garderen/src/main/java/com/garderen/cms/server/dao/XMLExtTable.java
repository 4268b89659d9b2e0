/*
 * Table whose primary key is limited to exactly one column, called here the guid key.
 * setPrimaryKeys rejects any other count before passing the keys to the superclass, and
 * getGuidKeyName reads that single key back.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.util.MsgObject;

public class XMLExtTable extends XMLTable
{
	static final long serialVersionUID = -2118476956306186718L;

	public XMLExtTable(String name)
	{
		super(name);
	}
	
	// alias for setPrimaryKeys: must only have one key
	public void setGuidKeyName(String keyName) throws CMSException
	{
		String[] keys = new String[1];
		keys[0] = keyName;
		setPrimaryKeys(keys);
	}
	
	//must only have one primary key
	public void setPrimaryKeys(String[] keys) throws CMSException
	{
		// A two-key array, for example, raises INVALID_PARAMETER with the table's full name in the
		// message, and the superclass keys stay as they were.
		if (keys.length != 1) {
			MsgObject mo = SDaoMsg.getMsgObject("38", getFullName());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		super.setPrimaryKeys(keys);
	}
	
	public String getGuidKeyName() throws CMSException
	{
		String[] keys = getPrimaryKeyNames();
		return keys[0];
	}

	public boolean isExtTable()
	{
		return true;
	}
	
}
