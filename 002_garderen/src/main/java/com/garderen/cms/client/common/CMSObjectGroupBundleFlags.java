/*
 * Flag set for group bundles with 27 bits, one for each property index from 0 through 26. Named
 * helpers read, set and clear the MEMBERSHIP_QUERY bit, and toNames lists the set bits by name.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class CMSObjectGroupBundleFlags extends CMSObjectBundleFlags implements ITranslatableJavaBean  {


    /**
     * Each public constructor fixes the count at 27; the protected ones let subclasses pass their
     * own count.
     */
    public CMSObjectGroupBundleFlags()  { super(27, 0); }  // constructor
    public CMSObjectGroupBundleFlags(int bits) throws VgnIllegalArgumentException {
        super(27, bits);
    }  // constructor
    public CMSObjectGroupBundleFlags(int[] bits) throws VgnIllegalArgumentException {
        super(27, bits);
    }  // constructor

    protected CMSObjectGroupBundleFlags(int count, int bits)
            throws VgnIllegalArgumentException {
        super(count, bits);
    }  // protected constructor

    protected CMSObjectGroupBundleFlags(int count, int[] bits)
            throws VgnIllegalArgumentException {
        super(count, bits);
    }  // protected constructor


    public boolean hasMembershipQuery() {
        return isSet(CMSObjectGroupProp.MEMBERSHIP_QUERY);
    }  // hasMembershipQuery
    public void setMembershipQuery() {
        set(CMSObjectGroupProp.MEMBERSHIP_QUERY);
    }  // setMembershipQuery
    public void clearMembershipQuery() {
        clear(CMSObjectGroupProp.MEMBERSHIP_QUERY);
    }  // clearMembershipQuery



    public String toNames() {
        StringBuilder buf = new StringBuilder(256);
        // Walks indices 0 to 26 in order and appends the prop name of each set bit, with a comma
        // only before the second and later names; bits 0 and 5 give two names joined by one comma,
        // and no set bits give an empty string.
        for ( int i = 0;  i <= 26;  i++)  {
            if (getFlagBit(i)) {
                if (buf.length() > 0)  buf.append(',');
                buf.append(CMSObjectGroupProp.getInstance(i).toString());
            }  // if has bit
        }  // loop for each bit
        return buf.toString();
    }  // toNames




}
