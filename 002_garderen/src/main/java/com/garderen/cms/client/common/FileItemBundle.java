/*
 * Holds the four file-specific properties of a project item (placement path, file source id, file
 * modification time and file size) and tracks which of them are present. Each property has a
 * has/get/set/remove group: set stores the value and sets its bit in the inherited _flags, remove
 * clears that bit, and get throws VgnIllegalStateException unless has reports the property. The
 * generic get, set and remove switch on the property's int value from FileItemProp, handle values
 * 28 to 31 here, and pass every other value to ProjectItemBundle.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

public class FileItemBundle extends ProjectItemBundle implements Serializable, ITranslatableBundle {
	private String placementPath;
	private ObjectId fileSourceId;
	private Date fileModTime;
	private long fileSize;
	public FileItemBundle() {
		super(new FileItemBundleFlags());
	}

	public FileItemBundle(FileItemBundleFlags flags) {
		super(flags);
	}

	/**
	 * Gets property value.
	 * 
	 * <table border="1" cellspacing="1" cellpadding="1"> <tr>
	 * <th bgcolor="lightgrey">Property</th> <th
	 * bgcolor="lightgrey">Return Type</th> </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#PLACEMENT_PATH">PLACEMENT_PATH</a></td> <td>String</td> </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#FILE_SOURCE_ID">FILE_SOURCE_ID</a></td> <td>ObjectId</td> </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#FILE_MOD_TIME">FILE_MOD_TIME</a></td> <td>Date</td> </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#FILE_SIZE">FILE_SIZE</a></td> <td>Long</td> </tr> </table>
	 * 
	 */
	public Object get(IObjectProp prop) {
		// Casting to EnumObject throws ClassCastException for a property that is not an
		// EnumObject; FILE_MOD_TIME, with value 30, lands on the third case.
		switch (((EnumObject) prop).getValue()) {
			case FileItemProp.PLACEMENT_PATH_VAL:
				return getPlacementPath();
			case FileItemProp.FILE_SOURCE_ID_VAL:
				return getFileSourceId();
			case FileItemProp.FILE_MOD_TIME_VAL:
				return getFileModTime();
			case FileItemProp.FILE_SIZE_VAL:
				// The primitive size is boxed so that every branch can return Object, matching the
				// Long type listed above.
				return new Long(getFileSize());
			default:
				// Values 0 to 27 reach this branch and are resolved by the superclass.
				return super.get(prop);
		}
	}

	/**
	 * Sets property value.
	 * 
	 * <table border="1" cellspacing="1" cellpadding="1"> <tr>
	 * <th bgcolor="lightgrey">Property</th> <th
	 * bgcolor="lightgrey">Set Value Type</th> </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#PLACEMENT_PATH">PLACEMENT_PATH</a></td> <td>String</td>
	 * </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#FILE_SOURCE_ID">FILE_SOURCE_ID</a></td> <td>ObjectId</td>
	 * </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#FILE_MOD_TIME">FILE_MOD_TIME</a></td> <td>Date</td>
	 * </tr> <tr>
	 * <td>FileItemProp.<a href="FileItemProp.html#FILE_SIZE">FILE_SIZE</a></td> <td>Long</td> </tr> 
	 * </table>
	 * 
	 */

	public void set(IObjectProp prop, Object val) {
		switch (((EnumObject) prop).getValue()) {
			case FileItemProp.PLACEMENT_PATH_VAL:
				setPlacementPath((String) val);
				break;
			case FileItemProp.FILE_SOURCE_ID_VAL:
				setFileSourceId((ObjectId) val);
				break;
			case FileItemProp.FILE_MOD_TIME_VAL:
				setFileModTime((Date) val);
				break;
			case FileItemProp.FILE_SIZE_VAL:
				// A value that is not a Long throws ClassCastException, and a null value throws
				// NullPointerException on unboxing, both before the flag is touched.
				setFileSize(((Long) val).longValue());
				break;
			default:
				super.set(prop, val);
				break;
		}
	}

	public void remove(IObjectProp prop) {
		switch (((EnumObject) prop).getValue()) {
			case FileItemProp.PLACEMENT_PATH_VAL:
				removePlacementPath();
				break;
			case FileItemProp.FILE_SOURCE_ID_VAL:
				removeFileSourceId();
				break;
			case FileItemProp.FILE_MOD_TIME_VAL:
				removeFileModTime();
				break;
			case FileItemProp.FILE_SIZE_VAL:
				removeFileSize();
				break;
			default:
				super.remove(prop);
				break;
		}
	}

	/**
	 * Lets inherited code turn a stored int back into a FileItemProp; a value outside 0 to 31
	 * makes getInstance throw VgnIllegalArgumentException.
	 */
	protected IObjectProp getPropInstance(int val) {
		return FileItemProp.getInstance(val);
	}

	public boolean hasPlacementPath() {
		return has(FileItemProp.PLACEMENT_PATH);
	}

	public String getPlacementPath() {
		// Presence is judged by the flag rather than by the field, so this throws whenever the bit
		// is clear, whatever the field holds.
		if (!hasPlacementPath()) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "placementPath");
			throw new VgnIllegalStateException(mo);
		}
		return placementPath;
	}

	public void setPlacementPath(String val) {
		// The stored value is the result of Path.normalize, so getPlacementPath can return a
		// string that differs from the one passed in.
		placementPath = Path.normalize(val);
		_flags.set(FileItemProp.PLACEMENT_PATH);
	}
	public void removePlacementPath() {
		placementPath = null;
		_flags.clear(FileItemProp.PLACEMENT_PATH);
	}

	public boolean hasFileSourceId() {
		return has(FileItemProp.FILE_SOURCE_ID);
	}

	public ObjectId getFileSourceId() {
		if (!hasFileSourceId()) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "fileSourceId");
			throw new VgnIllegalStateException(mo);
		}
		return fileSourceId;
	}

	public void setFileSourceId(ObjectId val) {
		// Passing null still sets the bit, so hasFileSourceId then returns true and
		// getFileSourceId returns null.
		fileSourceId = val;
		_flags.set(FileItemProp.FILE_SOURCE_ID);
	}
	public void removeFileSourceId() {
		fileSourceId = null;
		_flags.clear(FileItemProp.FILE_SOURCE_ID);
	}

	public boolean hasFileModTime() {
		return has(FileItemProp.FILE_MOD_TIME);
	}

	public Date getFileModTime() {
		if (!hasFileModTime()) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "fileModTime");
			throw new VgnIllegalStateException(mo);
		}
		return fileModTime;
	}

	public void setFileModTime(Date val) {
		fileModTime = val;
		_flags.set(FileItemProp.FILE_MOD_TIME);
	}
	public void removeFileModTime() {
		fileModTime = null;
		_flags.clear(FileItemProp.FILE_MOD_TIME);
	}

	public boolean hasFileSize() {
		return has(FileItemProp.FILE_SIZE);
	}

	public long getFileSize() {
		if (!hasFileSize()) {
			MsgObject mo = VgnUtilMsg.getMsgObject("41", "fileSize");
			throw new VgnIllegalStateException(mo);
		}
		return fileSize;
	}

	public void setFileSize(long val) {
		fileSize = val;
		_flags.set(FileItemProp.FILE_SIZE);
	}
	public void removeFileSize() {
		// Only the bit is cleared and the field keeps its number, but getFileSize throws until
		// setFileSize sets the bit again.
		_flags.clear(FileItemProp.FILE_SIZE);
	}

}
