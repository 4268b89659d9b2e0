package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * This class represents a single recorded event.
 * 
 *
 */
public class EventRecord implements Serializable
{
    protected String mType;
    protected String mClass;
    protected String mTarget;
    protected Date   mTime;

    public EventRecord(String type, String className, String target, Date time)
    {
        mType   = type;
        mClass  = className;
        mTarget = target;
        mTime   = time;
    }

    public java.util.Date getTime() {return mTime;}
    
    public String getType() {return mType;}
    
    public String getClassName() {return mClass;}
    
    public String getTarget() {return mTarget;}
    
    
    // FORMATTING CONSTANTS 
    // Column at which each field starts in the fixed-width line built by toString()
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static int INDEX_TYPE_START = 0;
    private static int INDEX_TARGET_START = 31;
    private static int INDEX_CLASS_START = 72;
    private static int INDEX_TIME_START = 100;
    
    /** ensure EventRecord instances can be printed.
     */
    public String toString()
    {
        // Fields are written at columns 0, 31, 72 and 100 of a 128-character line, in that order,
        // leaving room for 31, 41, 28 and 28 characters. A longer value runs into the next column
        // and is partly overwritten by the later write. A 28-character date string, as
        // Date.toString() gives with a three-letter zone, ends exactly at column 128; a longer date
        // lengthens the line to fit it. Any other field running past the end throws
        // IndexOutOfBoundsException, and a null field throws NullPointerException.
        String date = mTime.toString();
        char[] charArray = new char[Math.max(128, INDEX_TIME_START + date.length())];
        
        Arrays.fill(charArray,' ');
        mType.getChars(0, mType.length(), charArray, INDEX_TYPE_START);
        mTarget.getChars(0, mTarget.length(), charArray, INDEX_TARGET_START);
        mClass.getChars(0, mClass.length(), charArray, INDEX_CLASS_START);
        date.getChars(0, date.length(), charArray, INDEX_TIME_START);
        
        return new String(charArray); 
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
