/*
 * Defines three shared constants, system (1), presentation (2) and user (3), built on EnumObject.
 * The static block fills three maps that link the int values, names and instances, so that
 * getInstance can look up either key and toString can return the name. readResolve swaps a
 * deserialized copy for the matching constant, so identity checks against SYSTEM, PRESENTATION and
 * USER keep working. getObjectTypeFamily sorts a managed object into a family by its runtime type.
 * For content types it asks a content type catalog that is loaded once when the class initializes.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.as.common.util.IContentTypeCatalog;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public class ObjectTypeFamily extends EnumObject implements Serializable
{
  static final private long serialVersionUID = 8677093266814674779L;
  private static final ContextLogger log = LoggingManager.getContextLogger(ObjectTypeFamily.class);

  public static final String SYSTEM_STR = "system";
  public static final String PRESENTATION_STR = "presentation";
  public static final String USER_STR = "user";

  public static final int SYSTEM_VAL = 1;
  public static final int PRESENTATION_VAL = 2;

  public static final int USER_VAL = 3;

  /**
   * Sizes the three lookup maps to the number of constants.
   */
  protected static final int PROP_COUNT = 3;
  public static final ObjectTypeFamily SYSTEM = new ObjectTypeFamily(SYSTEM_VAL);
  public static final ObjectTypeFamily PRESENTATION = new ObjectTypeFamily(PRESENTATION_VAL);
  public static final ObjectTypeFamily USER = new ObjectTypeFamily(USER_VAL);
  /**
   * Filled only in the static block; a value or name not put there makes getInstance return null,
   * and name lookup needs an exact lowercase match such as "user".
   */
  private static HashMap<Integer, ObjectTypeFamily> valObjMap = new HashMap<Integer, ObjectTypeFamily>(PROP_COUNT);
  private static HashMap<String, ObjectTypeFamily> strObjMap = new HashMap<String, ObjectTypeFamily>(PROP_COUNT);
  private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
  /**
   * Stays null if loading the catalog failed, and getContentTypeFamily then classes every content
   * type as USER.
   */
  private static final IContentTypeCatalog ctCatalog;

  static
  {
    valObjMap.put(SYSTEM_VAL, SYSTEM);
    valObjMap.put(PRESENTATION_VAL, PRESENTATION);
    valObjMap.put(USER_VAL, USER);

    strObjMap.put(SYSTEM_STR, SYSTEM);
    strObjMap.put(PRESENTATION_STR, PRESENTATION);
    strObjMap.put(USER_STR, USER);

    valStrMap.put(SYSTEM_VAL, SYSTEM_STR);
    valStrMap.put(PRESENTATION_VAL, PRESENTATION_STR);
    valStrMap.put(USER_VAL, USER_STR);

    // Runs after the constants and maps exist, and a failure is only logged, so the class still
    // initializes without a catalog.
    ctCatalog = initContentTypeCatalog();

  }

  /**
   * Instances made through this constructor by a subclass are not put in the lookup maps, so
   * getInstance and toString do not find them.
   */
  protected ObjectTypeFamily(int value)
  {
    super(value);
  }

  public int getValue()
  {
    return super.getValue();
  }

  public static ObjectTypeFamily getInstance(int value)
  {
    return (valObjMap.get(value));
  }

  public static ObjectTypeFamily getInstance(String value)
  {
    return (strObjMap.get(value));
  }

  public boolean isSystem()
  {
    return (getValue() == SYSTEM_VAL);
  }

  public boolean isPresentation()
  {
    return (getValue() == PRESENTATION_VAL);
  }

  public boolean isUser()
  {
    return (getValue() == USER_VAL);
  }

  /**
   * Maps the int value back to its name, for example 2 gives "presentation".
   */
  public String toString()
  {
    return (valStrMap.get(getValue()));
  }

  /**
   * Looks up the constant by the deserialized int value, so a stream holding 3 comes back as the
   * USER instance itself.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance(getValue());
  }
  
  /**
   * Determines the family of a managed object:<br>
   * <li>StaticFile, Channel and Site are USER.</li> <li>A ContentInstance has the
   * family of its ContentType.</li> <li>An ObjectLabel is SYSTEM if it is a domain
   * label or its domain label has a protected DomainLabel aspect, USER otherwise.</li>
   * <li>A ContentType is classified through the content type catalog.</li>
   * <li>Anything else is SYSTEM.</li>
   * 
   * @param mo
   *            is the managed object
   * @return the USER, SYSTEM or PRESENTATION family
   */
  public static ObjectTypeFamily getObjectTypeFamily(ManagedObject mo)
  {
    // SYSTEM stays the result for any object that matches none of the type checks below.
    ObjectTypeFamily retVal = SYSTEM;
    if (mo instanceof StaticFile)
    {
      retVal = USER;
    }
    else if (mo instanceof ContentInstance)
    {
      // If the object type cannot be read, the error is logged and the default SYSTEM is kept.
      try
      {
        retVal = getContentTypeFamily((ContentType) mo.getObjectType());
      }
      catch (ApplicationException ex)
      {
        log.error("Error getting ContentType", ex);
      }
    }
    else if (mo instanceof ObjectLabel)
    {
      ObjectLabel objectLabel = (ObjectLabel) mo;

      if (objectLabel.isDomainObjectLabel())
      {
        retVal = SYSTEM;
      }
      else
      {
        // Any exception while finding the domain label or its DomainLabel aspect is caught here,
        // including a NullPointerException if either step yields null, so the flag stays false and
        // the label counts as USER.
        boolean hasProtectedAspect = false;
        try
        {
          ObjectLabel domainLabel = ObjectLabel.findById(objectLabel.getData().getDomainLabel());
          DomainLabel domainLabelAspect = domainLabel.getAsAspect(DomainLabel.class);
          hasProtectedAspect = domainLabelAspect.isProtected();
        }
        catch (Exception ex)
        {
          log.error("Error getting DomainLabel aspect", ex);
        }
        retVal = hasProtectedAspect ? SYSTEM : USER;
      }
    }
    else if ((mo instanceof Channel) || (mo instanceof Site))
    {
      retVal = USER;
    }
    else if (mo instanceof ContentType)
    {
      retVal = getContentTypeFamily((ContentType) mo);
    }

    return retVal;
  }

  /**
   * Returns null instead of throwing, so a missing catalog cannot stop class initialization.
   */
  private static IContentTypeCatalog initContentTypeCatalog()
  {
    IContentTypeCatalog ctCat = null;
    try
    {
      ctCat = ContentTypeCatalog.getContentTypeCatalogInstance();
    }
    catch (ApplicationException ex)
    {
      log.error("Unable to load content type catalog", ex);
    }
    return ctCat;
  }

  private static ObjectTypeFamily getContentTypeFamily(ContentType target)
  {
    // USER holds unless a catalog is present and reports the type as a system content type.
    ObjectTypeFamily retVal = USER;

    if (null != ctCatalog)
    {
      try
      {
        // Among system content types, templating ones become PRESENTATION and every other one
        // becomes SYSTEM. If a catalog call throws, the error is logged and USER is kept.
        if (ctCatalog.isSystemContentType(target))
        {
          if (ctCatalog.isTemplatingContentType(target))
          {
            retVal = PRESENTATION;
          }
          else if (ctCatalog.isSystemNonTemplatingContentType(target))
          {
            retVal = SYSTEM;
          }
          else
          {
            retVal = SYSTEM;
          }
        }
      }
      catch (ApplicationException ex)
      {
        log.error("Unable to determine content type catalog", ex);
       }
    }
    return retVal;
  }
}
