package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.api.beangen.JavaBeanGenUtil;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.FileTransformingWidget;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.File;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Backing form for the general page of a content type. It holds the type name, display name and
 * description, four images (small icon, icon, large icon and default thumbnail), each kept as a
 * name, repository id and placement path, plus the path and XSD chosen by id. Validators add to
 * the ActionErrors they are given rather than throw, so one pass reports every broken rule.
 */
public class GeneralSheet extends BasePropertySheet implements ObjectBasedSheet
{
  private static ContextLogger log = LoggingManager.getContextLogger(GeneralSheet.class.getName());

  private String _type = null;
  private String _displayName;
  private String _description = null;
  private String _smallIconName;
  private String _smallIconId;
  private String _smallIconPath;
  private String _iconName;
  private String _iconId;
  private String _iconPath;
  private String _largeIconName;
  private String _largeIconId;
  private String _largeIconPath;
  private String _defaultThumbnailName;
  private String _defaultThumbnailId;
  private String _defaultThumbnailPath;
  private String _path;
  private String _pathId;
  private String _javaClass;
  private String _eligibilitiesClass;
  private String _customURL;
  private String _customXSD;
  private String _xsdId;
  private String _editorStyle = "v8";
  private String _beanClassName;

  /**
   * Constant for path of Content Type Definitions
   */
  private static final String CONTENT_TYPE_DEF_PATH = "/System/AppSvcs/ObjectTypes/ContentType";
  
  /**
   * Maximum allowed length of a Description
   */
  protected final int MAX_DESCRIPTION_LENGTH = 1024;
  /**
   * Request parameter passed to clear out the selected static file asset.
   */
  public static final String CLEAR_REQUEST_PARAM_NAME = "GeneralSheetClearTarget";
  public static final String SMALL_ICON_FILE_REQUEST_PARAM = "GenSheetClearSmallIcon";
  public static final String ICON_FILE_REQUEST_PARAM = "GenSheetClearIcon";
  public static final String LARGE_ICON_FILE_REQUEST_PARAM = "GenSheetClearLargeIcon";
  public static final String DEFAULT_THUMBNAIL_REQUEST_PARAM = "GenSheetDefaultThumbnail";
  public static final String DEF_PATH_REQUEST_PARAM = "GenSheetClearDefaultPath";
  public static final String XSD_FILE_REQUEST_PARAM = "GenSheetClearXSD";


  /**
   * This class will act as the backing store for a general info for a
   * Content Type. It will collect and validate the basic data for a Content Type object.
   */
  public GeneralSheet()
  {
    // Same defaults as the field initializers, and the same set that doPreInit clears. Editor
    // style starts at "v8", not null.
    this._type = null;
    this._description = null;
    this._iconId = null;
    this._iconName = null;
    this._iconPath = null;
    this._smallIconId = null;
    this._smallIconName = null;
    this._smallIconPath = null;
    this._largeIconId = null;
    this._largeIconName = null;
    this._largeIconPath = null;
    this._defaultThumbnailId = null;
    this._defaultThumbnailName = null;
    this._defaultThumbnailPath = null;
    this._path = null;
    this._javaClass = null;
    this._eligibilitiesClass = null;
    this._customURL = null;
    this._customXSD = null;
    this._xsdId = null;
    this._displayName = null;
    this._pathId = null;
    this._editorStyle = "v8";
    this._beanClassName = null;
  }

  public String getBeanClassName()
  {
       return this._beanClassName;
  }

  public void setBeanClassName(String beanClassName)
  {
       // A blank or whitespace-only value is replaced by a default derived from the type name.
       // setType must have run first for that default to apply. With no type, the current bean
       // class name is left as it was, not cleared.
       if ((beanClassName != null) && (beanClassName.trim().length() > 0))
       {
            // Stored trimmed, so " a.B " is kept as "a.B".
            this._beanClassName = beanClassName.trim();
       }
       else 
       {
          // We need to set a default value for bean class name, while creating
          // a new Content Type. The default value is the generated bean package
          // followed by the Java class name derived from the type name.

          if ( this.getType() != null )
          {
             // For example, the result is JavaBeanGenUtil.getPackageName(), then ".", then the
             // class name that convertXmlNameToJavaClassName produces from the type.
             String javaName = JavaBeanGenUtil.getPackageName() + "." + ObjectTypeData.convertXmlNameToJavaClassName(this.getType());
             this._beanClassName = javaName; 
          } 
       }
  }

