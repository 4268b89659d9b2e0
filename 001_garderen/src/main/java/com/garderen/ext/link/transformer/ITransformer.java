package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Converts content strings to property maps and XML and back.
 */
public interface ITransformer extends Serializable {

    /**
     * Transforms the content string to XML.
     * @param ctName The name of the content type being transformed
     * @param content The content string to transform
     * @return The XML transformed from the content
     * @throws ApplicationException
     * @throws ValidationException
     */
    String toXml(String ctName, String content) throws ApplicationException, ValidationException;

    /**
     * Parses the content string into a map of properties.
     * @param ctName The name of the content type
     * @param content The content string to parse
     * @return Map<String, Object> the properties of the content
     * @throws ApplicationException
     * @throws ValidationException
     */
    Map<String, Object> toPropertyMap(String ctName, String content) throws ApplicationException, ValidationException;

    /**
     * Returns the managed objects referenced by the content.
     * @param ctName
     * @param content
     * @return List<ManagedObjectVCMRef> The references to the referenced managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */
    List<ManagedObjectVCMRef> getReferencedManagedObjects(String ctName, String content) throws ApplicationException, ValidationException;

    /**
     * Returns the managed objects linked from the content.
     * @param ctName
     * @param content
     * @return List<ManagedObjectVCMRef> The references to the linked managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */
    List<ManagedObjectVCMRef> getLinkedManagedObjects(String ctName, String content) throws ApplicationException, ValidationException;

    /**
     * Replaces old object references in the content with new ones.
     * @param ctName The name of the content type
     * @param content The content string
     * @param idMap A map from old object references to new object references
     * @return The content with the old object references replaced
     * @throws ApplicationException
     * @throws ValidationException
     */
    String updateLinkedObjects(String ctName, String content, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> idMap) throws ApplicationException, ValidationException;
    
    /**
     * Builds a content string from the property map.
     * @param properties
     * @return String content built from the properties
     * @throws ApplicationException
     * @throws ValidationException
     */
    String toContentString(Map<String,Object> properties) throws ApplicationException, ValidationException;

    /**
     * Returns the first element with the given name.
     * @param attributeName The name of the tag whose first occurrence should be returned
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    String getFirstElement(String attributeName) throws ApplicationException, ValidationException;

    /**
     * Returns all elements with the given name.
     * @param attributeName The name of the tags to return
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    List<String> getAllElements(String attributeName) throws ApplicationException, ValidationException;

}
