package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * An XMLRelation holds information about a relation, such
 * as the join columns and tables of the relation. The tables
 * as well as XMLColumns can be accessed through this class.
 */
public class XMLRelation implements Serializable {
    
    /* protected */
    protected XMLTable mLeft;

    /* protected */
    protected XMLTable mRight;

    /* protected */
    protected XMLColumn[] mLeftColumns;

    /* protected */
    protected XMLColumn[] mRightColumns;

    /* protected */
    protected boolean mIsReference;

    /* private */
    private ArrayList mRefList;

    /** for Serializable */
    static final long serialVersionUID = -1891872673074530821L;

    /**
     * Constructs a new XMLRelation with the specified 
     * parameters.
     *
     * @param left left table of this relation
     * @param lftKeys the join keys of the left table
     * @param right the right table of this relation
     * @param rhtKeys the join keys of the right table
     * @param isRef a boolean value indicating if this
     *   relation is to be traversed for references
     *
     * @exception CMSException if lftKeys and rhtKeys do
     *   not have the same length
     */
    public XMLRelation(final XMLTable left, final String[] lftKeys,
               final XMLTable right, final String[] rhtKeys, 
               final boolean isRef)
        throws CMSException
    {
        mLeft = left;
        mRight = right;

        // Checked before any column lookup so that index i always pairs a left column with a right
        // column. XMLPath relies on this pairing.
        if (lftKeys.length != rhtKeys.length) {
            MsgObject mo = SDaoMsg.getMsgObject("2", 
                    left.getFullName(), right.getFullName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        mLeftColumns = new XMLColumn[lftKeys.length];
        mRightColumns = new XMLColumn[rhtKeys.length];
        // Columns are resolved once, here, and pair i joins left column i to right column i. Empty
        // key arrays are accepted and produce no join condition.
        for (int i = 0; i < lftKeys.length; ++i) {
            mLeftColumns[i] = mLeft.getColumn(lftKeys[i]);
            mRightColumns[i] = mRight.getColumn(rhtKeys[i]);
        }
        mIsReference = isRef;
    }

    /**
     * Returns the left table of this relation.
     *
     * @return XMLTable the left table
     */
    public XMLTable getLeftTable() {
        return mLeft;
    }

    /**
     * Returns the right table of this relation.
     *
     * @return XMLTable the right table
     */
    public XMLTable getRightTable() {
        return mRight;
    }

    /**
     * Returns an array of columns for the left table.
     *
     * @return XMLColumn[] the left table columns
     */
    public XMLColumn[] getLeftColumns() {
        return mLeftColumns;
    }

    /**
     * Returns an array of columns for the right table.
     *
     * @return XMLColumn[] the right table columns
     */
    public XMLColumn[] getRightColumns() {
        return mRightColumns;
    }

    /**
     * Returns the string representation of this relation.
     * Used mainly for debugging purposes.
     *
     * @return the relation String description
     */
    public String toString() {
        // Output is "LEFT(a,b) -> RIGHT(x,y)" using full table names.
        StringBuffer result = new StringBuffer();
        for (int j = 0; j < 2; j++) {
            XMLTable table = (j == 0) ? mLeft : mRight;
            XMLColumn[] cols = (j == 0) ? mLeftColumns : mRightColumns;
            result.append(table.getFullName());
            result.append('(');
            for (int i = 0; i < cols.length; i++) {
                if (i != 0) {
                    result.append(',');
                }
                result.append(cols[i].getName());
            }
            result.append(')');
            if (j == 0) {
                result.append(" -> ");
            }
        }
        return result.toString();
    }

    /**
     * Adds a reference to this relation. The XMLTable
     * to which the reference applies is the right XMLTable
     * of the relation.
     *
     * @param docRef the reference's Element of an XML document
     */
    public void addReference(final Element docRef)
    {
        // The list is created only on the first addReference. Until then getReferenceList returns
        // null and hasReferences returns false.
        if (mRefList == null) {
            mRefList = new ArrayList();
        }
        // The reference belongs to the right table, not the left one.
        XMLReference ref = new XMLReference(mRight, docRef);
        // References added through a relation marked as a reference are indirect. All others are
        // direct.
        ref.setDirect(!mIsReference);
        mRefList.add(ref);
    }

    /**
     * Returns true if this relation is a reference
     *
     * @return boolean if true, it is a reference, otherwise false
     */
    public boolean isReference() {
        return mIsReference;
    }

    /**
     * Returns true if this relation has a reference with
     * the specified name, or any reference if the name 
     * is null.
     *
     * @param refName the name of the reference to check, 
     *   or null to check for any reference
     *
     * @return a boolean value indicating if this relation
     *   has the specified reference
     */
    public boolean hasReferences(final String refName)
    {
        // A null name means any reference. An empty list counts as no references.
        if (refName == null) {
            return (mRefList != null && mRefList.size() > 0);
        }
        else if (mRefList != null) {
            for (int i = 0, count = mRefList.size(); i < count; ++i) {
                XMLReference ref = (XMLReference) mRefList.get(i);
                if (refName.equals(ref.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the list of references as an ArrayList
     *
     * @return the ArrayList of XMLReference objects
     *   for this relation
     */
    public ArrayList getReferenceList()
    {
        // Returns the internal list, or null if no reference was ever added.
        return mRefList;
    }
}
