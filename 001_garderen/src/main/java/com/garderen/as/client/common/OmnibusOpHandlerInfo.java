/*
 * Holds one operation handler's registration data, set once in the constructor and read through
 * getters. Chunk size and interval stay as strings here. OmnibusRegistry.register rejects any info
 * whose string fields are null or empty before storing it under its lookup name.
 */
package com.garderen.as.client.common;

public class OmnibusOpHandlerInfo {
    private String mOpCode = null;
    private String mLookupName = null;
    private String mDisplayName = null;
    private String mHandlerClassPath = null;
    private String mChunkSize = null;
    private String mChunkInterval = null;
    private String mHandlerDescription = null;
    private String mOpIdDescription = null;
    /**
     * Each row describes one property, and its first column is the property name that
     * getExpectedPropNames reads. Nothing here checks the length of a row.
     */
    private String[][] mRequiredPropInfo = null;
    private String[][] mOptionalPropInfo = null;
    private boolean bAutoprune = false;

    public OmnibusOpHandlerInfo( String opCode, String lookupName, String displayName,
                                 String handlerClassPath, String chunkSize, String chunkInterval,
                                 String handlerDescription, String opIdDescription,
                                 String[][] requiredPropInfo,
                                 String[][] optionalPropInfo,
                                 String autoprune )
    {
        mOpCode           = opCode;
        mLookupName       = lookupName;
        mDisplayName      = displayName;
        mHandlerClassPath	= handlerClassPath;
        mChunkSize    = chunkSize;
        mChunkInterval = chunkInterval;
        mHandlerDescription   = handlerDescription;
        mOpIdDescription  = opIdDescription;
        mRequiredPropInfo  = requiredPropInfo;
        mOptionalPropInfo = optionalPropInfo;
        // Only the exact lowercase string "true" turns autopruning on. "TRUE", "yes" or null all
        // give false.
        bAutoprune = "true".equals( autoprune ) ;
    }
    
    public String getOpCode() { return mOpCode; }
    
    public String getLookupName() { return mLookupName; }
    
    public String getDisplayName() { return mDisplayName; }
    
    public String getHandlerClassPath() { return mHandlerClassPath; }

    public String getChunkSize() { return mChunkSize; }

    public String getChunkInterval() { return mChunkInterval; }
    
    public String getHandlerDescription() { return mHandlerDescription; }
    
    public String getOpIdDescription() { return mOpIdDescription; }
        
    /**
     * The arrays are returned as stored, so a caller's changes to them are seen by every later
     * reader.
     */
    public String[][] getRequiredPropInfo() { return mRequiredPropInfo; }
    
    public String[][] getOptionalPropInfo() { return mOptionalPropInfo; }

    public boolean getAutoprune() { return bAutoprune; }

    /**
     * Collects the first column of each required row, e.g. rows {"rsId",...} and {"ctName",...}
     * give {"rsId","ctName"}. Optional rows are left out, and a null required array throws
     * NullPointerException.
     */
    public String[] getExpectedPropNames()
    {
        String[] propNames = new String[ mRequiredPropInfo.length ];
        for ( int i = 0; i < mRequiredPropInfo.length; ++i ) {
            propNames[ i ] = mRequiredPropInfo[ i ][ 0 ];
        }        
        return propNames;
    }
}