  /**
   * Setter method for type.
   * Used as JavaBean style property only.
   *
   * @param type the ASType name.
   */
  public void setType(String type)
  {
    this._type = type;
  }

  /**
   * Getter method for type.
   * Used as JavaBean style property only.
   *
   * @return the ASType name.
   */
  public String getType()
  {
    return this._type;
  }
  
  /**
   * Validates the ASType name.
   *
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateType(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    // Null, empty and whitespace-only names all fail with message "1". Returning here reports at
    // most one type-name error and keeps hasValidName from running on a missing name.
    if (this._type == null || this._type.trim().length() < 1)
    {
      MsgObject tmp = CtmFormMsg.getMsgObject("1");

      errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
      if (log.isInfoEnabled())
      {
        log.debug("Type Name failed validation with error: " + tmp.localize());
      }
      return;
    }
    
    if (!ObjectTypeData.hasValidName(this._type))
    {
      MsgObject tmp = CtmFormMsg.getMsgObject("17");

      errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
      if (log.isInfoEnabled())
      {
        log.debug("Type Name failed validation with error: " + tmp.localize());
      }
    }
  }
  
  /**
   * Setter method for Display Name.
   * Used as JavaBean style property only.
   *
   * @param displayName the ASType name as displayed in the content server console.
   */
  public void setDisplayName(String displayName)
  {
    this._displayName = displayName;
  }

  /**
   * Getter method for Display Name.
   * Used as JavaBean style property only.
   *
   * @return the ASType name as displayed in the content server console.
   */
  public String getDisplayName()
  {
    return this._displayName;
  }
  
  /**
   * Setter method for description.
   * Used as JavaBean style property only.
   *
   * @param description the ASType description.
   */
  public void setDescription(String description)
  {
    this._description = description;
  }

  /**
   * Getter method for description.
   * Used as JavaBean style property only.
   *
   * @return the ASType description.
   */
  public String getDescription()
  {
    return this._description;
  }
  
  /**
   * Validates the ASType description.
   *
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateDescription(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    // An empty or all-space description also passes, since its trimmed length is 0.
    if (this._description == null)
    {
      // valid.  We allow for no description
      return;
    }
    // Length is measured after trimming, so surrounding whitespace does not count, though the
    // untrimmed value is what gets stored. 1024 trimmed characters pass; 1025 fail.
    if (this._description.trim().length() > MAX_DESCRIPTION_LENGTH)
    {
      MsgObject tmp = CtmFormMsg.getMsgObject("2");

      errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
      if (log.isInfoEnabled())
      {
        log.debug("Description failed validation with error: " + tmp.localize());
      }
    }
  }
  
  /**
   * Setter method for the smallIconName property. Used as JavaBean style property only.
   * 
   * @param icon the small icon filename for the ASType.
   */
  protected void setSmallIconName(String icon)
  {
    this._smallIconName = icon;
  }

  public String getSmallIconName()
  {
    return this._smallIconName;
  }

  public String getSmallIconId()
  {
    return _smallIconId;
  }

  public void setSmallIconId(String iconId)
  {
    this._smallIconId = iconId;
  }

  public String getSmallIconPath()
  {
    return this._smallIconPath;
  }

  public void setSmallIconPath(String iconPath)
  {
    this._smallIconPath = iconPath;
  }

  protected void setIconName(String icon)
  {
    this._iconName = icon;
  }
  
  public String getIconName()
  {
    return this._iconName;
  }

  public String getIconId()
  {
    return _iconId;
  }

  public void setIconId(String iconId)
  {
    this._iconId = iconId;
  }

  public String getIconPath()
  {
    return this._iconPath;
  }

  public void setIconPath(String iconPath)
  {
    this._iconPath = iconPath;
  }

