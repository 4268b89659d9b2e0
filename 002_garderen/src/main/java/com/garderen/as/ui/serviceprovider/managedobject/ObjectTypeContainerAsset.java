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

/**
 * Container that contains an object type. It represents itself using the specification
 * of the given object type.
 */
public class ObjectTypeContainerAsset extends ManagedObjectContainerAsset 
	implements IObjectTyped
{

	/**
	 * Constructor
	 * @param parent
	 * @param objectType
	 * @throws SPFException
	 */
	public ObjectTypeContainerAsset(IHierarchicalObject parent,
		ObjectType objectType) throws SPFException
	{
		// The object type itself serves as the managed object, and getObjectType casts it back.
		super(parent, objectType);
	}

	protected ServiceProviderAssetTypeSpecification getObjectTypeSpec(RequestParameters rp) 
	throws SPFException
	{
		return ServiceProviderAssetTypeRegistry.getInstance().get(getObjectType().getData().getName(), rp.getLocale());
	}
	
	public ObjectType getObjectType()
	{
		return (ObjectType)getManagedObject();
	}
	
	public String getDefaultImageURL(RequestParameters rp) throws SPFException
	{
		// Falls back to the inherited default image only when the specification has no type icon.
		if (getObjectTypeSpec(rp).getTypeIconURL() != null)
		{
			return getObjectTypeSpec(rp).getTypeIconURL();
		}
		else
		{
			return super.getDefaultImageURL(rp);
		}
	}
	
	private ExtendedAttribute labelAttribute = null;
	private Locale labelLocale = null;

	
	/**
	 * Built in the request's locale and reused while the locale stays the same. Sortable is set
	 * again on every call.
	 */
	public synchronized ExtendedAttribute getLabelAttribute(RequestParameters rp) throws SPFException
	{
		if (labelAttribute == null
			|| !Objects.equals(labelLocale, rp.getLocale()))
		{	
			labelLocale = rp.getLocale();
			labelAttribute = new ExtendedAttribute(
				ServiceProviderCommonMsg.getMsgObject("24").localize(rp.getLocale()),
				getObjectType().getData().getDisplayName());
		}
		labelAttribute.setSortable(true);

		return labelAttribute;
	}
}
