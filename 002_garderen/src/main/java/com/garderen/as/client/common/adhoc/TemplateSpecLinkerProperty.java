/*
 * Descriptor-property linker for the templateSpec value of Site objects, tied to the content type
 * named by CONTENT_TYPE_NAME. LinkerManager registers it as a built-in, and its linker id is
 * "VgnSiteCloneDefaults-templateSpec".
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.util.ArrayList;
import java.util.List;

public class TemplateSpecLinkerProperty extends DescriptorProperty {

	private static final long serialVersionUID = -3402917825685166828L;
	
	public static final String CONTENT_TYPE_NAME = "VgnSiteCloneDefaults";
	public static final String PROPERTY_NAME = "templateSpec";

	/**
	 * Because the name is set here, LinkerManager.registerDescriptorProperty keeps it rather than
	 * applying the name it was given.
	 */
	public TemplateSpecLinkerProperty() {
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
		ret.add(Site.class);
		return ret;
	}

	/** {@inheritDoc} */
	@Override
	public boolean managesAdHocReference(ManagedObject mo) 
			throws ApplicationException, ValidationException {
		// Never adhoc, always descriptor linking
		return false;
	}

	/** {@inheritDoc} */
	@Override
	protected Object getValue(ManagedObject mo) {
		// The cast requires mo to be a Site.
		return ((Site) mo).getData().getTemplateSpec();
	}
	
}
