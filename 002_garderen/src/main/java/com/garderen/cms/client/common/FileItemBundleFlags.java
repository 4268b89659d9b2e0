package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Specifies flags for bundle property.
 * @see com.garderen.cms.client.common.FileItemBundle<br> 
 * An object of this class contains FileItemProp list that will be included in FileItemBundle.
 * 
 * <table border="1" cellspacing="1" cellpadding="1"> <tr>
 * <th bgcolor="lightgrey">Property Name</th> <th
 * bgcolor="lightgrey">Property Type</th> <th
 * bgcolor="lightgrey">Description</th> </tr> <tr>
 * <td>FileItemProp.<a href="FileItemProp.html#PLACEMENT_PATH">PLACEMENT_PATH</a></td> <td>String</td> <td>The placement path of this FileItem.</td> </tr> <tr>
 * <td>FileItemProp.<a href="FileItemProp.html#FILE_SOURCE_ID">FILE_SOURCE_ID</a></td> <td>ObjectId</td> <td>The id of the FileSource object. </td> </tr> <tr>
 * <td>FileItemProp.<a href="FileItemProp.html#FILE_MOD_TIME">FILE_MOD_TIME</a></td> <td>Date</td> <td>The time when the underlying file was last modified. </td> </tr> <tr>
 * <td>FileItemProp.<a href="FileItemProp.html#FILE_SIZE">FILE_SIZE</a></td> <td>long</td> <td>The size of the underlying file.</td> </tr> 
 * </table>
 */

public class FileItemBundleFlags extends ProjectItemBundleFlags implements ITranslatableJavaBean {
	/**
	 * One bit per FileItemProp value: PROP_COUNT is 31 + 1 = 32 bits, all clear.
	 */
	public FileItemBundleFlags() {
		super(FileItemProp.PROP_COUNT, 0);
	}

	/**
	 * The bits are passed to the superclass as given, and it may reject them with
	 * VgnIllegalArgumentException.
	 */
	public FileItemBundleFlags(int bits) throws VgnIllegalArgumentException {
		super(FileItemProp.PROP_COUNT, bits);
	}

	public FileItemBundleFlags(int[] bits) throws VgnIllegalArgumentException {
		super(FileItemProp.PROP_COUNT, bits);
	}

	/**
	 * These let a subclass pass a bit count other than FileItemProp.PROP_COUNT.
	 */
	protected FileItemBundleFlags(int count, int bits) throws VgnIllegalArgumentException {
		super(count, bits);
	}

	protected FileItemBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException {
		super(count, bits);
	}

	/**
	 * Checks whether this object has FileItemProp.PLACEMENT_PATH bit set.
	 */
	public boolean hasPlacementPath() {
		return isSet(FileItemProp.PLACEMENT_PATH);
	}

	/**
	 * Sets FileItemProp.PLACEMENT_PATH bit.
	 */
	public void setPlacementPath() {
		set(FileItemProp.PLACEMENT_PATH);
	}

	/**
	 * Clears FileItemProp.PLACEMENT_PATH bit.
	 */
	public void clearPlacementPath() {
		clear(FileItemProp.PLACEMENT_PATH);
	}

	/**
	 * Checks whether this object has FileItemProp.FILE_SOURCE_ID bit set.
	 */
	public boolean hasFileSourceId() {
		return isSet(FileItemProp.FILE_SOURCE_ID);
	}

	/**
	 * Sets FileItemProp.FILE_SOURCE_ID bit.
	 */
	public void setFileSourceId() {
		set(FileItemProp.FILE_SOURCE_ID);
	}

	/**
	 * Clears FileItemProp.FILE_SOURCE_ID bit.
	 */
	public void clearFileSourceId() {
		clear(FileItemProp.FILE_SOURCE_ID);
	}

	/**
	 * Checks whether this object has FileItemProp.FILE_MOD_TIME bit set.
	 */
	public boolean hasFileModTime() {
		return isSet(FileItemProp.FILE_MOD_TIME);
	}

	/**
	 * Sets FileItemProp.FILE_MOD_TIME bit.
	 */
	public void setFileModTime() {
		set(FileItemProp.FILE_MOD_TIME);
	}

	/**
	 * Clears FileItemProp.FILE_MOD_TIME bit.
	 */
	public void clearFileModTime() {
		clear(FileItemProp.FILE_MOD_TIME);
	}

	/**
	 * Checks whether this object has FileItemProp.FILE_SIZE bit set.
	 */
	public boolean hasFileSize() {
		return isSet(FileItemProp.FILE_SIZE);
	}

	/**
	 * Sets FileItemProp.FILE_SIZE bit.
	 */
	public void setFileSize() {
		set(FileItemProp.FILE_SIZE);
	}

	/**
	 * Clears FileItemProp.FILE_SIZE bit.
	 */
	public void clearFileSize() {
		clear(FileItemProp.FILE_SIZE);
	}

	/**
	 * Lists the names of set bits in ascending value order, separated by commas. For example, with
	 * bits 28 and 31 set this gives "placementPath,fileSize". With no bits set it gives an empty
	 * string.
	 */
	public String toNames() {
		StringBuilder buf = new StringBuilder(256);
		// The bound is inclusive because MAX_VAL (31) is itself a valid property.
		for (int i = 0; i <= FileItemProp.MAX_VAL; i++) {
			if (getFlagBit(i)) {
				// A comma is written only before the second and later names, so there is no
				// leading or trailing comma.
				if (buf.length() > 0)
					buf.append(',');
				buf.append(FileItemProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}

}
