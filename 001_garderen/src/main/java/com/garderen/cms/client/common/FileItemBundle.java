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

/**
 * This class holds the values for different attributes of the given <code>FileItem</code>.
 */
@SuppressWarnings("serial")
public class FileItemBundle extends ProjectItemBundle implements Serializable, ITranslatableBundle
{
    // private attributes:
    private String placementPath;
    /**
     * Whether a value is present is tracked by the bundle flags, not by these fields being null.
     */
    private ObjectId fileSourceId;
    private Date fileModTime;
    private long fileSize;

    /**
     * Constructor.
     */
    public
    FileItemBundle()
    {
      // The default flags object is sized for every FileItemProp value.
      super(new FileItemBundleFlags());
    }

    /**
     * Constructor.
     */
    public
    FileItemBundle(FileItemBundleFlags flags)
    {
      super(flags);
    }

    /**
     * Obtains the value of a property specified by a prop.
     *
     * @param prop prop.
     *
     * @return value.
     */
    public
    Object get(IObjectProp prop)
    {
      // prop must be an EnumObject, or the cast throws ClassCastException. Codes 30 to 33 must
      // match the FileItemProp values used in the has/set/clear calls below. Any other code is
      // handled by ProjectItemBundle.
      switch (((EnumObject)prop).getValue())
      {
        case 30: // placement path
          return getPlacementPath();
        case 31: // file source id
          return getFileSourceId();
        case 32: // file mod time
          return getFileModTime();
        case 33: // file size
          // The size is boxed as a Long. set() expects a Long for code 33 in return.
          return new Long(getFileSize());
        default:
          // Like the typed getters, a property that is not set throws VgnIllegalStateException
          // rather than returning null.
          return super.get(prop);
      }
    }

    /**
     * Set the value of a specified property.
     *
     * @param prop prop.
     */
    public
    void set(IObjectProp prop, Object val)
    {
      switch (((EnumObject)prop).getValue())
      {
        case 30: // placement path
          // Values are cast to the property's type, so a wrong type throws ClassCastException. A
          // null for code 33 fails when it is unboxed.
          setPlacementPath((String)val);
          break;
        case 31: // file source id
          setFileSourceId((ObjectId)val);
          break;
        case 32: // file mod time
          setFileModTime((Date)val);
          break;
        case 33: // file size
          setFileSize(((Long)val).longValue());
          break;
        default:
          super.set(prop, val);
          break;
      }
    }

    /**
     * Removes the given file item attribute.
     *
     * @param prop
     */
    public
    void remove(IObjectProp prop)
    {
      switch (((EnumObject)prop).getValue())
      {
        case 30: // placement path
          removePlacementPath();
          break;
        case 31: // file source id
          removeFileSourceId();
          break;
        case 32: // file mod time
          removeFileModTime();
          break;
        case 33: // file size
          removeFileSize();
          break;
        default:
          super.remove(prop);
          break;
      }
    }

    /**
     * Returns a particular representation of this property.
     *
     * @param val value.
     *
     * @return object prop value.
     */
    protected
    IObjectProp
    getPropInstance(int val)
    {
      return FileItemProp.getInstance(val);
    }

    /**
     * Checks whether the file item has placement path value.
     *
     * @return true if it has placement path value.
     */
    public
    boolean hasPlacementPath()
    {
      return this.has(FileItemProp.PLACEMENT_PATH);
    }

