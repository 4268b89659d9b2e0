/*
 * Returns the presentation properties of a content component, either its full map or only the
 * comma-separated names asked for. An invalid GUID or an object that is not a ContentComponent
 * yields an empty map rather than null. Any failure, including ValidationException, reaches the
 * caller as an ApplicationException built with 842.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class contains methods to support the ComponentPresentationProperties
 * tag.
 * 
 * 
 */
public class ComponentPresentationPropertiesTagSupport {

  private static final ContextLogger logger = LoggingManager.getContextLogger(ComponentPresentationPropertiesTagSupport.class);

  private static final String propertyNamesSeparator = ",";

  /**
   * Method to get the presentation properties for a given content component
   * 
   * @param componentId
   *          - object id of content component
   * @param presentationPropertyNames
   *          - comma separated string containing presentation property names.
   *          These should match the internal names of presentation properties
   *          defined for the content component
   */
  public static Map getPresentationProperties(String componentId, String presentationPropertyNames) throws ApplicationException,
      ValidationException {
    Map<String, String> properties;
    HashMap<String, String> presentationProperties = new HashMap<String, String>();
    try {
      // The id is checked as a GUID before any lookup, so malformed ids never reach ContentUtil.
      if (!GUID.isValid(componentId)) {
        if (logger.isDebugEnabled()) {
          logger.error("Invalid content component id : " + componentId);
        }
        return presentationProperties;
      }
      ManagedObject managedObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(componentId));
      // The instanceof test also covers a null lookup result.
      if (managedObject == null || !(managedObject instanceof ContentComponent)) {
        return presentationProperties;
      }
      properties = ((ContentComponent)managedObject).getPresentationProperties();
      if (!StringUtil.isEmpty(presentationPropertyNames)) {
        // StringTokenizer skips empty tokens but does not trim, so a, b asks for a key with a
        // leading space. Example: names title,color with properties {title=Home} give {title=Home,
        // color=null}; unknown names map to null.
        StringTokenizer st = new StringTokenizer(presentationPropertyNames, propertyNamesSeparator);
        String propertyName;

        while (st.hasMoreTokens()) {
          propertyName = st.nextToken();
          presentationProperties.put(propertyName, properties.get(propertyName));
        }
        return presentationProperties;
      }
      // With no names given, the component's own map is returned instead of the new one.
      return properties;
    } catch (Throwable e) {
      if (logger.isErrorEnabled()) {
        logger.error("Error while retrieving  presentation properties for content component : " + componentId, e); 
      }
      throw ApplicationException.getOne("842", e);
    }
  }

}
