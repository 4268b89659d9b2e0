/*
 * Descriptor-property linker that reads the wrapper spec of content types, tied to the content
 * type named by CONTENT_TYPE_NAME. LinkerManager registers it as a built-in under the linker id
 * "VgnWrapperSettings-wrapperSpec".
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.ArrayList;
import java.util.List;

public class WrapperSpecLinkerProperty extends DescriptorProperty {

	private static final long serialVersionUID = 7684062270483891663L;
	
	public static final String CONTENT_TYPE_NAME = "VgnWrapperSettings";
	public static final String PROPERTY_NAME = "wrapperSpec";

	public WrapperSpecLinkerProperty() {
		setPropertyName(PROPERTY_NAME);
	}
	
	/** {@inheritDoc} */
	@Override
	public String getContentTypeName() {
		return CONTENT_TYPE_NAME;
	}

	/** {@inheritDoc} */
	@Override
	public List<Class> isDefinedForInstancesOf() {
		List<Class> ret = new ArrayList<Class>();
		ret.add(ContentType.class);
		return ret;
	}

	/** {@inheritDoc} */
	@Override
	protected Object getValue(ManagedObject mo) {
		String ret = null;
		// Any object that is not a ContentType yields null instead of failing on the cast.
		if (ContentType.class.isInstance(mo)) {
			ContentType ct = (ContentType) mo;
			ret = ct.getData().getWrapperSpec();
		}
		return ret;
	}
	
}
