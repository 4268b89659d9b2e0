/*
 * Shared base for pluggable search components. It stores the configuration properties passed to
 * the constructor and holds a replaceable attribute encoder that the encode and decode helpers
 * delegate to. Static helpers sort management attributes by data type and by whether they index as
 * array fields.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class AbstractSearchBase<T extends SearchProperties> extends AbstractConfigurable<T>
{
	private static final ContextLogger log = LoggingManager
			.getContextLogger(AbstractSearchBase.class);

	public AbstractSearchBase(final T properties)
	{
		setProperties(properties);
	}

	/**
	 * Defaults to an AttributeEncoder. The encode and decode helpers reach it through
	 * getAttributeEncoder() on each call, so setAttributeEncoder takes effect from the next call
	 * on.
	 */
	private IAttributeEncoder attributeEncoder = new AttributeEncoder();

	public void setAttributeEncoder(final IAttributeEncoder attributeEncoder)
	{
		this.attributeEncoder = attributeEncoder;
	}

	public IAttributeEncoder getAttributeEncoder()
	{
		return attributeEncoder;
	}

	protected String encode(final Object o) throws ValidationException
	{
		return getAttributeEncoder().encode(o);
	}

	protected String encode(final String value, final Class c) throws ValidationException
	{
		return getAttributeEncoder().encode(value, c);
	}

	protected Object decode(final String value, final Class c) throws ValidationException
	{
		return getAttributeEncoder().decode(value, c);
	}

	/**
	 * Not currently cached.
	 */
	public boolean isCacheable()
	{
		return false;
	}
	
	/**
	 * Date flags are tested first, then GUID flags, and anything else falls back to STRING. The
	 * callers in the mapper pass only attributes already resolved to a non-null instance.
	 */
	protected static DataType getDataType(final SearchMgmtAttr attr)
	{
		DataType dataType;
		if (attr.isCreationTime() || attr.isLastModTime() || attr.isLockTime()
				|| attr.isLastPublishDate() || attr.isLastUnpublishDate() || attr.isPublishDate()
				|| attr.isUnpublishDate())
		{ // all dates here
			dataType = DataType.DATE;
		}
		else if (attr.isTaxonomy() || attr.isChannel() || attr.isSite() || attr.isProject())
		{ // all GUIDs here.
			dataType = DataType.GUID;
		}
		else
		{ // assume all others are strings unless we discover otherwise.
			dataType = DataType.STRING;
		}
		return dataType;
	}
	
	/**
	 * Returns false for null, so an unresolved lookup can be passed straight in. A label member
	 * ids attribute is an array field, yet getDataType reports it as STRING.
	 */
	protected static boolean isArrayField(final SearchMgmtAttr attr)
	{
		// these are the multivalue fields with one indexed field
		boolean arrayField = attr != null &&
			(attr.isChannel() || attr.isTaxonomy() || attr.isSite() || attr.isLabelMemberIds());

		return arrayField;
	}
	
	@Override
	protected String getErrorPolicyProperty()
	{
		return ERROR_POLICY_PROPERTY;
	}
	
	/**
	 * The property that can be used to indicate a policy for handling missing autonomy
	 * attributes.
	 */
	public static final String ERROR_POLICY_PROPERTY = "com.garderen.search.errorPolicy";
	
}
