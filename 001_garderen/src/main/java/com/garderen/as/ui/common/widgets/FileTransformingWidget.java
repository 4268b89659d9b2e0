package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.CRSPProjectContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.FileItem;
import com.garderen.cms.client.javabean.StaticFile;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/*
 ***********************************************************
 *
 * A Specific Filter/Selector Transforming Widget for File Assets.
 *
 ***********************************************************
 */
public class FileTransformingWidget extends SPFSelectorTransformingWidget
{
  /**
   * The setup puts this constant into the page parameters as the value of XML_PARAM_NAME. It is
   * the key, not the submitted data.
   */
  public static final String REQUEST_KEY_NAME = "formElementName";
  /**
   * This suffix is appended to a form name to build the upload session key. For example, form name
   * "coe_file" gives "coe_file_sfsa_submittedFileId".
   */
  public static final String SUBMITTED_FILE_ID_SUFFIX = "_sfsa_submittedFileId";
  public static final String XML_PARAM_NAME = "formElementParamName";
  protected static final String UPLOAD_BUTTON_LABEL = "uploadButtonLabel";
  protected static final String RESUBMIT_BUTTON_LABEL = "resubmitButtonLabel";

  /**
   * This is the default result of getExtensions. Callers get an empty array rather than null when
   * no extension is configured.
   */
  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  /**
   * FileTransformingWidget constructor method.
   *
   * @param data XMLBean containing the structured data
   */
  public FileTransformingWidget(AttributeDefinitionData data)
  {
    super(data);
    setIsRefTypeVCMGUID(data);
  }

  /**
   * Initializes the parameters of the transforming widget.
   *
   * @param params Map of key/value pairs for widget attributes and values
   * @param head widget GUI intialization within HEAD block of html page
   * @param locale Locale based upon user and browser settings
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  protected void initializeParameters(Map params, boolean head, Locale locale)
    throws ValidationException, AuthorizationException, ApplicationException
  {
    // The superclass runs first, so these three puts replace any entries it set under the same
    // keys.
    super.initializeParameters(params, head, locale);
    params.put(XML_PARAM_NAME, REQUEST_KEY_NAME);
    params.put(UPLOAD_BUTTON_LABEL, getUploadButtonLabel(locale));
    params.put(RESUBMIT_BUTTON_LABEL, getResubmitButtonLabel(locale));
  }

  /**
   * Method for returning the UploadLabel to be used.
   * 
   * @param locale Locale based upon user and browser settings 
   */
  protected String getUploadButtonLabel(Locale locale)
  {
    return UiCommonWidgetsMsg.getMsgObject("28").localize(locale);
  }

  /**
   * Method for returning the ResubmitLabel to be used.
   * 
   * @param locale Locale based upon user and browser settings 
   */
  protected String getResubmitButtonLabel(Locale locale)
  {
    return ServiceProviderCommonMsg.getMsgObject("68").localize(locale);
  }

  /**
   * FileTransformingWidget specific method for returning the Submit Listener.
   */
  protected void configureSubmitEventListener()
  {
    addSubmitEventListener(new FileSubmitListener());
  }

  /**
   * Creates a filter to restrict the selectable values for the UI-SPF.
   * 
   * @return filter applied to Selector  
   * @exception ApplicationException application exception from processing request
   * @exception ValidationException validation exception intializing Selector
   * @exception AuthorizationException user has insufficient permissions for this operation
   */
  protected Filter getFilter() throws AuthorizationException, ApplicationException, ValidationException
  {
    // The type criterion is always present. The extension criterion is added only when at least
    // one extension is configured. A missing or blank extension list therefore allows every
    // StaticFile.
    Filter contentTypeFilter = new Filter();
    contentTypeFilter.addFilterCriterion
      (new FilterCriterion("TypeName", new String[] { StaticFile.TYPE.getTypeName() }));
    String[] extensions = getExtensions();
    if (extensions != null && extensions.length > 0)
    {
      contentTypeFilter.addFilterCriterion
        (new FilterCriterion(CRSPProjectContainerAsset.FILTER_CRITERION_EXTENSIONS.localize(), extensions));
    }
    return contentTypeFilter;
  }