  protected void setLargeIconName(String icon)
  {
    this._largeIconName = icon;
  }

  public String getLargeIconName()
  {
    return this._largeIconName;
  }

  public String getLargeIconId()
  {
    return _largeIconId;
  }

  public void setLargeIconId(String iconId)
  {
    this._largeIconId = iconId;
  }

  public String getLargeIconPath()
  {
    return this._largeIconPath;
  }

  public void setLargeIconPath(String iconPath)
  {
    this._largeIconPath = iconPath;
  }

  protected void setDefaultThumbnailName(String defaultThumbnail)
  {
    this._defaultThumbnailName = defaultThumbnail;
  }

  public String getDefaultThumbnailName()
  {
    return this._defaultThumbnailName;
  }

  public String getDefaultThumbnailId()
  {
    return _defaultThumbnailId;
  }

  public void setDefaultThumbnailId(String thumbnailId)
  {
    this._defaultThumbnailId = thumbnailId;
  }

  public String getDefaultThumbnailPath()
  {
    return this._defaultThumbnailPath;
  }

  public void setDefaultThumbnailPath(String thumbnailPath)
  {
    this._defaultThumbnailPath = thumbnailPath;
  }

  /**
   * Validates the icon file for ASType. A given icon must exist as a static file at its placement path.
   *
   * @param icon the placement path of the icon file.
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateIcon(String icon, ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    // Look up the static file by its placement path
    if (icon != null && icon.length() > 0)
    {
      // An unset icon is valid. Only a non-empty path that resolves to nothing reports "3". A
      // repository error during the lookup also yields null, so it is reported as a missing file.
      StaticFile sf = getStaticFileFromPlacementPath(icon);
      if (sf == null)
      {
        MsgObject tmp = CtmFormMsg.getMsgObject("3");

        errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
        if (log.isInfoEnabled())
        {
          log.debug("Icon File failed validation with error: " + tmp.localize());
        }
      }
    }
  }

  /**
   * Validates the thumbnail file for ASType.
   *
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateThumbnail(String thumbnail, ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
     if (thumbnail != null && thumbnail.length() > 0)
     {
        // Same rule as validateIcon, reported with message "24".
        StaticFile sf = getStaticFileFromPlacementPath(thumbnail);
        if (sf == null)
        {
           MsgObject tmp = CtmFormMsg.getMsgObject("24");
           errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
           if (log.isInfoEnabled())
           {
              log.debug("Thumbnail File failed validation with error: " + tmp.localize());
           }
        }
     }
  }

  /**
   * Setter method for the path property.
   * Used as JavaBean style property only.
   * 
   * @param path the ASType path.
   */
  protected void setPath(String path)
  {
    this._path = path;
  }

  /**
   * Getter method for the path property.
   * Used as JavaBean style property only.
   * 
   * @return the ASType path.
   */
  public String getPath()
  {
    return this._path;
  }  
 
  public String getPathId()
  {
        return this._pathId;
  }

  public void setPathId(String pathId)
  {
        this._pathId = pathId;
        // The id is stored first, then resolved to a project path through the repository. A null,
        // empty or unresolvable id sets the path to null.
        setPath(this.getQualifiedObjectNameById(pathId));
  }
  
  protected void validatePath(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
  }

  /**
   * Setter method for java class property.
   * Used as JavaBean style property only.
   * 
   * @param value the ASType java class.
   */
  public void setJavaClass(String value)
  {
    this._javaClass = value;
  }

  /**
   * Getter method for java class property.
   * Used as JavaBean style property only.
   * 
   * @return the ASType java class.
   */
  public String getJavaClass()
  {
    return this._javaClass;
  } 
  
  /**
   * Setter method for eligibilities class property.
   * Used as JavaBean style property only.
   * 
   * @param value the ASType java eligibilities class.
   */
  public void setEligibilitiesClass(String value)
  {
    this._eligibilitiesClass = value;
  }

  /**
   * Getter method for eligibilities class property.
   * Used as JavaBean style property only.
   * 
   * @return the ASType java eligibilities class.
   */
  public String getEligibilitiesClass()
  {
    return this._eligibilitiesClass;
  }    
  
