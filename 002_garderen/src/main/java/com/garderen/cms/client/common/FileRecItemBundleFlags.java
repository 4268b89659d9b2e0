/*
 * Tracks which FileRecItem properties are present, as one flag bit per FileRecItemProp value.
 * Named has, set and clear methods for the four file properties sit on top of the bit handling in
 * RecordItemBundleFlags, and toNames turns the set bits back into property names.
 */
package com.garderen.cms.client.common;

public class FileRecItemBundleFlags extends RecordItemBundleFlags implements com.garderen.translate.ITranslatableJavaBean
{
	public FileRecItemBundleFlags()
	{
		// Sized to 35 bits, one per token value from 0 to 34, with the bits argument 0.
		super(FileRecItemProp.getPropCount(), 0);
	}

	public FileRecItemBundleFlags(int bits)
		throws com.garderen.util.VgnIllegalArgumentException
	{
		super(FileRecItemProp.getPropCount(), bits);
	}

	public FileRecItemBundleFlags(int bits[])
		throws com.garderen.util.VgnIllegalArgumentException
	{
		super(FileRecItemProp.getPropCount(), bits);
	}

	/**
	 * Lets a subclass supply its own property count instead of the 35 used by the public
	 * constructors.
	 */
	protected FileRecItemBundleFlags(int propCount, int bits)
		throws com.garderen.util.VgnIllegalArgumentException
	{
		super(propCount, bits);
	}

	protected FileRecItemBundleFlags(int propCount, int bits[])
		throws com.garderen.util.VgnIllegalArgumentException
	{
		super(propCount, bits);
	}

	/**
	 * has placementPath?
	 */
	public boolean hasPlacementPath()
	{
		return isSet(FileRecItemProp.PLACEMENT_PATH);
	}

	public void setPlacementPath()
	{
		set(FileRecItemProp.PLACEMENT_PATH);
	}

	public void clearPlacementPath()
	{
		clear(FileRecItemProp.PLACEMENT_PATH);
	}

	/**
	 * has fileSourceId?
	 */
	public boolean hasFileSourceId()
	{
		return isSet(FileRecItemProp.FILE_SOURCE_ID);
	}

	public void setFileSourceId()
	{
		set(FileRecItemProp.FILE_SOURCE_ID);
	}

	public void clearFileSourceId()
	{
		clear(FileRecItemProp.FILE_SOURCE_ID);
	}

	/**
	 * has fileModTime?
	 */
	public boolean hasFileModTime()
	{
		return isSet(FileRecItemProp.FILE_MOD_TIME);
	}

	public void setFileModTime()
	{
		set(FileRecItemProp.FILE_MOD_TIME);
	}

	public void clearFileModTime()
	{
		clear(FileRecItemProp.FILE_MOD_TIME);
	}

	/**
	 * has fileSize?
	 */
	public boolean hasFileSize()
	{
		return isSet(FileRecItemProp.FILE_SIZE);
	}

	public void setFileSize()
	{
		set(FileRecItemProp.FILE_SIZE);
	}

	public void clearFileSize()
	{
		clear(FileRecItemProp.FILE_SIZE);
	}

	public String toNames()
	{
		StringBuilder buf = new StringBuilder(256);
		// Walks every index up to MAX_VAL inclusive. With bits 31 and 34 set, the result is
		// "placementPath,fileSize"; with no bits set, it is the empty string.
		for (int i = 0; i <= FileRecItemProp.MAX_VAL; i++)
		{
			if (getFlagBit(i))
			{
				// The comma is written only before the second and later names, so the result never
				// starts or ends with one.
				if (buf.length() > 0) buf.append(',');
				buf.append(FileRecItemProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}
}