  /**
   * Initializes the transforming widget with the contents of the managed field data.
   *
   * @param val value persisted in managed field
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public void setValue(Object val) throws ApplicationException, ValidationException, AuthorizationException
  {
    String value = (val != null) ? val.toString() : null;
    // A null or whitespace-only value returns before the superclass is touched, so the widget
    // keeps whatever state it already had.
    if (value == null || value.trim().length() < 1)
    {
      return;
    }

    // The superclass receives the raw path first. The lookup below then either sets the id or
    // clears _value.
    super.setValue(val);

    // the value is treated as a placement path, not an id
    String vcmId = lookupIdFromPlacementPath(value);
    if (vcmId != null && vcmId.trim().length() > 0)
    {
      setVcmId(vcmId);
    }
    else
    {
      // The path resolved to no object. The value is dropped so an unresolvable path is not
      // carried forward.
      _value = null;
    }
  }

  /**
   * Extracts an id for a given managed content placement path.
   * 
   * @param placementPath placement path used to find managed content
   * @return content id for placement path
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  protected String lookupIdFromPlacementPath(String placementPath)
      throws ValidationException, AuthorizationException, ApplicationException
  {
    if (placementPath == null || placementPath.trim().length() < 1)
    {
      return null;
    }
    // The path is trimmed so surrounding whitespace does not affect the lookup.
    placementPath = placementPath.trim();

    try
    {
      CMS cms = ConfigUtil.getCMS();
      FileItem fobj = cms.findObjectByPlacementPath(placementPath);
      // A path with no object yields null rather than an exception. setValue relies on this to
      // clear the value.
      if (fobj == null)
      {
        return null;
      }
      else
      {
        return fobj.getId().toString();
      }
    }
    catch (RemoteException ex)
    {
      // RemoteException carries no MsgObject, so message "16" is built from its text. The config
      // and CMS exceptions below pass their own MsgObject.
      MsgObject msg =
        UiCommonWidgetsMsg.getMsgObject("16", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (ConfigException ex)
    {
      throw ApplicationException.getOne(this, ex.getMsgObject(), ex);
    }
    catch (CMSException ex)
    {
      throw ApplicationException.getOne(this, ex.getMsgObject(), ex);
    }
  }

  /**
   * Converts a vcm guid to the value persisted in a managed field.
   *
   * @param vcmId vcm guid of an asset
   * @return value to be persisted in the managed field
   */
  protected String getValueToPersist(String vcmId) throws AuthorizationException,
                       ApplicationException, ValidationException
  {
    // This is the inverse of setValue: the id is stored as a placement path, and setValue turns
    // the path back into an id. A blank id persists as null.
    if (vcmId == null || vcmId.trim().length() == 0)
    {
      return null;
    }

    String placementPath = null;
    // The cast assumes the id names a StaticFile. Any other managed object type raises
    // ClassCastException here.
    com.garderen.as.client.javabean.StaticFile sf = (com.garderen.as.client.javabean.StaticFile)
      ManagedObject.findByContentManagementId(new ManagedObjectVCMRef( vcmId ));
    placementPath = sf.getPlacementPath();
    return placementPath;
  }

  /*
   * Overrides the default getReferencedObjectType; no referenced object type is returned.
   *
   * @return always null
   * @exception ApplicationException application error processing request
   * @exception ValidationException validation error processing request
   * @exception AuthorizationException user does not have sufficient privileges for operation
   */
  protected ManagedObject getReferencedObjectType()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    return null;
  }

  /*
   * @param value value of referenced object
   * @return always null
   * @exception ApplicationException application error processing request
   * @exception ValidationException validation error processing request
   * @exception AuthorizationException user does not have sufficient privileges for operation
   */
  protected ManagedObject getReferencedObjectByValue( String value )
    throws AuthorizationException, ApplicationException, ValidationException
  {
    return null;
  }

  /*
   * Method to retrieve referenced object from the Asset API.
   *
   * @param vcmId content management id of referenced object
   * @return referenced object
   * @exception ApplicationException application error processing request
   * @exception ValidationException validation error processing request
   * @exception AuthorizationException user does not have sufficient privileges for operation
   */
  protected ManagedObject getReferencedObjectById(String vcmId) throws AuthorizationException, ApplicationException, ValidationException
  {
    if (vcmId == null || vcmId.length() < 1)
    {
      return null;
    }

    com.garderen.as.client.common.ref.ManagedObjectVCMRef vref =
      new com.garderen.as.client.common.ref.ManagedObjectVCMRef(vcmId);

    return com.garderen.as.client.javabean.StaticFile.findByContentManagementId(vref, null);
  }

  /**
   * Returns the path the SPF was configured with.
   *
   * @param locale locale set by user preferences
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  protected String getSPFPath(Locale locale)
      throws ApplicationException, ValidationException, AuthorizationException
  {
    // The base is "/" plus the fully qualified class name. A project path "p1" gives
    // "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset/p1". An
    // empty project path leaves the base unchanged.
    String spfPath = "/" + ContentRepositoryContainerAsset.class.getName();
    try
    {
      // File is not imported, so it resolves to the class in this package. The widget XML is
      // unmarshalled again on every call.
      File fWidget = (File)CastorUtils.getObject(File.class, getData());
      String projectId = fWidget.getProjectPath();
      if (projectId != null && projectId.length() > 0)
      {
        spfPath = spfPath + "/" + projectId;
      }
    }
    catch (MarshalException ex)
    {
      MsgObject msg =
          UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (com.garderen.exolab.castor.xml.ValidationException ex)
    {
      MsgObject msg =
          UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    return spfPath;
  }

  /**
   * Extract a list of extensions to be used against the assets
   *
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   * @return String [] array of extensions
   */
  private String[] getExtensions()
          throws ApplicationException, ValidationException, AuthorizationException
  {
    // This stays empty when the widget data has no extension element.
    String[] extensions = EMPTY_STRING_ARRAY;
    try
    {
      File fWidget = (File)CastorUtils.getObject(File.class, getData());
      String tempExtensions = fWidget.getExtension();
      if (tempExtensions != null)
      {
        // Extensions are separated by commas and/or spaces
        StringTokenizer st = new StringTokenizer(tempExtensions, " ,");
        // StringTokenizer skips runs of separators, so "gif, jpg  png" gives {"gif","jpg","png"}
        // with no empty entries. An empty string gives an empty array.
        ArrayList tokenList = new ArrayList();
        while (st.hasMoreTokens())
        {
          String token = st.nextToken();
          tokenList.add(token);
        }
        extensions = (String[])tokenList.toArray(new String[tokenList.size()]);
      }
    }
    catch (MarshalException ex)
    {
      MsgObject msg =
          UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (com.garderen.exolab.castor.xml.ValidationException ex)
    {
      MsgObject msg =
          UiCommonWidgetsMsg.getMsgObject("8", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    return extensions;
  }

  public static String getUploadSessionKey(String formName)
  {
    // There is no null check. A null form name produces the key "null_sfsa_submittedFileId".
    String result = null;
    result = formName + SUBMITTED_FILE_ID_SUFFIX;
    return result;
  }
}
