package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The FQAttributeDefinitionData is a convenience class for representing an
 * attribute definition condensed with the parent data objects necessary to
 * represent its full path (i.e. this attribute definition is attr1 in the path:
 * content type 2 -> content type 3 -> relation4 -> attr1). The BreadCrumbPath is
 * an ordered collection of the <code>ApplicationObjectData</code> objects.
 */

public class FQAttributeDefinitionData implements Serializable
{
  // ------------------------------------------------------------------------
  // Private Properties
  // ------------------------------------------------------------------------

  /**
   * Default delimeter for the ID path.
   */
  private static final String         DEFAULT_ID_PATH_DELIM   = "/";

  /**
   * Default delimeter for the Name path.
   */
  private static final String         DEFAULT_NAME_PATH_DELIM = ".";

  /**
   * Ordered from the top content type down toward the attribute. The array is a copy of the one
   * passed in, but getBreadCrumbPath hands out this array itself, and the elements are shared.
   */
  private ApplicationObjectData[] _breadCrumbPath;

  private AttributeDefinitionData _attributeDefinition;

  // ------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------

  /**
   * Creates a new FQAttributeDefinition object based on the specified bread
   * crumb path of <code>ApplicationObjectData</code> objects, and the
   * specified attribute definition.
   *
   * @param breadcrumbPath Collection of <code>ApplicationObjectData</code> from the
   *          Content Type object that references this FQAttributeDefinition
   *          object on down to the attribute definition.
   * @param attrDef The attribute definition being referenced by this
   *          FQAttributeDefinition object.
   */
  public FQAttributeDefinitionData(ApplicationObjectData[] breadcrumbPath,
      AttributeDefinitionData attrDef)
  {
    // setBreadCrumbPath dereferences the array, so a null path fails here with
    // NullPointerException. A null attrDef is stored without a check.
    setBreadCrumbPath(breadcrumbPath);
    setAttributeDefinition(attrDef);
  }

  // ------------------------------------------------------------------------
  // Getter Methods
  // ------------------------------------------------------------------------

  /**
   * Returns the attribute definition being referenced by this
   * FQAttributeDefinitionData instance.
   * 
   * @return An attribute definition being referenced by this
   *         FQAttributeDefinitionData instance.
   */
  public AttributeDefinitionData getAttributeDefinition()
  {
    return _attributeDefinition;
  }

  /**
   * Returns an ordered array of the <code>ApplicationObjectData</code>
   * objects that are used to represent the full path to parent object and
   * attribute definition being referenced by this FQAttributeDefinitionData
   * object.
   * 
   * @return The (ordered array of the) bread crumb path of the objects used to
   *         reference the attribute definition.
   */
  public ApplicationObjectData[] getBreadCrumbPath()
  {
    return _breadCrumbPath;
  }

  // ------------------------------------------------------------------------
  // Setter Methods
  // ------------------------------------------------------------------------

  /**
   * Sets the attribute definition for this FQAttributeDefinitionData instance.
   * 
   * @param attributeDefinition The new attribute definition being referenced by
   *          this FQAttributeDefinitionData instance.
   */
  public void setAttributeDefinition(AttributeDefinitionData attributeDefinition)
  {
    _attributeDefinition = attributeDefinition;
  }

  /**
   * Sets (as a copy) the updated bread crumb path of
   * <code>ApplicationObjectData</code> objects that represent the full path to
   * parent object and attribute definition being referenced by this
   * FQAttributeDefinitionData object.
   * 
   * @param breadCrumbPath The updated bread crumb path of objects used to
   *          reference the attribute definition.
   */
  public void setBreadCrumbPath(ApplicationObjectData[] breadCrumbPath)
  {
    // Shallow copy: later changes to the caller's array do not show here, but the element objects
    // are the same. Null entries are copied and only fail later, in getIds or the name methods.
    _breadCrumbPath = new ApplicationObjectData[breadCrumbPath.length];

    for (int i = 0; i < breadCrumbPath.length; i++)
    {
      _breadCrumbPath[i] = breadCrumbPath[i];
    }
  }

  // ------------------------------------------------------------------------
  // Public Methods
  // ------------------------------------------------------------------------

  /**
   * Returns an ordered collection of the <code>AppObjectId</code> objects
   * that represent the bread crumb path of the attribute def represented by
   * this FQAttributeDefinitionData object.
   * <p>
   * NOTE: This method is called by <code>getIdPath()</code> to get the
   * <code>AppObjectId</code>.
   * 
   * @return The (ordered array of the) <code>AppObjectId</code> objects
   *         represented by this bread crumb path to the attribute def.
   */
  public AppObjectId[] getIds()
  {
    ApplicationObjectData[] appObjs = getBreadCrumbPath();
    AppObjectId[] ids = new AppObjectId[appObjs.length];

    for (int i = 0; i < appObjs.length; i++)
    {
      // A null element raises NullPointerException here. An empty path gives an empty array.
      ids[i] = ((appObjs[i])).getId();
    }

    return ids;
  }

