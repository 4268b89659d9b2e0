/*
 * Presents an object type as a container asset, with the type itself stored as the wrapped managed
 * object. The icon and the label are resolved for each request. The icon comes from the type's
 * registry specification and falls back to the inherited image. The label comes from the type's
 * display name and is cached for each locale.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

import java.util.Locale;
import java.util.Objects;

public class ObjectTypeContainerAsset extends ManagedObjectContainerAsset implements IObjectTyped 
{
	// ---------------------------------------------------------------------------
	// Variable declaration
	// ---------------------------------------------------------------------------
	private ExtendedAttribute labelAttribute = null;
	/**
	 * The locale the cached label was built for; both label fields change together under the lock
	 * of getLabelAttribute.
	 */
	private Locale labelLocale = null;
	
	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------
	public ObjectTypeContainerAsset(IHierarchicalObject parent, ObjectType objectType) throws SPFException
	{
		// The object type is stored as the managed object, and getObjectType relies on this when
		// it casts it back.
		super(parent, objectType);
	}
	
	// ---------------------------------------------------------------------------
	// Type specification
	// ---------------------------------------------------------------------------
	protected ServiceProviderAssetTypeSpecification getObjectTypeSpec(RequestParameters parameters)
	throws SPFException
	{
		// Looked up by the type's name in the request locale, so parameters must not be null.
		return ServiceProviderAssetTypeRegistry.getInstance().get(getObjectType().getData().getName(), parameters.getLocale());
	}

	// ---------------------------------------------------------------------------
	// Attributes
	// ---------------------------------------------------------------------------
   @Override
   public ObjectType getObjectType() 
    {
        // Relies on the constructor having passed an ObjectType as the managed object.
        return (ObjectType) getManagedObject();
    }

	@Override
	public String getDefaultImageURL(RequestParameters parameters) throws SPFException
	{
		// The specification is fetched once for the test and again for the result; a null icon URL
		// falls back to the inherited image.
		if (getObjectTypeSpec(parameters).getTypeIconURL() != null)
		{
			return getObjectTypeSpec(parameters).getTypeIconURL();
		}
		else
		{
			return super.getDefaultImageURL(parameters);
		}
	}

	// ---------------------------------------------------------------------------
	// extendedAttributes
	// ---------------------------------------------------------------------------
	@Override
	public synchronized ExtendedAttribute getLabelAttribute(RequestParameters parameters) throws SPFException
	{
		// The label is built in the request's locale and reused while the locale stays the same.
		if (labelAttribute == null
			|| !Objects.equals(labelLocale, parameters.getLocale()))
		{
			// Example: a first call in one locale builds the label, a second call in the same
			// locale returns that same object, and a call in another locale rebuilds it.
			labelLocale = parameters.getLocale();
			labelAttribute = new ExtendedAttribute(
					ServiceProviderCommonMsg.getMsgObject("24").localize(parameters.getLocale()), getObjectType().getData().getDisplayName());
		}
		// Set on every call, cached or new.
		labelAttribute.setSortable(true);
		return labelAttribute;
	}
}
