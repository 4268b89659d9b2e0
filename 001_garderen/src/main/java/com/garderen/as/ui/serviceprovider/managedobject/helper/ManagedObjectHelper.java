/*
 * Static helpers that give a managed object a type name for registry lookups and a capability
 * named after a content instance's object type.
 */
package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.Locale;

public class ManagedObjectHelper implements Serializable {
     public static final String TYPE_OBJECT_TYPE = "ObjectType";
     public static final String TYPE_CONTENT_INSTANCE = "ContentInstance";

	/**
	 * Returns null for a null object. With an object type ref, the type's name is used. Without
	 * one, "ObjectType" plus the object's name is kept only if the registry lists it under
	 * ObjectType for the locale, and otherwise falls back to "ObjectType". For a ContentInstance
	 * the result is then replaced by "ContentInstance" unless it descends from that type. Example:
	 * an object named Foo with no type ref gives "ObjectTypeFoo" or "ObjectType".
	 */
	public static String getTypeSpecName(ManagedObject mo, Locale locale) throws ApplicationException, SPFException {
		String ret = null;
		
		if (mo != null) {
		       ObjectTypeRef otRef = mo.getObjectTypeRef();
		       if (otRef != null) {
		    	   ObjectType ot = mo.getObjectType();
		    	   ObjectTypeData otData = ot.getData();
		    	   ret = otData.getName();
		       } else {
		    	   String name = mo.getName();
		    	   ret = TYPE_OBJECT_TYPE + name;
		    	   ServiceProviderAssetTypeRegistry spatr = ServiceProviderAssetTypeRegistry.getInstance();
		    	   if (!spatr.isAncestorType(ret, TYPE_OBJECT_TYPE, locale))
		    		   ret = TYPE_OBJECT_TYPE;
		       }

		       if (mo instanceof ContentInstance) {
		    	   ServiceProviderAssetTypeRegistry spatr = ServiceProviderAssetTypeRegistry.getInstance();
		    	   if (!spatr.isAncestorType(ret, TYPE_CONTENT_INSTANCE, locale))
		    		   ret = TYPE_CONTENT_INSTANCE;
		       }
		}
		
		return ret;
	}

	/**
	 * Example: object type name Article and capabilityType read give Capability("VCM",
	 * "ARTICLE_READ"). The result is null when ci, capabilityType or the type name is null.
	 */
	public static Capability getContentInstanceCapability(ContentInstance ci, String capabilityType) throws ApplicationException {
		Capability ret = null;
		
		if (ci != null && capabilityType != null) {
			String type = ci.getObjectType().getData().getName();
			if (type != null)
				ret = new Capability("VCM", type.toUpperCase() + "_" + capabilityType.toUpperCase());
		}
		
		return ret;
	}
}
