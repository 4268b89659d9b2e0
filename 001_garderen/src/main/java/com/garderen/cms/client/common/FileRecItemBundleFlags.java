/*
 * Bit set of 37 presence flags, one per record item property number 0 through 36. It has named
 * test, set and clear helpers for the four file fields and a method that lists the set flags by
 * name. The public constructors fix the count at 37, while the protected ones let a subclass pass
 * its own count.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class FileRecItemBundleFlags extends RecordItemBundleFlags
    implements ITranslatableJavaBean
{

        public FileRecItemBundleFlags()
        {
                super(37, 0);
        }

        /**
         * Takes the initial bits as one int or, in the next constructor, an int array; the
         * superclass may reject them with VgnIllegalArgumentException.
         */
        public FileRecItemBundleFlags(int bits)
            throws VgnIllegalArgumentException
        {
                super(37, bits);
        }

        public FileRecItemBundleFlags(int bits[])
            throws VgnIllegalArgumentException
        {
                super(37, bits);
        }

        protected FileRecItemBundleFlags(int count, int bits)
            throws VgnIllegalArgumentException
        {
                super(count, bits);
        }

        protected FileRecItemBundleFlags(int count, int bits[])
            throws VgnIllegalArgumentException
        {
                super(count, bits);
        }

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

        /**
         * Walks bits 0 to 36 in order and joins the names of the set bits with commas. A comma is
         * written only once the buffer already holds a name, so two set bits give "a,b" with no
         * leading or trailing comma, and no set bits give an empty string. The loop bound must
         * match the count of 37 passed to the superclass.
         */
        public String toNames()
        {
                StringBuilder buf = new StringBuilder(256);
                for(int i = 0; i <= 36; i++)
                {
                    if(!getFlagBit(i))
                        continue;
                    if(buf.length() > 0)
                        buf.append(',');
                    buf.append(FileRecItemProp.getInstance(i).toString());
                }

                return buf.toString();
        }
}