  /**
   * Returns an ordered collection of the names of the objects in the bread
   * crumb path of the objects used to reference the attribute definition
   * represented by this FQAttributeDefinitionData instance.
   * <p>
   * NOTE: This method is called by <code>getNamePath()</code> to get the
   * names for the type objects.
   * 
   * @return The (ordered array of the) names of the <code>ApplicationObjectData</code>
   *         objects represented by this bread crumb path to the attribute def.
   * @throws ApplicationException if data is missing or a remote exception occurs.
   */
  public String[] getNames() throws ApplicationException
  {
    ApplicationObjectData[] appObjs = getBreadCrumbPath();
    String[] names = new String[appObjs.length];

    for (int i = 0; i < appObjs.length; i++)
    {
      ApplicationObjectData appObj = appObjs[i];

      // Attribute definitions and relations carry their own names. A reference contributes the
      // name of the content type it points to, which takes a remote lookup.
      if (appObj instanceof AttributeDefinitionData)
      {
        AttributeDefinitionData attrDef = (AttributeDefinitionData) appObj;
        names[i] = attrDef.getName();
      }
      else if (appObj instanceof RelationData)
      {
        RelationData rel = (RelationData) appObj;
        names[i] = rel.getName();
      }
      else if (appObj instanceof ReferenceData)
      {
        ReferenceData reference = (ReferenceData) appObj;
        ContentTypeRef referencedContentTypeRef = reference.getReferencedContentType();
        // Stays null when the reference names no content type, and the check below then throws.
        ContentType referencedContentType = null;

        // Resolve the referenced content type
        //
        if (referencedContentTypeRef != null)
        {
          try
          {
            referencedContentType = referencedContentTypeRef.getContentType();
          }
          catch (RemoteException rme)
          {
            referencedContentType = null;

            MsgObject mo = ClientCommonMsg.getMsgObject("44");

            // A remote failure is reported as REMOTE_ERROR, while a missing content type below is
            // reported as UNKNOWN. Both use message "44".
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo, rme);
          }
        }

        // If there's no referenced content type, we cannot retrieve the
        // name in the path.
        //
        if (referencedContentType == null)
        {
          MsgObject mo = ClientCommonMsg.getMsgObject("44");
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, null);
        }

        names[i] = referencedContentType.getData().getName();
      }
      else
      {
        // Unknown type of object in the path.
        //
        MsgObject mo = ClientCommonMsg.getMsgObject("45");
        // Any other element, including null since instanceof is false for null, aborts the whole
        // call; no partial array is returned.
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, null);
      }
    }

    return names;
  }

  /**
   * Returns an ordered collection of the display names of the objects in the
   * bread crumb path of the objects used to reference the attribute definition
   * represented by this FQAttributeDefinitionData instance.
   * <p>
   * NOTE: This method is called by <code>getDisplayNamePath()</code> to get the
   * display names for the type objects.
   * 
   * @return The (ordered array of the) display names of the
   *         <code>ApplicationObjectData</code> objects represented by this
   *         bread crumb path to the attribute def.
   * @throws ApplicationException if data is missing or a remote exception occurs.
   */
  public String[] getDisplayNames() throws ApplicationException
  {
    ApplicationObjectData[] appObjs = getBreadCrumbPath();
    String[] displayNames = new String[appObjs.length];

    for (int i = 0; i < appObjs.length; i++)
    {
      ApplicationObjectData appObj = appObjs[i];

      // Mirrors getNames element by element but uses display names. The two methods must accept
      // the same element types and fail the same way.
      if (appObj instanceof AttributeDefinitionData)
      {
        AttributeDefinitionData attrDef = (AttributeDefinitionData) appObj;
        displayNames[i] = attrDef.getDisplayName();
      }
      else if (appObj instanceof RelationData)
      {
        RelationData rel = (RelationData) appObj;
        displayNames[i] = rel.getDisplayName();
      }
      else if (appObj instanceof ReferenceData)
      {
        ReferenceData reference = (ReferenceData) appObj;
        ContentTypeRef referencedContentTypeRef = reference.getReferencedContentType();
        ContentType referencedContentType = null;

        // Resolve the referenced content type
        //
        if (referencedContentTypeRef != null)
        {
          try
          {
            // Each reference in the path costs one remote lookup per call.
            referencedContentType = referencedContentTypeRef.getContentType();
          }
          catch (RemoteException rme)
          {
            referencedContentType = null;

            MsgObject mo = ClientCommonMsg.getMsgObject("44");

            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo, rme);
          }
        }

        // If there's no referenced content type, we cannot retrieve the
        // display name in the path.
        //
        if (referencedContentType == null)
        {
          MsgObject mo = ClientCommonMsg.getMsgObject("44");
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, null);
        }

        // A reference shows the display name of the content type it points to, not its own.
        displayNames[i] = referencedContentType.getData().getDisplayName();
      }
      else
      {
        // Unknown type of object in the path.
        //
        MsgObject mo = ClientCommonMsg.getMsgObject("45");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, null);
      }
    }

    return displayNames;
  }

  /**
   * Returns the bread crumb path of attribute definition represented by this
   * instance as a single String. The ID's are separated by the default
   * delimiter of "/".
   * 
   * @return Single String representing the idPath.
   */
  public String getIdPath()
  {
    // Default "/" gives, for ids 12 and 34, "12/34".
    return getIdPath(DEFAULT_ID_PATH_DELIM);
  }

  /**
   * Returns the bread crumb path of attribute definition represented by this
   * instance as a single String.
   * 
   * @param delim The delimeter to append to each additional ID string.
   * @return Single String representing the idPath.
   */
  public String getIdPath(String delim)
  {
    StringBuffer buf = new StringBuffer();
    AppObjectId[] ids = getIds();

    for (int i = 0; i < ids.length; i++)
    {
      // The delimiter goes before every element except when the buffer is still empty. An empty
      // path gives an empty string.
      if (buf.length() != 0)
      {
        buf.append(delim);
      }
      buf.append(ids[i].getId());
    }

    return buf.toString();
  }

  /**
   * Returns the bread crumb path of attribute definition represented by this
   * instance as a single String. The names are separated by the default
   * delimiter of ".".
   * 
   * @return Single String representing the namePath.
   * @throws ApplicationException if data is missing or a remote exception occurs.
   */
  public String getNamePath() throws ApplicationException
  {
    return getNamePath(DEFAULT_NAME_PATH_DELIM);
  }

  /**
   * Returns the bread crumb path of attribute definition represented by this
   * instance as a single String. The names are separated by the specified
   * delimiter.
   * 
   * @param delim The delimeter to append to each additional name string.
   * @return Single String representing the namePath.
   * @throws ApplicationException if data is missing or a remote exception occurs.
   */
  public String getNamePath(String delim) throws ApplicationException
  {
    StringBuffer buf = new StringBuffer();
    // An ApplicationException from getNames propagates, so no partial path is ever built.
    String[] names = getNames();

    for (int i = 0; i < names.length; i++)
    {
      if (buf.length() != 0)
      {
        buf.append(delim);
      }
      buf.append(names[i]);
    }

    return buf.toString();
  }

  /**
   * Returns the bread crumb path of attribute definition represented by this
   * instance as a single String of display names. The names are separated by
   * the default delimiter of ".".
   * 
   * @return Single String representing the displayNamePath.
   * @throws ApplicationException if data is missing or a remote exception occurs.
   */
  public String getDisplayNamePath() throws ApplicationException
  {
    // Default "." gives, for a type "Article" with attribute "body", "Article.body".
    return getDisplayNamePath(DEFAULT_NAME_PATH_DELIM);
  }

  /**
   * Returns the bread crumb path of attribute definition represented by this
   * instance as a single String of display names. The names are separated by
   * the specified delimiter.
   * 
   * @param delim The delimeter to append to each additional name string.
   * @return Single String representing the displayNamePath.
   * @throws ApplicationException if data is missing or a remote exception occurs.
   */
  public String getDisplayNamePath(String delim) throws ApplicationException
  {
    StringBuffer buf = new StringBuffer();
    // Fails as a whole if any element's display name cannot be resolved.
    String[] displayNames = getDisplayNames();

    for (int i = 0; i < displayNames.length; i++)
    {
      if (buf.length() != 0)
      {
        buf.append(delim);
      }
      buf.append(displayNames[i]);
    }

    return buf.toString();
  }

  /**
   * Returns true if this attribute is under a relation that was not a top
   * relation.
   *
   * @return True if this attribute is on a relation that is not as top relation,
   * and false otherwise.
   */
  public boolean underChildRelation()
  {
    // A non-top relation anywhere in the path makes this true. An empty path, or one with only top
    // relations, gives false.
    ApplicationObjectData[] path = getBreadCrumbPath();

    for (int i = 0; i < path.length; i++)
    {
      if (path[i] instanceof RelationData)
      {
        RelationData relation = (RelationData) path[i];

        if (!relation.isTopRelation())
          return true;
      }
    }

    return false;
  }
}
