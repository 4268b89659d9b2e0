/*
 * Flag set sized for item bundles at 27 bits, indices 0 to 26, with helpers for the
 * OBJECT_GROUP_ID bit and a method that lists the set bits by prop name.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class CMSObjectGroupItemBundleFlags extends CMSObjectBundleFlags implements ITranslatableJavaBean  {


    /**
     * Public constructors fix the count at 27 and take the initial bits as one int or an int
     * array; the protected ones pass a count chosen by the caller through.
     */
    public CMSObjectGroupItemBundleFlags()  { super(27, 0); }  // constructor
    public CMSObjectGroupItemBundleFlags(int bits) throws VgnIllegalArgumentException {
        super(27, bits);
    }  // constructor
    public CMSObjectGroupItemBundleFlags(int[] bits) throws VgnIllegalArgumentException {
        super(27, bits);
    }  // constructor

    protected CMSObjectGroupItemBundleFlags(int count, int bits)
            throws VgnIllegalArgumentException {
        super(count, bits);
    }  // protected constructor

    protected CMSObjectGroupItemBundleFlags(int count, int[] bits)
            throws VgnIllegalArgumentException {
        super(count, bits);
    }  // protected constructor


    public boolean hasObjectGroupId() {
        return isSet(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }  // hasObjectGroupId
    public void setObjectGroupId() {
        set(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }  // setObjectGroupId
    public void clearObjectGroupId() {
        clear(CMSObjectGroupItemProp.OBJECT_GROUP_ID);
    }  // clearObjectGroupId



    public String toNames() {
        StringBuilder buf = new StringBuilder(256);
        // Visits bits 0 to 26 in ascending order and joins the names of the set bits with commas;
        // a set with only bit 26 yields one name with no comma, and an empty set yields an empty
        // string.
        for ( int i = 0;  i <= 26;  i++)  {
            if (getFlagBit(i)) {
                if (buf.length() > 0)  buf.append(',');
                buf.append(CMSObjectGroupItemProp.getInstance(i).toString());
            }  // if has bit
        }  // loop for each bit
        return buf.toString();
    }  // toNames




}
