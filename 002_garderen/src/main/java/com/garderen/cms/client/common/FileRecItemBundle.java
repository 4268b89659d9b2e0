/*
 * Holds the four file properties of a record item on top of what RecordItemBundle keeps. Each
 * value field is paired with a bit in the inherited _flags, so a property can be absent rather
 * than merely null. Setters store the value and raise the bit, removers drop it, and getters throw
 * VgnIllegalStateException while the bit is down. The generic get, set and remove route a property
 * token by its int value to these typed accessors and pass every other value to the superclass.
 */
package com.garderen.cms.client.common;

public class FileRecItemBundle extends RecordItemBundle implements java.io.Serializable, com.garderen.translate.ITranslatableBundle
{
	private java.lang.String placementPath;
	private ObjectId fileSourceId;
	private java.util.Date fileModTime;
	/**
	 * This field is primitive, so it cannot mark absence itself; only the FILE_SIZE flag bit tells
	 * whether it holds a real size.
	 */
	private long fileSize;

	public FileRecItemBundle()
	{
		// Starts from a fresh FileRecItemBundleFlags built with bits 0 and sized by
		// FileRecItemProp.getPropCount(), so every token from 0 to 34 has a bit.
		super(new FileRecItemBundleFlags());
	}

	public FileRecItemBundle(FileRecItemBundleFlags flags)
	{
		super(flags);
	}

	public Object get(com.garderen.util.IObjectProp prop)
	{
		// The cast throws ClassCastException for a token that is not an EnumObject. Values 31 to
		// 34 are served here, and any other value, such as the record tokens 0 to 30, goes to the
		// superclass.
		switch (((com.garderen.util.EnumObject)prop).getValue())
		{
			case FileRecItemProp.PLACEMENT_PATH_VAL:     return getPlacementPath();
			case FileRecItemProp.FILE_SOURCE_ID_VAL:     return getFileSourceId();
			case FileRecItemProp.FILE_MOD_TIME_VAL:      return getFileModTime();
			// The long is boxed to fit the Object return type; an unset size throws from
			// getFileSize instead of returning 0.
			case FileRecItemProp.FILE_SIZE_VAL:          return new Long(getFileSize());
			default:                                     return super.get(prop);
		}
	}

	public void set(com.garderen.util.IObjectProp prop, Object val)
	{
		switch (((com.garderen.util.EnumObject)prop).getValue())
		{
			case FileRecItemProp.PLACEMENT_PATH_VAL:     setPlacementPath((String)val); break;
			case FileRecItemProp.FILE_SOURCE_ID_VAL:     setFileSourceId((ObjectId)val); break;
			case FileRecItemProp.FILE_MOD_TIME_VAL:      setFileModTime((java.util.Date)val); break;
			// The value must be a Long. A null here throws NullPointerException on unboxing, and
			// any other type throws ClassCastException.
			case FileRecItemProp.FILE_SIZE_VAL:          setFileSize(((Long)val).longValue()); break;
			default:                                     super.set(prop, val); break;
		}
	}

	public void remove(com.garderen.util.IObjectProp prop)
	{
		switch (((com.garderen.util.EnumObject)prop).getValue())
		{
			case FileRecItemProp.PLACEMENT_PATH_VAL:     removePlacementPath(); break;
			case FileRecItemProp.FILE_SOURCE_ID_VAL:     removeFileSourceId(); break;
			case FileRecItemProp.FILE_MOD_TIME_VAL:      removeFileModTime(); break;
			case FileRecItemProp.FILE_SIZE_VAL:          removeFileSize(); break;
			default:                                     super.remove(prop); break;
		}
	}

	protected com.garderen.util.IObjectProp getPropInstance(int val)
	{
		// Maps a stored int back to its shared token; values outside 0 to 34 raise
		// VgnIllegalArgumentException.
		return FileRecItemProp.getInstance(val);
	}

	/**
	 * has placementPath?
	 */
	public boolean hasPlacementPath()
	{
		return has(FileRecItemProp.PLACEMENT_PATH);
	}

	public String getPlacementPath()
	{
		if (!hasPlacementPath())
		{
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "placementPath");
		throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return placementPath;
	}

	public void setPlacementPath(String val)
	{
		// The path is normalized before it is stored, so getPlacementPath may return a different
		// string from the one passed in.
		placementPath = com.garderen.util.Path.normalize(val);
		_flags.set(FileRecItemProp.PLACEMENT_PATH);
	}

	public void removePlacementPath()
	{
		placementPath = null;
		_flags.clear(FileRecItemProp.PLACEMENT_PATH);
	}

	/**
	 * has fileSourceId?
	 */
	public boolean hasFileSourceId()
	{
		return has(FileRecItemProp.FILE_SOURCE_ID);
	}

	public ObjectId getFileSourceId()
	{
		if (!hasFileSourceId())
		{
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "fileSourceId");
		throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return fileSourceId;
	}

	public void setFileSourceId(ObjectId val)
	{
		fileSourceId = val;
		_flags.set(FileRecItemProp.FILE_SOURCE_ID);
	}

	public void removeFileSourceId()
	{
		fileSourceId = null;
		_flags.clear(FileRecItemProp.FILE_SOURCE_ID);
	}

	/**
	 * has fileModTime?
	 */
	public boolean hasFileModTime()
	{
		return has(FileRecItemProp.FILE_MOD_TIME);
	}

	public java.util.Date getFileModTime()
	{
		if (!hasFileModTime())
		{
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "fileModTime");
		throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return fileModTime;
	}

	public void setFileModTime(java.util.Date val)
	{
		fileModTime = val;
		_flags.set(FileRecItemProp.FILE_MOD_TIME);
	}

	public void removeFileModTime()
	{
		fileModTime = null;
		_flags.clear(FileRecItemProp.FILE_MOD_TIME);
	}

	/**
	 * has fileSize?
	 */
	public boolean hasFileSize()
	{
		return has(FileRecItemProp.FILE_SIZE);
	}

	public long getFileSize()
	{
		if (!hasFileSize())
		{
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "fileSize");
		throw new com.garderen.util.VgnIllegalStateException(mo);
		}
		return fileSize;
	}

	public void setFileSize(long val)
	{
		fileSize = val;
		_flags.set(FileRecItemProp.FILE_SIZE);
	}

	public void removeFileSize()
	{
		// Only the flag is cleared. The old long stays in the field, but getFileSize throws until
		// setFileSize runs again.
		_flags.clear(FileRecItemProp.FILE_SIZE);
	}
}
