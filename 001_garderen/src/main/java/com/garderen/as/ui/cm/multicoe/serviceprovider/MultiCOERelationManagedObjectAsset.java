/*
 * Wraps a managed object as a service-provider asset and reports its type name. The name is the
 * fixed TYPE_NAME unless a type name was given at construction and the asset type registry's
 * isAncestorType check of it against TYPE_NAME passes for the request locale.
 */
package com.garderen.as.ui.cm.multicoe.serviceprovider;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.wcm.util.widgets.WidgetUtils;

public class MultiCOERelationManagedObjectAsset extends ManagedObjectAsset
{
	public static final String TYPE_NAME = "MultiCOERelationManagedObjectAsset";


	/**
	 * Kept exactly as passed to the constructor and may be null or empty; only getTypeName reads
	 * it, and it checks the value before using it.
	 */
	private String typeName;

	/** 
	 * @param parent
	 * @param managedObject
	 * @param typeName
	 * @throws SPFException
	 */
	public MultiCOERelationManagedObjectAsset( IHierarchicalObject parent, ManagedObject managedObject, String typeName )
	throws SPFException
	{
	    super( parent, managedObject );
	    	this.setTypeName(typeName);
	}

	/**
	 * @param requestParameters
	 * @return type name; the stored type name only if it derives from TYPE_NAME
	 * @throws SPFException
	 */
	protected String getTypeName( RequestParameters requestParameters )
	throws SPFException
	{
	    String ret = TYPE_NAME;
	    // A null or empty stored name skips the registry lookup and returns TYPE_NAME.
	    if ( !WidgetUtils.isEmpty(typeName) ){
		    ServiceProviderAssetTypeRegistry spatr = ServiceProviderAssetTypeRegistry.getInstance();
	    	// If this check fails, the stored name is ignored and TYPE_NAME is returned instead.
	    	if (spatr.isAncestorType(typeName, TYPE_NAME, requestParameters.getLocale()))
	    		ret = typeName;
	    }
		return ret;
	}

	protected void setTypeName(String typeName ) {
	    this.typeName = typeName;
	}

}
