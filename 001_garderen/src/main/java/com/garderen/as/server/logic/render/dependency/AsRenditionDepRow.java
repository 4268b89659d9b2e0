/*
 * Holds one rendition dependency pair, a rendition id and an object id, plus one flag per field
 * that records whether its setter has been called. modified reports whether either flag is set,
 * and clean clears both flags without touching the values. The static validators check a candidate
 * value against a 40-character limit, the same width install gives both key columns.
 */
package com.garderen.as.server.logic.render.dependency;

public class AsRenditionDepRow
{

    //-----------------------------------
    //
    // renditionId
    //
    //-----------------------------------

    //------------
    // Attribute
    //------------
    private String mRenditionId;

    //-----------
    // Modifier
    //-----------
    private boolean mModRenditionId = false;

    //-----------
    // Mutator
    //-----------
    public void setRenditionId(String x)
    {
	mRenditionId = x;
	// The flag is set on every call, even when x is null or equals the current value.
	mModRenditionId = true;
    }

    //-----------
    // Modified
    //-----------
    public boolean modRenditionId()
    {
	return mModRenditionId;
    }

    //-----------
    // Getter
    //-----------
    public String getRenditionId()
    {
	return mRenditionId;
    }

    //-----------
    // Validator
    //-----------
    static public void validateRenditionId(String x)

    {
	validate(x, false, 40);
    }

    //-----------------------------------
    //
    // objectId
    //
    //-----------------------------------

    //------------
    // Attribute
    //------------
    private String mObjectId;

    //-----------
    // Modifier
    //-----------
    private boolean mModObjectId = false;

    //-----------
    // Mutator
    //-----------
    public void setObjectId(String x)
    {
	mObjectId = x;
	mModObjectId = true;
    }

    //-----------
    // Modified
    //-----------
    public boolean modObjectId()
    {
	return mModObjectId;
    }

    //-----------
    // Getter
    //-----------
    public String getObjectId()
    {
	return mObjectId;
    }

    //-----------
    // Validator
    //-----------
    static public void validateObjectId(String x)

    {
	validate(x, false, 40);
    }

    public boolean modified()
    {
	boolean result = false;
	if (mModRenditionId || mModObjectId)
	{
	    result = true;
	}
	return result;
    }

    public void clean()
    {
	mModRenditionId = false;
	// The values are kept and only the change flags reset, so modified returns false until the
	// next setter call.
	mModObjectId = false;
    }

    //----------------------------------------------------------------
    // Static Methods
    //----------------------------------------------------------------
    static private void validate(String x, boolean bNullable, int length)
    {
	// With bNullable false this condition is always true, so a null x reaches x.length() and
	// throws NullPointerException rather than IllegalArgumentException; both validators pass
	// false. Lengths up to and including the limit pass, so 40 characters is accepted and 41
	// throws.
	if (!bNullable || x != null)
	{
	    if (x.length() > length)
	    {
		throw new IllegalArgumentException("Value too long for String"
			+ length + ": length=" + x.length() + " max=" + length);
	    }
	}
    }


}