  /**
   * Validates the ASType java class.
   *
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateJavaClass(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
  }

  /**
   * Setter method for the custom URL property.
   * Used as JavaBean style property only.
   * 
   * @param value the ASType custom URL.
   */
  public void setCustomURL(String value)
  {
    this._customURL = value;
  }

  /**
   * Getter method for the custom URL property.
   * Used as JavaBean style property only.
   * 
   * @return the ASType custom URL.
   */
  public String getCustomURL()
  {
    return this._customURL;
  }  
  
  /**
   * Validates the ASType custom URL.
   *
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateCustomURL(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
  }

  /**
   * Getter method for the custom XSD property.
   * Used as JavaBean style property only.
   * 
   * @return the ASType custom XSD.
   */
  public String getCustomXSD()
  {
    return this._customXSD;
  }
  
  /**
   * Setter method for the custom XSD property.
   * Used as JavaBean style property only.
   * 
   * @param value the ASType custom XSD.
   */
  private void setCustomXSD(String value)
  {
    this._customXSD = value;
  }  
  
  /**
   * Validates the ASType custom XSD.
   *
   * @param mapping  Struts ActionMapping.
   * @param request the HttpServletRequest object.
   * @param errors errors to report to Struts if any rule is broken.
   */
  protected void validateCustomXSD(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    if ( this.getCustomXSD() != null && this.getCustomXSD().trim().length() > 0)
    {
       // Accepted if the value names an existing file on the server's file system (checked
       // trimmed, relative to the working directory unless absolute) or an object at that project
       // path in the repository (checked with the value as stored). An empty or blank XSD is not
       // checked.
       File tmpFile = new File(this.getCustomXSD().trim());
       if (!tmpFile.exists() && !this.existsInRepository(this.getCustomXSD()))
       {
         MsgObject tmp = CtmFormMsg.getMsgObject("15");

         errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
         if (log.isInfoEnabled())
         {
           log.debug("Custom Validation XSD File failed validation with error: " + tmp.localize());
         }
       }
    }
  }

   public String getXsdId()
   {
        return _xsdId;
   }

   public void setXsdId(String value)
   {
        this._xsdId = value;
        // The custom XSD setter is private, so the XSD is always derived from this id. A null,
        // empty or unresolvable id clears it.
        setCustomXSD(this.getQualifiedObjectNameById(value));
   }

   public String getEditorStyle()
   {
        return _editorStyle;
   }

   public void setEditorStyle( String editorStyle )
   {
        this._editorStyle = editorStyle;
   }

  /**
   * Checks whether an object exists at the given project path by calling
   * findObjectIdByProjectPath. Any error during the lookup is logged and
   * treated as not existing.
   *
   * @param projectPath the projectPath
   * @return true if already exists
   */
  private boolean existsInRepository(String projectPath)
  {
    // Every exception, including unchecked ones, is logged at debug level and yields false. A
    // repository outage therefore reads the same as a missing object.
    if (log.isDebugEnabled())
    {
      log.debug("Checking repository for object: " + projectPath);
    }

    boolean result = false;
    // Look up the object by its project path
    try
    {
      CMS tmpCMS = getCMS();
      if (log.isDebugEnabled())
      {
        log.debug("Got VCM instance.");
      }

      ObjectId tmpId = tmpCMS.findObjectIdByProjectPath(projectPath);
      if (log.isDebugEnabled())
      {
        log.debug("findObjectIdByProjectPath returned " + tmpId);
      }
      // if can find it, then it already exists
      if (tmpId != null)
      {
        result = true;
        if (log.isDebugEnabled())
        {
          log.debug("Found it.");
        }
      }
    } catch (com.garderen.config.client.common.ConfigException e)
    {
      log.debug("Error in Config: ", e);
    } catch (com.garderen.cms.client.common.CMSException e)
    {
      log.debug("Error with VCM: ", e);
    } catch (java.rmi.RemoteException e)
    {
      log.debug("Error with Remote Object: ", e);
    } catch (Exception e)
    {
      log.debug("Unknown Error: ", e);
    } finally
    {
      if (log.isDebugEnabled())
      {
        log.debug("Exiting with value of repository existence = " + result);
      }
    }
    return result;
  }


