package com.garderen.as.ui.cm.multicoe.handler;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface provides the interaction points used when filling in a target
 * content instance: attribute values, channel associations and taxonomy
 * associations. Instances are created by MultiCOEHandlerFactory.
 */
public interface IMultiCOEHandler extends Serializable {
	/**
	 * @return value of the attribute that is selected to map attribute from the
	 * source content instance to the target content instance.
	 * @throws ApplicationException
	 */
	public Object getTargetAttributeValue(
			HttpServletRequest request,
			MultiCOEUserObject userObject,
			String sourceAttrName,
			ContentInstance targetContentInstance,
			String targetAttrName) throws ApplicationException;

	/**
	 * Sets the channel associations of the target content instance.
	 * @throws ApplicationException
	 */
	public void setChannelAssociations(
			final MultiCOEUserObject userObject, 
			final ContentInstance targetContentInstance) 
			throws ApplicationException, ValidationException; 

	/**
	 * Sets the taxonomy associations of the target content instance.
	 * @throws ApplicationException
	 */
	public void setTaxonomyAssociations(
			final MultiCOEUserObject userObject, 
			final ContentInstance targetContentInstance) 
			throws ApplicationException, ValidationException;

}