    /**
     * Obtains the placement path of the given file item.
     *
     * @return placement path.
     *
     * @exception VgnIllegalStateException When this bundle state is invalid.
     */
    public
    String
    getPlacementPath()
    {
        // Only the flag is checked. After setFileSourceId(null), the getter returns null, while a
        // value never set throws.
        if (!this.hasPlacementPath())
        {
            final MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "placementPath");
            throw new VgnIllegalStateException(mo);
        }
        return this.placementPath;
    }

    /**
     * Sets the placement path for the given value.
     *
     * @param val value.
     */
    public
    void
    setPlacementPath(String val)
    {
        // The path is stored normalized, so the getter may return a different string than the one
        // passed in.
        this.placementPath = Path.normalize(val);
        _flags.set(FileItemProp.PLACEMENT_PATH);
    }

    /**
     * Removes the placement path value.
     */
    public
    void removePlacementPath()
    {
      // Both the value and its flag are cleared, so has and get report it as absent.
      this.placementPath = null;
      _flags.clear(FileItemProp.PLACEMENT_PATH);
    }

    /**
     * Checks whether the file item has file source ID value.
     *
     * @return true if it has file source ID value.
     */
    public
    boolean hasFileSourceId()
    {
      return this.has(FileItemProp.FILE_SOURCE_ID);
    }

    /**
     * Obtains the file source ID of the given file item.
     *
     * @return file source ID.
     *
     * @exception VgnIllegalStateException When this bundle state is invalid.
     */
    public
    ObjectId
    getFileSourceId()
    {
        if (!this.hasFileSourceId())
        {
            final MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "fileSourceId");
            throw new VgnIllegalStateException(mo);
        }
        return this.fileSourceId;
    }

    /**
     * Sets the file source ID for the given value.
     *
     * @param val value.
     */
    public
    void
    setFileSourceId(ObjectId val)
    {
        this.fileSourceId = val;
        _flags.set(FileItemProp.FILE_SOURCE_ID);
    }

    /**
     * Removes the file source ID value.
     */
    public
    void removeFileSourceId()
    {
      this.fileSourceId = null;
      _flags.clear(FileItemProp.FILE_SOURCE_ID);
    }

    /**
     * Checks whether the file item has last modified time value.
     *
     * @return true if it has last modified time value.
     */
    public
    boolean hasFileModTime()
    {
      return this.has(FileItemProp.FILE_MOD_TIME);
    }

    /**
     * Obtains the last modified time of the given file item.
     *
     * @return last modified time.
     *
     * @exception VgnIllegalStateException When this bundle state is invalid.
     */
    public
    Date
    getFileModTime()
    {
        if (!this.hasFileModTime())
        {
            final MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "fileModTime");
            throw new VgnIllegalStateException(mo);
        }
        return this.fileModTime;
    }

    /**
     * Sets the last modified time for the given value.
     *
     * @param val value.
     */
    public
    void
    setFileModTime(Date val)
    {
        this.fileModTime = val;
        _flags.set(FileItemProp.FILE_MOD_TIME);
    }

    /**
     * Removes the last modified time value.
     */
    public
    void removeFileModTime()
    {
      this.fileModTime = null;
      _flags.clear(FileItemProp.FILE_MOD_TIME);
    }

    /**
     * Checks whether the file item has size value.
     *
     * @return true if it has size  value.
     */
    public
    boolean hasFileSize()
    {
      return this.has(FileItemProp.FILE_SIZE);
    }

    /**
     * Obtains the size of the given file item.
     *
     * @return size.
     *
     * @exception VgnIllegalStateException When this bundle state is invalid.
     */
    public
    long
    getFileSize()
    {
        if (!this.hasFileSize())
        {
            final MsgObject mo = VgnUtilMsg.getMsgObject("41",
                    "fileSize");
            throw new VgnIllegalStateException(mo);
        }
        return this.fileSize;
    }

    /**
     * Sets the size for the given value.
     *
     * @param val value.
     */
    public
    void
    setFileSize(long val)
    {
        // Any long is accepted, including zero and negative values.
        this.fileSize = val;
        _flags.set(FileItemProp.FILE_SIZE);
    }

	/**
	 * Removes the size value.
	 */
	public
	void removeFileSize()
    {
		// Only the flag is cleared. The old size stays in the field but cannot be read until
		// setFileSize is called again.
		_flags.clear(FileItemProp.FILE_SIZE);
	}
}
