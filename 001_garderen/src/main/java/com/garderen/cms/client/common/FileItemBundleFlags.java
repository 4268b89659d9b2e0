package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * This <code>FileItemBundleFlags</code> class is a <code>ProjectItemBundleFlags</code> that hold flags to indicate the
 * existence of various attributes of the <code>FileItemBundle</code>.
 */
public class FileItemBundleFlags extends ProjectItemBundleFlags implements ITranslatableJavaBean
{
    // constructors
  	/**
	 * Constructor.
	 */
	public 
	FileItemBundleFlags()
   	{
        // 34 flags cover FileItemProp values 0 to 33, including the file-specific 30 to 33. This
        // count must agree with the loop bound in toNames.
        super(34, 0);
	}
  
	/**
	 * Constructor.
	 */
	public 
	FileItemBundleFlags(int bits) throws VgnIllegalArgumentException
   	{
        // bits gives the initial set of present properties for the 34 flags.
        super(34, bits);
	}

	/**
	 * Constructor.
	 */
	public 
	FileItemBundleFlags(int[] bits) throws VgnIllegalArgumentException
	{
        super(34, bits);
	}

	/**
	 * Constructor.
	 */
	protected 
	FileItemBundleFlags(int count, int bits) throws VgnIllegalArgumentException
    {
        // Subclasses can pass a larger count for properties beyond 33.
        super(count, bits);
 	}

	/**
	 * Constructor.
	 */
	protected 
	FileItemBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException
    {
        super(count, bits);
	}

	// PLACEMENT_PATH:
	
	/**
	 * If this method returns true, there is something stored in the 
	 * placementPath field of this object.
	 * 
	 * @return	  Test returning boolean value is true or false.
	 */
	public boolean hasPlacementPath()
	{
		return isSet(FileItemProp.PLACEMENT_PATH);
	}
	
	/**
	 * Marks the placement path as present.
	 */
	public void setPlacementPath()
	{
		set(FileItemProp.PLACEMENT_PATH);
	}
	
	/**
	 * Clear the present placement path.
	 */
	public void clearPlacementPath()
	{
		clear(FileItemProp.PLACEMENT_PATH);
	}

	// FILE_SOURCE_ID:

	/**
	 * If this method returns true, there is something stored in the 
	 * fileSourceId field of this object.
	 * 
	 * @return	  Test returning boolean value is true or false.
	 */
	public boolean hasFileSourceId()
	{
		return isSet(FileItemProp.FILE_SOURCE_ID);
	}
	
	/**
	 * Marks the fileSourceId as present.
	 */
	public void setFileSourceId()
	{
		set(FileItemProp.FILE_SOURCE_ID);
	}
	
	/**
	 * Clear the preset file source id.
	 */
	public void clearFileSourceId()
	{
		clear(FileItemProp.FILE_SOURCE_ID);
	}

	// FILE_MOD_TIME:

	/**
	 * If this method returns true, there is something stored in the 
	 * fileModTime field of this object.
	 * 
	 * @return	  Test returning boolean value is true or false.
	 */
	public boolean hasFileModTime()
	{
		return isSet(FileItemProp.FILE_MOD_TIME);
	}
	
	/**
	 * Marks the fileModTime as present.
	 */
	public void setFileModTime()
	{
		set(FileItemProp.FILE_MOD_TIME);
	}
	
	/**
	 * Clear the present file modtime.
	 */
	public void clearFileModTime()
	{
		clear(FileItemProp.FILE_MOD_TIME);
	}

	// FILE_SIZE:

	/**
	 * If this method returns true, there is something stored in the 
	 * fileSize field of this object.
	 * 
	 * @return	  Test returning boolean value is true or false.
	 */
	public boolean hasFileSize()
	{
		return isSet(FileItemProp.FILE_SIZE);
	}
	
	/**
	 * Marks the fileSize as present.
	 */
	public void setFileSize()
	{
		set(FileItemProp.FILE_SIZE);
	}
	
	/**
	 * Clear the present file size.
	 */
	public void clearFileSize()
	{
		clear(FileItemProp.FILE_SIZE);
	}

	/**
	 * Obtains a String of flags indicating properties that are set, separated by ','.
	 * 
	 * @return names of the properties that are set.
	 */
	public String toNames()
	{
		StringBuilder buf = new StringBuilder(256);
		// The bound 0 to 33 is fixed. Flags above 33 in a subclass with a larger count are never
		// listed.
		for(int i = 0; i <= 33; i++)
		{
			if (getFlagBit(i))
			{
				// A comma goes before every name but the first. The result is "" when nothing is
				// set, and it never has a trailing comma.
				if(buf.length() > 0)
				{
					buf.append(',');
				}
				buf.append(FileItemProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}
}
