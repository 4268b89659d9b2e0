/*
 * Shared base for search components. It stores the configuration properties, holds a replaceable
 * attribute encoder to which the encode and decode helpers delegate, and classifies management
 * search attributes by data type and by whether they are array-valued. It reports a fixed
 * configuration key as its error policy property.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Base class for search components, providing attribute encoding and
 * helpers for management attribute types.
 */
public abstract class AbstractSearchBase<T extends SearchProperties> extends AbstractConfigurable<T>
{

    private static final ContextLogger log = LoggingManager.getContextLogger(AbstractSearchBase.class);
    
    public AbstractSearchBase(T props)
    {
        this.setProperties(props);
    }

    
    /**
     * Defaults to AttributeEncoder; the helpers read it through the getter on every call, so a
     * replacement set later takes effect on the next call.
     */
    private IAttributeEncoder attributeEncoder = new AttributeEncoder();

    public void setAttributeEncoder(IAttributeEncoder attributeEncoder)
    {
        this.attributeEncoder = attributeEncoder;
    }

    public IAttributeEncoder getAttributeEncoder()
    {
        return attributeEncoder;
    }

    protected String encode(Object val) 
        throws ValidationException
    {
        return getAttributeEncoder().encode(val);
    }
    
    protected String encode(String val, Class javaClass) 
        throws ValidationException
    {
        return getAttributeEncoder().encode(val, javaClass);
    }

    protected Object decode(String storageValue, Class javaClass) 
        throws ValidationException
    {
        return getAttributeEncoder().decode(storageValue, javaClass);
    }
    
    protected static DataType getDataType(SearchMgmtAttr attr)
    {
        DataType dataType;
        // The seven time attributes map to DATE; taxonomy, channel, site and project map to GUID;
        // every other attribute maps to STRING. A null attr throws NullPointerException here,
        // unlike in isArrayField.
        if (attr.isCreationTime() 
        		|| attr.isLastModTime() 
        		|| attr.isLockTime()
        		|| attr.isLastPublishDate() 
        		|| attr.isLastUnpublishDate() 
        		|| attr.isPublishDate()
        		|| attr.isUnpublishDate())
        {
            dataType = DataType.DATE;
        }
        else if (attr.isTaxonomy() || attr.isChannel() || attr.isSite() || attr.isProject())
        {
            dataType = DataType.GUID;
        }
        else
        {
            dataType = DataType.STRING;
        }
        return dataType;
    }

    protected static boolean isArrayField(SearchMgmtAttr attr)
    {
        // Accepts null, so callers can pass an unmatched lookup directly. Project is a GUID
        // attribute but not an array field.
        boolean arrayField = attr != null && (attr.isChannel() || attr.isTaxonomy() || attr.isSite());
        return arrayField;
    }


	public static final String ERROR_POLICY_PROPERTY = "com.garderen.search.errorPolicy";
	@Override
	protected String getErrorPolicyProperty()
	{
		// Overrides the configuration base class hook with the fixed search error policy key.
		return ERROR_POLICY_PROPERTY;
	}

	
}
