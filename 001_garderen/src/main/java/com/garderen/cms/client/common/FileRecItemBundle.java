/*
 * Holds the four file-specific fields of a record item bundle, namely placement path, source id,
 * modification time and size, alongside the fields managed by RecordItemBundle. Presence of each
 * field is tracked in the shared _flags bit set, not by null. Setters store the value and set its
 * bit, removers clear the bit, and getters throw VgnIllegalStateException when the bit is off. The
 * generic get, set and remove dispatch on the property's number, handling 33 to 36 here and
 * passing every other number to the superclass.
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

public class FileRecItemBundle extends RecordItemBundle
    implements Serializable, ITranslatableBundle
{

        /**
         * Starts with a flag set whose initial bits are zero, so none of the file fields counts as
         * present until its setter runs.
         */
        public FileRecItemBundle()
        {
            super(new FileRecItemBundleFlags());
        }

        public FileRecItemBundle(FileRecItemBundleFlags flags)
        {
            super(flags);
        }

        /**
         * The property must be an EnumObject or the cast throws ClassCastException; the size comes
         * back boxed as a Long, and an absent field throws from its getter rather than returning
         * null.
         */
        public Object get(IObjectProp prop)
        {
            switch(((EnumObject)prop).getValue())
            {
        case 33:
                    return getPlacementPath();

        case 34:
                    return getFileSourceId();

        case 35:
                    return getFileModTime();

        case 36:
                    return new Long(getFileSize());
            }
            return super.get(prop);
        }

        /**
         * The value must already have the field's type: a wrong type throws ClassCastException,
         * and for size a null value throws NullPointerException when it is unboxed.
         */
        public void set(IObjectProp prop, Object val)
        {
            switch(((EnumObject)prop).getValue())
            {

        case 33:
                    setPlacementPath((String)val);
                    break;

        case 34:
                    setFileSourceId((ObjectId)val);
                    break;

        case 35:
                    setFileModTime((Date)val);
                    break;

        case 36:
                    setFileSize(((Long)val).longValue());
                    break;

                default:
                        super.set(prop, val);
                        break;
        }
    }

        public void remove(IObjectProp prop)
        {
                switch(((EnumObject)prop).getValue())
                {

                case 33:
                        removePlacementPath();
                        break;

                case 34:
                        removeFileSourceId();
                        break;

                case 35:
                        removeFileModTime();
                        break;

                case 36:
                        removeFileSize();
                        break;

                default:
                        super.remove(prop);
                        break;
                }
        }

        /**
         * Lets the superclass turn a number back into a property using FileRecItemProp, so the
         * numbers dispatched in get, set and remove follow that numbering, not FileItemProp's,
         * where placement path is 30.
         */
        protected IObjectProp getPropInstance(int val)
        {
                return FileRecItemProp.getInstance(val);
        }

        public boolean hasPlacementPath()
        {
                return has(FileRecItemProp.PLACEMENT_PATH);
        }

        public String getPlacementPath()
        {
                if(!hasPlacementPath())
                {
                    MsgObject mo = VgnUtilMsg.getMsgObject("41", "placementPath");
                    throw new VgnIllegalStateException(mo);
                }
                return placementPath;
        }

        public void setPlacementPath(String val)
        {
                // The path is stored after Path.normalize, so getPlacementPath can return a
                // different string from the one passed in.
                placementPath = Path.normalize(val);
                _flags.set(FileRecItemProp.PLACEMENT_PATH);
        }

        public void removePlacementPath()
        {
                placementPath = null;
                _flags.clear(FileRecItemProp.PLACEMENT_PATH);
        }

        public boolean hasFileSourceId()
        {
                return has(FileRecItemProp.FILE_SOURCE_ID);
        }

        public ObjectId getFileSourceId()
        {
                if(!hasFileSourceId())
                {
                    MsgObject mo = VgnUtilMsg.getMsgObject("41", "fileSourceId");
                    throw new VgnIllegalStateException(mo);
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

        public boolean hasFileModTime()
        {
                return has(FileRecItemProp.FILE_MOD_TIME);
        }

        public Date getFileModTime()
        {
                if(!hasFileModTime())
                {
                    MsgObject mo = VgnUtilMsg.getMsgObject("41", "fileModTime");
                    throw new VgnIllegalStateException(mo);
                }
                return fileModTime;
        }

        public void setFileModTime(Date val)
        {
                fileModTime = val;
                _flags.set(FileRecItemProp.FILE_MOD_TIME);
        }

        public void removeFileModTime()
        {
                fileModTime = null;
                _flags.clear(FileRecItemProp.FILE_MOD_TIME);
        }

        public boolean hasFileSize()
        {
                return has(FileRecItemProp.FILE_SIZE);
        }

        public long getFileSize()
        {
                if(!hasFileSize())
                {
                    MsgObject mo = VgnUtilMsg.getMsgObject("41", "fileSize");
                    throw new VgnIllegalStateException(mo);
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
                // The long field keeps its old number; only the cleared bit marks it absent, and
                // getFileSize refuses to return it while the bit is off.
                _flags.clear(FileRecItemProp.FILE_SIZE);
        }

        private String placementPath;
        private ObjectId fileSourceId;
        private Date fileModTime;
        /**
         * A primitive cannot be null, so whether a size is present depends only on its flag bit.
         */
        private long fileSize;
}