  /**
   * Three cases. A "vgnTargetContentType" request attribute takes precedence over the "spfAId"
   * parameter. A new page with neither only gets its title set. An existing object is loaded by
   * id. If neither the attribute nor the id is present, it returns before clearing, so the fields
   * keep whatever they already hold.
   */
  public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doPreInit(mapping, page, request, errors);
    /* Check the request to see if we have come from the
     * New ContentType case.
     * If so then we have partially filled in data to populate our fields
     */
    String vcmId = null;
    ContentType ct = (ContentType) request.getAttribute("vgnTargetContentType");
    if (ct == null)
    {
      /* No new contentType in the request, so check to see if we are dealing with
       * an existing one based on passed ID
       */
      vcmId = request.getParameter("spfAId");
      if (vcmId == null)
      {
        /* No ID passed, so we are done for now
         */
        return;
      }
    }

    /* Clear out any fields that are not editable on first load
     * We will reset them later
     */
    this._type = null;
    // Cleared before setupBackingData so values from a type shown earlier cannot leak into the one
    // now loaded. This list matches the constructor's; a new field should be reset in both places.
    this._description = null;
    this._iconId = null;
    this._iconName = null;
    this._iconPath = null;
    this._smallIconId = null;
    this._smallIconName = null;
    this._smallIconPath = null;
    this._largeIconId = null;
    this._largeIconName = null;
    this._largeIconPath = null;
    this._defaultThumbnailId = null;
    this._defaultThumbnailName = null;
    this._defaultThumbnailPath = null;
    this._editorStyle = "v8";
    this._path = null;
    this._javaClass = null;
    this._eligibilitiesClass = null;
    this._customURL = null;
    this._customXSD = null;
    this._xsdId = null;
    this._displayName = null;
    this._pathId = null;

