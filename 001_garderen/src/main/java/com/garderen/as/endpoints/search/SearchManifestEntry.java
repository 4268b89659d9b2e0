/*
 * Describes one entry of a search manifest: a content type, an action and an id, read from or
 * written as one comma-separated line. Entries are built only through the static factories,
 * because the constructor is private. The private setters run in the order type, action, id and
 * check each value. An invalid value throws an ApplicationException, so no half-filled entry is
 * ever returned. The is* predicates then test the stored codes.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.event.ServerEventMsg;

import java.util.StringTokenizer;

public class SearchManifestEntry
{
	//data (for an entry)
	protected String vcmId;
	protected String type;
	protected String action;

	public static final String MANIFEST_DELIMETER = ",";

	private SearchManifestEntry()
	{
	}

	/**
	 * Builds and validates an entry from already-split values. For any entry built here, exactly
	 * one type predicate and one action predicate is true.
	 */
	public static SearchManifestEntry getSearchManifestEntry(String type, String action, String vcmId) throws ApplicationException
	{
		SearchManifestEntry entry = new SearchManifestEntry();
		entry.setType(type);
		entry.setAction(action);
		entry.setVCMId(vcmId);
		return entry;
	}

	/**
	 * StringTokenizer merges adjacent commas, so "CI,,123" gives 2 tokens and is rejected, as is
	 * "CI,C,1,2" with 4. Tokens are not trimmed, so "CI, C,1" fails in setAction.
	 */
	public static SearchManifestEntry parseEntry(String temp) throws ApplicationException
	{
		// parse manifest entry line. example: "CI,C,123456"
		StringTokenizer st = new StringTokenizer(temp, MANIFEST_DELIMETER);
		if (st.countTokens() != 3)
		{
			Exception e = new IllegalArgumentException("Invalid manifest entry: <"
					+ temp + "> expected 3 tokens, but "
					+ st.countTokens() + " were returned.");
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,ServerEventMsg.getMsgObject("4"),e);
		}
		String type = st.nextToken();
		String action = st.nextToken();
		String vcmId = st.nextToken();

		return getSearchManifestEntry(type, action, vcmId);
	}


	// -----------------------------------------------------
	// Getters and Setters
	// -----------------------------------------------------

	public String getVCMId()
	{
		return vcmId;
	}

	/**
	 * Only null is rejected here; the id's content is not checked.
	 */
	private void setVCMId(String id) throws ApplicationException
	{
		if (null == id)
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerEventMsg.getMsgObject("4"));
		}
		vcmId = id;
	}

	public String getType()
	{
		return type;
	}

	private void setType(String typeString) throws ApplicationException
	{
		// The check is case-sensitive, so "ci" is rejected.
		if ((null == typeString) || (!("CT".equals(typeString) || "CH".equals(typeString) || "CI".equals(typeString))))
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerEventMsg.getMsgObject("4"));
		}
		type = typeString;
	}

	public String getAction()
	{
		return action;
	}

	private void setAction(String actionString) throws ApplicationException
	{
		if ((null == actionString) ||
			(!("C".equals(actionString) ||
				"U".equals(actionString) ||
				"D".equals(actionString) ||
				"PU".equals(actionString) ||
				"UP".equals(actionString))
				))
		{
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerEventMsg.getMsgObject("4"));
		}
		action = actionString;
	}

	/**
	 * Writes the same layout that parseEntry reads, e.g. "CT,U,42". The line parses back only
	 * while the id contains no comma.
	 */
	public String printString()
	{
		StringBuffer buff = new StringBuffer(getType());
		buff.append(",");
		buff.append(getAction());
		buff.append(",");
		buff.append(getVCMId());
		return buff.toString();
	}

	public boolean isObjectType()
	{
		return "CT".equals(getType());
	}

	public boolean isChannel()
	{
		return "CH".equals(getType());
	}

	public boolean isManagedObject()
	{
		return "CI".equals(getType());
	}

	public boolean isCreate()
	{
		return "C".equals(getAction());
	}

	public boolean isUpdate()
	{
		return "U".equals(getAction());
	}

	public boolean isDelete()
	{
		return "D".equals(getAction());
	}

	public boolean isPublish()
	{
		return "PU".equals(getAction());
	}

	public boolean isUnPublish()
	{
		return "UP".equals(getAction());
	}
}
