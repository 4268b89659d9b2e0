package com.garderen.util;

import java.io.Serializable;
import java.util.UUID;

/**
 * A globally unique object id: ID_LENGTH characters without whitespace, the last TYPE_CODE_LENGTH
 * of which are the type code of the object (e.g. "RCRD", "PJOB"; "____" for ids generated without
 * a type code). A GUID built with the no-argument constructor, or invalidated, has no id and is
 * not valid.
 */
public class GUID implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Length of an id, type code included. */
	public static final int ID_LENGTH = 40;
	/** Length of the type code that ends an id. */
	public static final int TYPE_CODE_LENGTH = 4;
	/** Type code of ids generated without one. */
	public static final String DEFAULT_TYPE_CODE = "____";

	private String mId;

	public GUID()
	{
	}

	/**
	 * @throws VgnIllegalArgumentException if id is not ID_LENGTH characters long or holds whitespace
	 */
	public GUID(String id)
	{
		setId(id);
	}

	public GUID(GUID guid)
	{
		mId = guid.mId;
	}

	/**
	 * @throws VgnIllegalArgumentException if id is not ID_LENGTH characters long or holds whitespace
	 */
	protected void setId(String id)
	{
		if (id == null || id.length() != ID_LENGTH) {
			throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(VgnUtilMsg.ILLEGAL_ID_LENGTH, id, Integer.valueOf(ID_LENGTH)));
		}
		if (hasWhitespace(id)) {
			throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(VgnUtilMsg.WHITESPACE_NOT_ALLOWED_IN_ID, id));
		}
		mId = id;
	}

	/** Makes this GUID invalid. */
	protected void invalidate()
	{
		mId = null;
	}

	public String getId()
	{
		return mId;
	}

	/** The type code, or null for an invalid GUID. */
	public String getTypeCode()
	{
		return (mId == null) ? null : mId.substring(ID_LENGTH - TYPE_CODE_LENGTH);
	}

	public boolean isValid()
	{
		return mId != null;
	}

	/** Whether id can be taken as a GUID: ID_LENGTH characters, no whitespace. */
	public static boolean isValid(String id)
	{
		return id != null && id.length() == ID_LENGTH && !hasWhitespace(id);
	}

	public static GUID generate() throws VgnException
	{
		return new GUID(generateString());
	}

	public static GUID generate(String typeCode) throws VgnException
	{
		return new GUID(generateString(typeCode));
	}

	public static String generateString() throws VgnException
	{
		return generateString(null);
	}

	/**
	 * A new unique id ending in the type code (DEFAULT_TYPE_CODE when typeCode is null).
	 * @throws VgnException if the type code is not TYPE_CODE_LENGTH characters or holds whitespace
	 */
	public static String generateString(String typeCode) throws VgnException
	{
		if (typeCode == null) {
			typeCode = DEFAULT_TYPE_CODE;
		}
		if (typeCode.length() != TYPE_CODE_LENGTH) {
			throw new VgnException(UtilErrorCode.ILLEGAL_ARGUMENT, VgnUtilMsg.getMsgObject(VgnUtilMsg.ILLEGAL_TYPE_CODE_LENGTH, typeCode, Integer.valueOf(TYPE_CODE_LENGTH)));
		}
		if (hasWhitespace(typeCode)) {
			throw new VgnException(UtilErrorCode.ILLEGAL_ARGUMENT, VgnUtilMsg.getMsgObject(VgnUtilMsg.WHITESPACE_NOT_ALLOWED_IN_TYPE_CODE, typeCode));
		}
		UUID uuid = UUID.randomUUID();
		StringBuilder buf = new StringBuilder(ID_LENGTH);
		buf.append(String.format("%016x%016x", Long.valueOf(uuid.getMostSignificantBits()), Long.valueOf(uuid.getLeastSignificantBits())));
		buf.append(String.format("%04x", Integer.valueOf((int) (System.nanoTime() & 0xffff))));
		return buf.append(typeCode).toString();
	}

	private static boolean hasWhitespace(String s)
	{
		for (int i = 0; i < s.length(); i++) {
			if (Character.isWhitespace(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		String id = ((GUID) obj).mId;
		return (mId == null) ? id == null : mId.equals(id);
	}

	@Override
	public int hashCode()
	{
		return (mId == null) ? 0 : mId.hashCode();
	}

	/** The id itself ("null" for an invalid GUID). */
	@Override
	public String toString()
	{
		return String.valueOf(mId);
	}
}
