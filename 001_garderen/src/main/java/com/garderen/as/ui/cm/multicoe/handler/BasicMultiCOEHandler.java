package com.garderen.as.ui.cm.multicoe.handler;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * A minimum implementation class of the IMultiCOEHandler interface.
 * The purpose of this class is that developers can write custom logic by subclassing
 * this BasicMultiCOEHandler instead of subclassing the DefaultMultiCOEHandler.
 * </p>
 */
public class BasicMultiCOEHandler implements IMultiCOEHandler {

	/** 
	 * Returns the target content instance's own value of the target attribute.
	 * @see com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler#getTargetAttributeValue(HttpServletRequest, MultiCOEUserObject, String, ContentInstance, String)
	 */
	public Object getTargetAttributeValue(HttpServletRequest request,
			MultiCOEUserObject userObject, String sourceAttrName,
			ContentInstance targetContentInstance, String targetAttrName)
			throws ApplicationException {
		// Nothing is copied from the source: the target keeps its current value, and the request,
		// userObject and sourceAttrName are all ignored. Subclasses override this to map values
		// from the master instance instead.
		return targetContentInstance.getAttributeValue(targetAttrName);
	}

	/** 
	 * Does nothing.
	 * @see com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler#setChannelAssociations(MultiCOEUserObject, ContentInstance)
	 */
	public void setChannelAssociations(final MultiCOEUserObject userObject,
			final ContentInstance targetContentInstance) throws ApplicationException, ValidationException {
	}

	/** 
	 * Does nothing.
	 * @see com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler#setTaxonomyAssociations(MultiCOEUserObject, ContentInstance)
	 */
	public void setTaxonomyAssociations(final MultiCOEUserObject userObject,
			final ContentInstance targetContentInstance) throws ApplicationException, ValidationException {
	}

}
