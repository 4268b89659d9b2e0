/*
 * Wraps one content instance of a feature type and exposes its id, name, display name, description
 * and integer status, all stored as attributes. Static finders query every instance of the type,
 * sorted by display name, and return them as a paging list or as maps keyed by name or by id.
 * Before create and update, it runs the superclass handling and then validates the Name attribute.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Feature extends VgnExtTemplatingObject
{
  private static ContextLogger logger = LoggingManager.getContextLogger(Feature.class);

  private static final String appObjID = "64e8515e3264a210VgnVCM1000002b09600a____";

  public static final String CONTENT_TYPE_NAME = "VgnExtFeature";

  public static final String ATTR_ID = "Id";
  public static final String ATTR_NAME = "Name";
  public static final String ATTR_DISPLAYNAME = "DisplayName";
  public static final String ATTR_DESCRIPTION = "Description";
  public static final String ATTR_FEATURE_STATUS = "FeatureStatus";

  /**
   * getFeatureStatus returns zero, the STATUS_INACTIVE value, when the attribute is unset.
   */
  public static final int STATUS_ACTIVE = 1;

  public static final int STATUS_INACTIVE = 0;

  public String getId()
    throws ApplicationException
  {
    return ((String)getAttributeValue(ATTR_ID));
  }

  public String getName()
    throws ApplicationException
  {
    // A null Name attribute falls back to the superclass name, so the result can differ from the
    // stored attribute.
    String name = ((String)getAttributeValue(ATTR_NAME));
    if (name != null) {
      return name;
    }

    return super.getName();
  }

  public String getDisplayName()
    throws ApplicationException
  {
    return ((String)getAttributeValue(ATTR_DISPLAYNAME));
  }

  public String getDescription()
    throws ApplicationException
  {
    return ((String)getAttributeValue(ATTR_DESCRIPTION));
  }

  public int getFeatureStatus()
    throws ApplicationException
  {
    int featureStatus = 0;
    Object value = getAttributeValue(ATTR_FEATURE_STATUS);
    if (value != null) {
      // The cast assumes the attribute holds an Integer.
      featureStatus = ((Integer)value).intValue();
    }
    return featureStatus;
  }

  public Feature()
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Feature constructor called...");
    }
  }

  public static String getCtName()
  {
    return "VgnExtFeature";
  }

  protected boolean isInternal()
  {
    return false;
  }

  /**
   * Builds a new reference on every call from a fixed id string; all finders and name validation
   * use it.
   */
  public static ContentTypeRef getContentTypeRef()
    throws ApplicationException, ValidationException
  {
    return new ContentTypeRef("64e8515e3264a210VgnVCM1000002b09600a____");
  }

  public static IPagingList findByName(String name) throws ApplicationException, ValidationException {
    // Matches on the Name attribute through the inherited findByAttribute.
    return findByAttribute(getContentTypeRef(), "Name", name);
  }

  public static IPagingList findAll()
    throws ApplicationException, ValidationException
  {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    query.addOrderByAttribute("DisplayName");

    IPagingList results = QueryManager.execute(query);
    return results;
  }

  /**
   * Entries are keyed by getName, so a missing Name falls back to the superclass name. When
   * instances share a key, only the last one read remains. The HashMap does not keep the
   * display-name order of the query.
   */
  public static HashMap<String, Feature> findAllAsMap()
    throws ApplicationException, ValidationException
  {
    HashMap featuresMap = new HashMap();

    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    query.addOrderByAttribute("DisplayName");

    IPagingList results = QueryManager.execute(query);

    List<Feature> resultsList = results.asList();
    for (Iterator i = resultsList.iterator(); i.hasNext(); ) {
      // Each result is cast to Feature, so the query must return Feature instances or a
      // ClassCastException is thrown.
      Feature feature = (Feature)i.next();
      featuresMap.put(feature.getName(), feature);
    }

    return featuresMap;
  }

  public static HashMap<String, Feature> findAllAsIdMap()
    throws ApplicationException, ValidationException
  {
    HashMap featuresMap = new HashMap();

    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    query.addOrderByAttribute("DisplayName");

    IPagingList results = QueryManager.execute(query);

    List<Feature> resultsList = results.asList();
    for (Iterator i = resultsList.iterator(); i.hasNext(); ) {
      Feature feature = (Feature)i.next();
      // A null Id becomes a null key, which HashMap accepts; duplicate ids overwrite earlier
      // entries.
      featuresMap.put(feature.getId(), feature);
    }

    return featuresMap;
  }

  public void handlePreCreate(AsPrePersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The superclass handling runs first, then the current name is validated against the feature
    // content type. getName may supply the superclass name when Name is unset.
    super.handlePreCreate(event);
    validateName(getContentTypeRef(), "Name", getName());
  }

  public void handlePreUpdate(AsPrePersistenceEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.handlePreUpdate(event);
    validateName(getContentTypeRef(), "Name", getName());
  }
}
