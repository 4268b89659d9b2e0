/*
 * Models the value types a query term can have: the platform DataType types, held as wrappers,
 * plus five query-only types (channel, site, category, folder and publish date) that DataType
 * lacks. A wrapper carries its DataType and an enum value of 0, while a query-only constant has no
 * DataType and a value from 1000 to 1004. Most methods branch on which of these two forms an
 * object has. The getInstance factories return the shared query-only constants by name or value,
 * and otherwise build a new wrapper from DataType's own lookup, returning null when nothing
 * matches.
 */
package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.common.DataType;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class QueryDataType extends EnumObject implements Serializable
{
    /**
     * Non-null only for wrappers; null marks one of the five query-only constants.
     */
    private DataType dataType;

    // Constructors

    private QueryDataType( int value)
    {   super( value);
    }

    /**
     * Every wrapper passes 0 as its enum value, so that value cannot tell wrappers apart; equals
     * and toString use dataType instead.
     */
    private QueryDataType( DataType dataType)
    {   super( 0);
        this.dataType = dataType;
    }
    
    /**
     * Wrappers are equal when their DataTypes are equal, so two wrappers built separately for
     * DataType.STRING are equal though not ==. The query-only constants fall back to the
     * EnumObject comparison.
     */
    public boolean equals( Object obj)
    {
    	if (dataType != null)
    	{	return dataType.equals( ((QueryDataType)obj).dataType);
    	}
    	else
    	{	return super.equals( obj);
    	}
    }

    // Getters (Java)

    public static QueryDataType getInstance( DataType value)
    {   QueryDataType returnVal = null;
        // A null DataType yields null. Otherwise a new wrapper is made on each call, so results
        // should be compared with equals, not ==.
        if ( value != null )
        {   returnVal = new QueryDataType( value);
        }
        return returnVal;
    }

    /**
     * For example, 1002 gives the shared FOLDER object, while 5 would come back as a fresh wrapper
     * if DataType knows it, or as null if it does not.
     */
    public static QueryDataType getInstance(int value)
    {	QueryDataType returnVal = null;
        // Only these five values map to the shared query-specific constants; every other int is
        // passed to DataType.
        switch( value ) 
        {
            case CHANNEL_VAL:
            {   returnVal = CHANNEL;
                break;
            }
            case CATEGORY_VAL:
            {   returnVal = CATEGORY;
                break;
            }
            case PUBLISH_DATE_VAL:
            {   returnVal = PUBLISH_DATE;
                break;
            }
            case SITE_VAL:
            {   returnVal = SITE;
                break;
            }
            case FOLDER_VAL:
            {   returnVal = FOLDER;
                break;
            }
            // Delegate to IPS DataType
            default:
            {   DataType dataType = DataType.getInstance(value);
                if ( dataType != null )
                {   returnVal = new QueryDataType( dataType);
                }
                else
                {   returnVal = null;
                }
                break;
            }
        }
        return returnVal;
    }

    /**
     * Matching is exact and case-sensitive against the five *_STR names, so "FOLDER" gives FOLDER
     * but "folder" goes on to DataType.getInstance. For the query-only types these are the same
     * strings toString returns, so the two round-trip.
     */
    public static QueryDataType getInstance(String value)
    {	QueryDataType returnVal = null;
        if ( value == null )
        {   returnVal = null;
        }
        else if ( QueryDataType.CHANNEL_STR.equals( value) )
        {   returnVal = CHANNEL;
        }
        else if ( QueryDataType.SITE_STR.equals( value) )
        {   returnVal = SITE;
        }
        else if ( QueryDataType.FOLDER_STR.equals( value) )
        {   returnVal = FOLDER;
        }
        else if ( QueryDataType.CATEGORY_STR.equals( value) )
        {   returnVal = CATEGORY;
        }
        else if ( QueryDataType.PUBLISH_DATE_STR.equals( value) )
        {   returnVal = PUBLISH_DATE;
        }
        else              
        {   DataType dataType = DataType.getInstance( value);
            if ( dataType != null )
            {   returnVal = new QueryDataType( dataType);
            }
            else
            {   returnVal = null;
            }
        }
        return returnVal;
    }


    // Type checks; delegating to DataType
    public boolean isString()
    {   return dataType != null ? dataType.isString() : false;
    }

    /**
     * Each DataType-based check is false for a query-only constant, because its dataType is null.
     * For example, PUBLISH_DATE.isDate() returns false, so callers must test isPublishDate
     * separately.
     */
    public boolean isDecimal()
    {   return dataType != null ? dataType.isDecimal() : false;
    }

    public boolean isInt()
    {   return dataType != null ? dataType.isInt() : false;
    }

    public boolean isTinyInt()
    {   return dataType != null ? dataType.isTinyInt() : false;
    }

    public boolean isDate()
    {   return dataType != null ? dataType.isDate() : false;
    }

    public boolean isBoolean()
    {   return dataType != null ? dataType.isBoolean() : false;
    }

    public boolean isCLOB()
    {   return dataType != null ? dataType.isCLOB() : false;
    }

    public boolean isBLOB()
    {   return dataType != null ? dataType.isBLOB() : false;
    }

    public boolean isFilePath()
    {   return dataType != null ? dataType.isFilePath() : false;
    }

    public boolean isGUID()
    {   return dataType != null ? dataType.isGUID() : false;
    }
    public boolean isNumerical()
    {   return dataType != null ? dataType.isNumerical() : false;
    }

    /**
     * The query-only checks compare the enum value, so they are false for every wrapper, whose
     * value is 0.
     */
    public boolean isChannel()
    {   return getValue() == CHANNEL_VAL;
    }

    public boolean isSite()
    {   return getValue() == SITE_VAL;
    }

    public boolean isCategory()
    {   return getValue() == CATEGORY_VAL;
    }
    
    public boolean isFolder()
    {   return getValue() == FOLDER_VAL;
    }

    public boolean isPublishDate()
    {   return getValue() == PUBLISH_DATE_VAL;
    }

    // Constants; delegating to DataType constants

    public static final QueryDataType STRING = new QueryDataType( DataType.STRING);
    /**
     * These wrapper constants are built once at class load. getInstance(DataType.DECIMAL) returns
     * a different object that equals DECIMAL but is not ==.
     */
    public static final QueryDataType DECIMAL = new QueryDataType( DataType.DECIMAL);
    public static final QueryDataType INT = new QueryDataType( DataType.INT);
    public static final QueryDataType TINY_INT = new QueryDataType( DataType.TINY_INT);
    public static final QueryDataType DATE = new QueryDataType( DataType.DATE);
    public static final QueryDataType BOOLEAN = new QueryDataType( DataType.BOOLEAN);
    public static final QueryDataType CLOB = new QueryDataType( DataType.CLOB);
    public static final QueryDataType BLOB = new QueryDataType( DataType.BLOB);
    public static final QueryDataType FILE_PATH = new QueryDataType( DataType.FILE_PATH);
    public static final QueryDataType GUID = new QueryDataType( DataType.GUID);

    public static final String CHANNEL_STR = "CHANNEL";
    public static final String SITE_STR = "SITE";
    public static final String CATEGORY_STR = "CATEGORY";
    public static final String FOLDER_STR = "FOLDER";
    public static final String PUBLISH_DATE_STR = "PUBLISH_DATE";

    // Values of the query-specific types
    public static final int CHANNEL_VAL = 1000;
    /**
     * The values are not in declaration order: SITE is 1004 and CATEGORY is 1001. Each must stay
     * unique and non-zero, because 0 is the wrapper value and the switches in getInstance(int) and
     * toString key on these numbers.
     */
    public static final int SITE_VAL = 1004;
    public static final int CATEGORY_VAL = 1001;
    public static final int FOLDER_VAL = 1002;
    public static final int PUBLISH_DATE_VAL = 1003;

    // Override toString

    public String toString()
    {
		String returnVal = null;
		// Wrappers take their text from DataType, query-only constants map back to their *_STR
		// names, and any other value yields null.
		if (dataType != null)
		{
			returnVal = dataType.toString();
		}
		else
		{
			switch (getValue())
			{
				case CHANNEL_VAL: returnVal = CHANNEL_STR; break;
				case CATEGORY_VAL: returnVal = CATEGORY_STR; break;
				case FOLDER_VAL: returnVal = FOLDER_STR; break;
				case PUBLISH_DATE_VAL: returnVal = PUBLISH_DATE_STR; break;
				case SITE_VAL: returnVal = SITE_STR; break;
				default: returnVal = null; break;
			}
		}
		return returnVal;
    }

    // Query-specific type objects

    public static final QueryDataType CHANNEL = new QueryDataType(CHANNEL_VAL);
    /**
     * getInstance(int) and getInstance(String) hand out these same objects, so == holds for the
     * query-only types, unlike for wrappers.
     */
    public static final QueryDataType SITE = new QueryDataType(SITE_VAL);
    public static final QueryDataType CATEGORY = new QueryDataType(CATEGORY_VAL);
    public static final QueryDataType FOLDER = new QueryDataType(FOLDER_VAL);
    public static final QueryDataType PUBLISH_DATE = new QueryDataType(PUBLISH_DATE_VAL);


    // Serialization methods
    /**
    * Replaces the deserialized object with the proper object
    * @return a <CODE>QueryDataType</CODE> looked up by its value.
    * @throws java.io.ObjectStreamException
    */
    public Object readResolve() throws ObjectStreamException
    {
        // Wrapped types all share value 0, so they keep their deserialized DataType.
        if ( dataType != null )
        {   return this;
        }
        // Lookup goes by the enum value, so deserialized channel, site, category, folder and
        // publish-date objects become the shared constants and keep == identity.
        return getInstance( getValue());
    }

}
