package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This interface contains methods that all concrete transformers must implement
 * to support the conversion between the data and content representations of an
 * extended content type.
 * 
 */
public interface ITransformer extends Serializable {
	/**
	 * Transforms a content string into a property map.
	 * 
	 * @param content
	 *            String content to be converted
	 * @param attributes
	 *            String containing additional attributes in the format:
	 *            <key=value> <key=value>
	 * @return Map of the translated content
	 * @throws ValidationException
	 *             Thrown when the content cannot be transformed into valid
	 *             property values
	 * @throws ApplicationException
	 *             Thrown when there is an internal application error
	 */
	public Map<String, Object> toPropertyMap(String content,
			String attributes) throws ApplicationException,
			ValidationException;

	/**
	 * Transforms content into an XML Object description of the content.
	 * 
	 * @param content
	 *            String containing the object to be transformed
	 * @param attributes
	 *            String containing additional attributes in the format:
	 *            <key=value> <key=value>
	 * @return The XML string representation of the object
	 * @throws ApplicationException
	 *             Thrown when there is an internal error during parsing of the
	 *             content
	 * @throws ValidationException
	 *             Thrown when the object cannot be converted to a valid XML
	 *             string
	 */
	public String toXml(String content, String attributes)
			throws ApplicationException, ValidationException;

	/**
	 * Retrieves the Linked Managed_Objects in the content.
	 * 
	 * @param content
	 *            The content to parse
	 * @param fieldOrTokenName
	 *            The name of the field or token that contains the content
	 * @return A list containing the linked managed objects
	 * @throws ValidationException
	 *             Thrown when the content cannot be transformed into valid XML
	 * @throws ApplicationException
	 *             Thrown when there was an error while processing the content
	 */
	public List<ManagedObjectVCMRef> getLinkedManagedObjects(String content,
			String fieldOrTokenName) throws ApplicationException,
			ValidationException;

	/**
	 * Retrieves the Referenced Managed_Objects in the content.
	 * 
	 * @param content
	 *            The content to parse
	 * @param fieldOrTokenName
	 *            The name of the field or token that contains the content
	 * @return A list containing the referenced managed objects
	 * @throws ValidationException
	 *             Thrown when the content cannot be transformed into valid XML
	 * @throws ApplicationException
	 *             Thrown when there was an error while processing the content
	 */
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(
			String content, String fieldOrTokenName)
			throws ApplicationException, ValidationException;

	/**
	 * Converts a property map to a String, suitable for storage in a content
	 * field.
	 * 
	 * @param propertyMap
	 *            The property map to convert
	 * @return The string representation of the property map
	 * @throws ApplicationException
	 *             Thrown when there is an internal error during parsing of the
	 *             content
	 * @throws ValidationException
	 *             Thrown when the object cannot be converted to a valid string
	 */
	public String toContentString(Map<String, Object> propertyMap)
			throws ApplicationException, ValidationException;

	/**
	 * Gets all elements from an XML string.
	 * 
	 * @param xml
	 *            String containing the XML to parse
	 * @return List of elements, in String form, that are within the XML string
	 * @throws ValidationException
	 *             Thrown if the elements cannot be parsed out of the XML
	 * @throws ApplicationException
	 *             Thrown if there is an error during parsing
	 */
	public List<String> getAllElements(String xml) throws ApplicationException,
			ValidationException;

	/**
	 * Gets the first element from an XML string.
	 * 
	 * @param xml
	 *            String containing the XML to parse
	 * @return The first full element found within the XML string
	 * @throws ValidationException
	 *             Thrown if the first element cannot be parsed out of the XML
	 * @throws ApplicationException
	 *             Thrown if there is an error during parsing
	 */
	public String getFirstElement(String xml) throws ApplicationException,
			ValidationException;
}