    if (ct != null)
    {
      /* Setup page with data from inbound ContentType object
       */
      FormUtils.setupBackingData(ct, mapping, page, request, errors);
      // Only data taken from an inbound object is flagged dirty; data loaded by id below is not.
      setDirty(true);
    } else if (page.isNewObject())
    {
      /* Infer new object type from creation context
       */
      String targetPath = (String) page.getAttribute("consoleParentProjectPath");

      MsgObject mo = null;
      // If it is New Content Component Type - set the object name on property page to "New Content Component Type" - 
      if ((targetPath).startsWith("/System/AppSvcs/ObjectTypes/ContentType/VgnExtTemplating/ContentComponentTypes"))
      {       
        mo = CtmFormMsg.getMsgObject("23");
      }
      else
      {
        mo = CtmFormMsg.getMsgObject("22");
      }
      page.setObjectName(mo.localize());
    } else
    {
      /* try to extract the content type from existing repository obj
       */
      FormUtils.setupBackingData(vcmId, mapping, page, request, errors);
    }
  }

  /**
   * After the common init, each image's placement path is resolved to fill in its id and name.
   * When the file or its name cannot be fetched, the name falls back to the path itself. Uploads
   * recorded in the session are applied last, so a file just uploaded overrides the stored path.
   */
  public void doInit(ActionMapping mapping,
                     PropertyPage propertyPage,
                     HttpServletRequest request,
                     ActionErrors errors)
  throws ApplicationException, 
         AuthorizationException,
         ValidationException {  	  

    //Call super to handle common case 
    super.doInit(mapping, propertyPage, request, errors);

    // Set GeneralSheet specific  fields
    // Small Icon
    String smallIconPath = this.getSmallIconPath();
    this.setSmallIconPath(smallIconPath);
    // A null or empty path finds nothing and takes the else branch. That branch logs an error and
    // sets the name to that same null or empty path.
    StaticFile smallIcon = getStaticFileFromPlacementPath(smallIconPath);
    if (smallIcon != null)
    {
      // The id is updated only when the file is found; otherwise the previous id stays.
      this.setSmallIconId(smallIcon.getContentManagementId().getId());
      try
      {
        this.setSmallIconName(smallIcon.getName());
      } catch (ApplicationException e)
      {
        // For some reason the small icon file name could not be retrieved.
        // Log message
        log.error(CustomerMsg.getMsgObject("Unable to retrieve small icon file name"));
        // Fall back to displaying file placement path as the icon name
        this.setSmallIconName(smallIconPath);
      }
    } else
    {
      // For some reason the small icon file could not be retrieved from placement path.
      // Log message
      log.error(CustomerMsg.getMsgObject("Unable to retrieve small icon file from placement path " + smallIconPath));
      // Fall back to displaying file placement path as the icon name
      this.setSmallIconName(smallIconPath);


    }
    // Icon
    String iconPath = this.getIconPath();
    this.setIconPath(iconPath);
    StaticFile icon = getStaticFileFromPlacementPath(iconPath);
    if (icon != null)
    {
      this.setIconId(icon.getContentManagementId().getId());

      try
      {
        this.setIconName(icon.getName());
      } catch (ApplicationException e)
      {
        // For some reason the icon file name could not be retrieved.
        // Log message
        log.error(CustomerMsg.getMsgObject("Unable to retrieve icon file name"));
        // Fall back to displaying file placement path as the icon name
        this.setIconName(iconPath);
      }
    } else
    {
      // For some reason the icon file could not be retrieved from placement path.
      // Log message
      log.error(CustomerMsg.getMsgObject("Unable to retrieve icon file from placement path " + iconPath));
      // Fall back to displaying file placement path as the icon name
      this.setIconName(iconPath);


    }
    // Large Icon
    String largeIconPath = this.getLargeIconPath();
    this.setLargeIconPath(largeIconPath);
    StaticFile largeIcon = getStaticFileFromPlacementPath(largeIconPath);
    if (largeIcon != null)
    {
      this.setLargeIconId(largeIcon.getContentManagementId().getId());
      try
      {
        this.setLargeIconName(largeIcon.getName());

      } catch (ApplicationException e)
      {
        // For some reason the large icon file name could not be retrieved.
        // Log message
        log.error(CustomerMsg.getMsgObject("Unable to retrieve large icon file name"));
        // Fall back to displaying file placement path as the icon name
        this.setLargeIconName(largeIconPath);
      }
    } else
    {
      // For some reason the large icon file could not be retrieved from placement path.
      // Log message
      log.error(CustomerMsg.getMsgObject("Unable to retrieve large icon file from placement path " + largeIconPath));
      // Fall back to displaying file placement path as the icon name
      this.setLargeIconName(largeIconPath);


    }
    // Default Thumbnail
    String defaultThumbnailPath = this.getDefaultThumbnailPath();
    this.setDefaultThumbnailPath(defaultThumbnailPath);
    StaticFile defaultThumbnail = getStaticFileFromPlacementPath(defaultThumbnailPath);
    if (defaultThumbnail != null)
    {
      this.setDefaultThumbnailId(defaultThumbnail.getContentManagementId().getId());
      try
      {
        this.setDefaultThumbnailName(defaultThumbnail.getName());
      } catch (ApplicationException e)
      {
        // For some reason the default thumbnail file name could not be retrieved.
        // Log message
        log.error(CustomerMsg.getMsgObject("Unable to retrieve default thumbnail file name"));
        // Fall back to displaying file placement path as the icon name
        this.setDefaultThumbnailName(defaultThumbnailPath);
      }
    } else
    {
      // For some reason the default thumbnail file could not be retrieved from placement path.
      // Log message
      log.error(CustomerMsg.getMsgObject("Unable to retrieve  default thumbnail file from placement path " + defaultThumbnailPath));
      // Fall back to displaying file placement path as the icon name
      this.setDefaultThumbnailName(defaultThumbnailPath);


    }
    // Pick up files just uploaded, whose 40-character ids are kept in the session
    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
    String iconId = null;
    String smallIconId = null;
    String largeIconId = null;
    String defaultThumbnailId = null;
    if (vgnSession != null)
    {
      smallIconId = (String) vgnSession.getAttribute(FileTransformingWidget.getUploadSessionKey("smallIconId"));
      iconId = (String) vgnSession.getAttribute(FileTransformingWidget.getUploadSessionKey("iconId"));
      largeIconId = (String) vgnSession.getAttribute(FileTransformingWidget.getUploadSessionKey("largeIconId"));
      defaultThumbnailId = (String) vgnSession.getAttribute(FileTransformingWidget.getUploadSessionKey("defaultThumbnailId"));
      // Only values exactly 40 characters long are looked up; any other value stays in the session
      // untouched.
      if (smallIconId != null && smallIconId.length() == 40)
      {
        StaticFile sf = (StaticFile) StaticFile.findByContentManagementId(new ManagedObjectVCMRef(smallIconId), new RequestParameters(true));
        if (sf != null)
        {
          this.setSmallIconPath(sf.getPlacementPath());
          this.setSmallIconId(smallIconId);
          this.setSmallIconName(sf.getName());
          // The attribute is removed only after the file is found, so the upload is applied once.
          // A failed lookup leaves it for a later init.
          vgnSession.removeAttribute(FileTransformingWidget.getUploadSessionKey("smallIconId"));
        }
      }
      if (iconId != null && iconId.length() == 40)
      {
        StaticFile sf = (StaticFile) StaticFile.findByContentManagementId(new ManagedObjectVCMRef(iconId), new RequestParameters(true));
        if (sf != null)
        {
          this.setIconPath(sf.getPlacementPath());
          this.setIconId(iconId);
          this.setIconName(sf.getName());
          vgnSession.removeAttribute(FileTransformingWidget.getUploadSessionKey("iconId"));
        }
      }
      if (largeIconId != null && largeIconId.length() == 40)
      {
        StaticFile sf = (StaticFile) StaticFile.findByContentManagementId(new ManagedObjectVCMRef(largeIconId), new RequestParameters(true));
        if (sf != null)
        {
          this.setLargeIconPath(sf.getPlacementPath());
          this.setLargeIconId(largeIconId);
          this.setLargeIconName(sf.getName());
          vgnSession.removeAttribute(FileTransformingWidget.getUploadSessionKey("largeIconId"));
        }
      }
      if (defaultThumbnailId != null && defaultThumbnailId.length() == 40)
      {
        StaticFile sf = (StaticFile) StaticFile.findByContentManagementId(new ManagedObjectVCMRef(defaultThumbnailId), new RequestParameters(true));
        if (sf != null)
        {
          this.setDefaultThumbnailPath(sf.getPlacementPath());
          this.setDefaultThumbnailId(defaultThumbnailId);
          this.setDefaultThumbnailName(sf.getName());
          vgnSession.removeAttribute(FileTransformingWidget.getUploadSessionKey("defaultThumbnailId"));
        }
      }
    }

  }

  /**
   * Returns the first static file found at the placement path, or null. Null comes back for a null
   * or empty path, for no match and for any exception (which is logged), and callers cannot tell
   * these apart.
   */
  protected static StaticFile getStaticFileFromPlacementPath(String placementPath)
  {
    StaticFile ret = null;
    try
    {
       if (placementPath != null && placementPath.length() > 0)
       {
         IPagingList ipl = StaticFile.findByPlacementPath(new String[] { placementPath },
                                        new RequestParameters(true));
         if (ipl.size() > 0)
         {
            ret = (StaticFile) ipl.get(0);
         }
       }
    } catch (Exception e)
    {
       log.error(CustomerMsg.getMsgObject("Unable to find static file having placement path " + placementPath));
    }

    return ret;
  }  

  public Capability[] getRequiredCapabilities()
  {
    return CapabilityLogic.buildObjectCapabilities(0, this._page.isNewObject());
  }
  
  
  /**
   * All checks run even after one fails, so the user sees every error at once. The checks are the
   * same as in validateSubmit; keep the two lists in step.
   */
  public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
  {
    if (log.isDebugEnabled())
    {
      log.debug("Validating GeneralSheet on switch");
    }

    ActionErrors errors = new ActionErrors();

    validateType(mapping, request, errors);
    validateDescription(mapping, request, errors);
    validateIcon(this.getSmallIconPath(), mapping, request, errors);
    validateIcon(this.getIconPath(), mapping, request, errors);
    validateIcon(this.getLargeIconPath(), mapping, request, errors);
    validateThumbnail(this.getDefaultThumbnailPath(), mapping, request, errors);
    validatePath(mapping, request, errors);

    if (log.isDebugEnabled())
    {
      log.debug("Exiting validateSwitch with " + errors.size() + " errors.");
    }

    return errors;
  }

  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
  {
    if (log.isDebugEnabled())
    {
      log.debug("Validating GeneralSheet on switch");
    }

    ActionErrors errors = new ActionErrors();

    validateType(mapping, request, errors);
    validateDescription(mapping, request, errors);
    validateIcon(this.getSmallIconPath(), mapping, request, errors);
    validateIcon(this.getIconPath(), mapping, request, errors);
    validateIcon(this.getLargeIconPath(), mapping, request, errors);
    validateThumbnail(this.getDefaultThumbnailPath(), mapping, request, errors);
    validatePath(mapping, request, errors);

    if (log.isDebugEnabled())
    {
      log.debug("Exiting validateSubmit with " + errors.size() + " errors.");
    }

    return errors;
  }

  public void doPopulate( PropertyPage page, HttpServletRequest request, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Entering doPopulate.");
    }

    super.doPopulate(page, request, errors);

    if (log.isDebugEnabled())
    {
      log.debug("Exiting doPopulate.");
    }
  }


  public void doSwitchFrom(ActionMapping am, PropertyPage pp, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException
  {        
    //Set page name
    String typeName = this.getType();
    // The page title changes only for a non-blank type name; a blank name keeps the previous
    // title. The content type name below is still set, even when it is null or blank.
    if (typeName != null && typeName.trim().length() != 0)
    {
      pp.setObjectName(typeName);
    }
        
    //Update backing vgnASContentType page instance variable with GeneralSheet changes.
    ContentType ct = (ContentType)PropertyUtils.getAttribute(pp, "vgnASContentType");
    // When the page has no content type yet, a new one is made and stored, so later pages find
    // one.
    if (ct == null)
    {
      ct = new ContentType();
    }
    ContentTypeData ctd = (ContentTypeData) ct.getData();
    try
    {
      // The attribute is stored only if setName succeeds. On failure the error is recorded as
      // message "18" with the exception text, nothing is stored, and the switch still continues.
      ctd.setName(typeName);
      PropertyUtils.setAttribute(pp, "vgnASContentType", ct);
    } catch (Exception e)
    {
      MsgObject mo = CtmFormMsg.getMsgObject("18", e.getMessage());
      
      errors.add(ValidationException.class.getName(), new VgnActionError(mo));
    }

    // Runs after the page attribute has been updated with this sheet's name.
    super.doSwitchFrom(am, pp, request, response, errors);
  }

  public Object getObject() throws ApplicationException, ValidationException, AuthorizationException
  {
    // Each call returns a new, empty ContentType, not the one stored on the page.
    return new ContentType();
  }

  protected String getQualifiedObjectNameById(String Id)
  {
    String result = null;
    if (Id != null && Id.length() > 0)
    {
      try
      {
        // Only the project path is requested in the bundle.
        ProjectItemBundleFlags flags = new ProjectItemBundleFlags();
        flags.setProjectPath();

        // CMS, remote and config failures are logged with message "14" and give null. Other
        // exceptions pass to the caller.
        ProjectItemBundle bundle = (ProjectItemBundle) ConfigUtil.getCMS().getBundle(new ObjectId(Id), flags);
        result = bundle.getProjectPath();

      } catch( CMSException e )
      {
        MsgObject msg = CtmFormMsg.getMsgObject("14");
        log.error(msg, e);

      } catch( RemoteException e )
      {
        MsgObject msg = CtmFormMsg.getMsgObject("14");
        log.error(msg, e);

      } catch( ConfigException e )
      {
        MsgObject msg = CtmFormMsg.getMsgObject("14");
        log.error(msg, e);
      }
    }

    return result;
  }
  
  protected boolean needsKeepAlive()
  {
    return true;
  }

}
