package com.garderen.cms.server.dao;

/**
 * Holds one vgnObjectSnapshotLabel row and one modified flag per field. A setter raises its flag
 * even when the value is unchanged, and only clean() lowers the flags. A new row starts with both
 * flags false and nextIdValue 0.
 */
public class ObjectSnapshotLabelRow
{
    private String mLabelName;
    private boolean mModLabelName = false;
    
    public void setLabelName(final String x)
    {
        mLabelName = x;
        mModLabelName = true;
    }
    
    public boolean modLabelName()
    {
        return mModLabelName;
    }
    
    public String getLabelName()
    {
        return mLabelName;
    }
    
    public static void validateLabelName(String x)
    {
        // validate the value before returning
        com.garderen.cms.server.dao.BigStringValidator.validate(x, false);
    }
    
    private boolean mModNextIdValue = false;
    
    public void setNextIdValue(final int x)
    {
        mNextIdValue = x;
        mModNextIdValue = true;
    }
    
    public boolean modNextIdValue()
    {
        return mModNextIdValue;
    }
    
    private int mNextIdValue;
    
    public int getNextIdValue()
    {
        return mNextIdValue;
    }
    
    
    /**
       Check to see if any fields are modified flagged.
       @return true if any fields are flagged as modified.
    */
    public boolean modified()
    {
        boolean result = false;
        
        if (
        mModLabelName ||
        mModNextIdValue
        
        )
        {
            result = true;
        }
        
        
        return result;
    }
    
    /**
       Remove flags that have set fields as 
       modified.
    */
    public void clean()
    {
        
        mModLabelName = false;
        
        mModNextIdValue = false;
        
    }
}
