/*
 * Classifies content types, folders and channels as system or not, and builds sorted content-type
 * lists for component pickers, query building and in-context creation. Each catalog holds three
 * name lists seeded by the constructor: system non-templating content type names, exception names
 * and system folder names. A content type counts as system when its name is not an exception and
 * it is either in the system list or its Java class extends VgnExtTemplatingObject. The static
 * list builders get a catalog through getContentTypeCatalogInstance, which builds a new object on
 * each call, so names they add go only into that fresh instance.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.ObjectTypePersistenceType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.util.CustomerMsg;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContentTypeCatalog
  implements IContentTypeCatalog
{
  private static final long serialVersionUID = 8081869768968491115L;
  /**
   * Names of content types treated as system whatever their Java class is; filled by the
   * constructor and addSystemNonTemplatingContentType, which skip null and duplicate names.
   */
  private List<String> SYSTEM_CTD_LIST = new ArrayList();

  /**
   * Names that isSystemContentType never reports as system, even when they are in SYSTEM_CTD_LIST
   * or have a templating class; this list is empty after construction.
   */
  private List<String> EXCEPTION_CTD_LIST = new ArrayList();

  /**
   * Folder names matched exactly by isSystemFolder; unlike the two content-type lists above,
   * duplicates are not filtered when names are added.
   */
  private List<String> SYSTEM_FOLDER_LIST = new ArrayList();

  /**
   * Every instance starts with these same names and an empty exception list; later additions
   * through the add methods change only that instance.
   */
  protected ContentTypeCatalog()
  {
    addSystemNonTemplatingContentType("ClearCacheContentType");
    addSystemNonTemplatingContentType("VgnSiteCloneDefaults");
    addSystemNonTemplatingContentType("VgnWindowFeatures");
    addSystemNonTemplatingContentType("VgnWrapperSettings");
    addSystemNonTemplatingContentType("VgnLinkDefinition");
    addSystemNonTemplatingContentType("VgnMediaDefinition");

    addSystemNonTemplatingContentType("VgnSegment");
    addSystemNonTemplatingContentType("VgnSegmentProfile");
    addSystemNonTemplatingContentType("VgnAudience");
    addSystemNonTemplatingContentType("VgnExtLocalizedDescriptor");
    addSystemNonTemplatingContentType("VgnTargetingRule");
    addSystemNonTemplatingContentType("VgnExtDefaultLocalizedMetadata");

    addSystemNonTemplatingContentType("VgnActionInputs");
    addSystemNonTemplatingContentType("VgnActionOptions");
    addSystemNonTemplatingContentType("VgnAsynchronousActionOptions");
    addSystemNonTemplatingContentType("VgnGlobalLinkTranslationActionOptions");
    addSystemNonTemplatingContentType("VgnPageWidgetOptions");
    addSystemNonTemplatingContentType("VgnSetPublishDateActionOptions");
    addSystemNonTemplatingContentType("VgnTranslationActionOptions");

    addSystemNonTemplatingContentType("VgnSiteCTAssoc");
    addSystemNonTemplatingContentType("VgnSiteCCAssoc");
    addSystemNonTemplatingContentType("VgnSiteXCAssoc");
    addSystemNonTemplatingContentType("VgnSiteFormatAssoc");
    addSystemNonTemplatingContentType("VgnSiteCTFormatAssoc");
    addSystemNonTemplatingContentType("VgnSiteUrls");
    addSystemNonTemplatingContentType("VgnSiteLanguages");
    addSystemNonTemplatingContentType("VgnChannelLanguages");
    addSystemNonTemplatingContentType("VgnChannelLocalizedSEO");
    addSystemNonTemplatingContentType("VgnLabelLanguages");

    addSystemNonTemplatingContentType("VgnContentTypeModeler");
    addSystemNonTemplatingContentType("VgnDataSourceAttributes");
    addSystemNonTemplatingContentType("VgnObjectTypeModeler");
    addSystemNonTemplatingContentType("VgnTransientAttributes");

    addSystemNonTemplatingContentType("VCMCheckboxWidget");
    addSystemNonTemplatingContentType("VCMDateWidget");
    addSystemNonTemplatingContentType("VCMFileWidget");
    addSystemNonTemplatingContentType("RiGeneralSelectWidget");
    addSystemNonTemplatingContentType("VCMGetNextIdWidget");
    addSystemNonTemplatingContentType("VCMGUIDWidget");
    addSystemNonTemplatingContentType("VCMHiddenWidget");
    addSystemNonTemplatingContentType("VCMLargeObjectWidget");
    addSystemNonTemplatingContentType("VCMPasswordWidget");
    addSystemNonTemplatingContentType("VCMRadiobuttonWidget");
    addSystemNonTemplatingContentType("VCMRelatorWidget");
    addSystemNonTemplatingContentType("VCMSearchWidget");
    addSystemNonTemplatingContentType("VCMSelectWidget");
    addSystemNonTemplatingContentType("VCMStaticSelectWidget");
    addSystemNonTemplatingContentType("VCMTextAreaWidget");
    addSystemNonTemplatingContentType("VCMTextWidget");
    addSystemNonTemplatingContentType("StalePagePolicyWidget");
    addSystemNonTemplatingContentType("TTLWidget");
    addSystemNonTemplatingContentType("ComponentKeyWidget");
    addSystemNonTemplatingContentType("ComponentListWidget");
    addSystemNonTemplatingContentType("FeatureXMLWidget");
    addSystemNonTemplatingContentType("FormatSelectionWidget");
    addSystemNonTemplatingContentType("PageFormatMapRelatorWidget");
    addSystemNonTemplatingContentType("QueryXMLWidget");
    addSystemNonTemplatingContentType("TemplateURIWidget");
    addSystemNonTemplatingContentType("TimeBasedInvPolicyWidget");
    addSystemNonTemplatingContentType("URLSchemeMapperWidget");

    addSystemNonTemplatingContentType("TemplateSiteURIWidget");

    addSystemNonTemplatingContentType("WCMAceEditorWidget");
    addSystemNonTemplatingContentType("WCMChannelSelectWidget");
    addSystemNonTemplatingContentType("WCMCheckboxWidget");
    addSystemNonTemplatingContentType("WCMCKEditorWidget");
    addSystemNonTemplatingContentType("WCMContentMultiSelectWidget");
    addSystemNonTemplatingContentType("WCMContentRelatorWidget");
    addSystemNonTemplatingContentType("WCMContentRelatorMultiCOEWidget");
    addSystemNonTemplatingContentType("WCMContentSelectWidget");
    addSystemNonTemplatingContentType("WCMDataMultiSelectWidget");
    addSystemNonTemplatingContentType("WCMDataSelectWidget");
    addSystemNonTemplatingContentType("WCMDateTimeSelectorWidget");
    addSystemNonTemplatingContentType("WCMDateSelectorWidget");
    addSystemNonTemplatingContentType("WCMExternalContentRelatorWidget");
    addSystemNonTemplatingContentType("WCMExternalContentSelectWidget");
    addSystemNonTemplatingContentType("WCMHiddenWidget");
    addSystemNonTemplatingContentType("WCMLinkWidget");
    addSystemNonTemplatingContentType("WCMMediaWidget");
    addSystemNonTemplatingContentType("WCMPasswordWidget");
    addSystemNonTemplatingContentType("WCMProjectSelectWidget");
    addSystemNonTemplatingContentType("WCMPropertyGroupRelatorWidget");
    addSystemNonTemplatingContentType("WCMRadiobuttonWidget");
    addSystemNonTemplatingContentType("WCMRelatorWidget");
    addSystemNonTemplatingContentType("WCMStaticSelectWidget");
    addSystemNonTemplatingContentType("WCMTextAreaWidget");
    addSystemNonTemplatingContentType("WCMTextWidget");
    addSystemNonTemplatingContentType("WCMTinyMCEWidget");
    addSystemNonTemplatingContentType("WCMUnstructuredContentWidget");

    addSystemNonTemplatingContentType("VgnExtLiveFyreChat");
    addSystemNonTemplatingContentType("VgnExtLiveFyreComments");
    addSystemNonTemplatingContentType("VgnExtLivefyreReviews");

    addSystemFolder("System");
    addSystemFolder("VgnLocaleFlags");
    addSystemFolder("VgnExtConsole");
    addSystemFolder("VgnExtFriendlyURL");
    addSystemFolder("LivefyreWidgets");
  }

  /**
   * Any exception from getInstance, such as a configured class that cannot be found or
   * instantiated, falls back to a plain ContentTypeCatalog. Each call returns a new object, so
   * additions made to one result are not seen by the next call.
   */
  public static IContentTypeCatalog getContentTypeCatalogInstance()
    throws ApplicationException
  {
    IContentTypeCatalog catalog = null;
    try {
      catalog = getInstance();
    }
    catch (Exception ex)
    {
      catalog = new ContentTypeCatalog();
    }
    return catalog;
  }

  /**
   * The CONTENT_TYPE_CATALOG_CLASSNAME variable is read from the VMC component only on the
   * management stage; a ConfigException or a null value leaves the default class. A configured
   * class that is neither ContentTypeCatalog nor a subclass is replaced by the default, while
   * loading or instantiation errors propagate to the caller.
   */
  protected static IContentTypeCatalog getInstance()
    throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    String classname = null;
    if (ConfigUtil.isMgmtStage()) {
      try {
        VMCComponent vmc = ConfigUtil.getVMCComponent();
        classname = vmc.getVariableValue("CONTENT_TYPE_CATALOG_CLASSNAME");
      }
      catch (ConfigException ex)
      {
      }
    }
    if (classname == null) {
      classname = ContentTypeCatalog.class.getName();
    }
    Class theClass = Class.forName(classname);

    IContentTypeCatalog contentTypeCatalogImpl = null;
    if (com.garderen.as.common.util.ContentTypeCatalog.class.isAssignableFrom(theClass))
      contentTypeCatalogImpl = (IContentTypeCatalog)theClass.newInstance();
    else {
      contentTypeCatalogImpl = new ContentTypeCatalog();
    }
    return contentTypeCatalogImpl;
  }

  /**
   * Ignores null and names already present, so passing a seeded name such as VgnSegment changes
   * nothing.
   */
  public void addSystemNonTemplatingContentType(String ctName)
  {
    if ((ctName != null) && (!SYSTEM_CTD_LIST.contains(ctName)))
      SYSTEM_CTD_LIST.add(ctName);
  }

  /**
   * Returns the live list, not a copy, so changes made through it change how this catalog
   * classifies types.
   */
  public List getSystemNonTemplatingContentTypeList()
  {
    return SYSTEM_CTD_LIST;
  }

  public void addExceptionContentType(String ctName)
  {
    if ((ctName != null) && (!EXCEPTION_CTD_LIST.contains(ctName)))
      EXCEPTION_CTD_LIST.add(ctName);
  }

  /**
   * Also the live list; adding to it has the same effect as addExceptionContentType but without
   * the null and duplicate checks.
   */
  public List getExceptionContentTypeList()
  {
    return EXCEPTION_CTD_LIST;
  }
  /**
   * Resolves the content type's Java class by name and reports whether it extends or implements
   * VgnExtTemplatingObject; a null type or an empty class name gives false. Any failure, including
   * a class that cannot be loaded, is rethrown as ApplicationException carrying the cause's
   * message.
   */
  public boolean isTemplatingContentType(ContentType ct) throws ApplicationException {
    boolean ret = false;

    if (ct != null) {
      try {
        String theClass = ct.getData().getJavaClassName();
        if ((theClass != null) && (theClass.length() > 0))
          ret = VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(theClass));
      } catch (Exception ex) {
        throw ApplicationException.getOne(ContentTypeCatalog.class, CustomerMsg.getMsgObject(ex.getMessage()), ex);
      }
    }

    return ret;
  }

  /**
   * Same test from a class name alone; null or empty names give false without loading anything,
   * and only ClassNotFoundException is wrapped here.
   */
  public boolean isTemplatingContentType(String className) throws ApplicationException {
    try {
      return (null != className) && (className.length() != 0) && (VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(className)));
    }
    catch (ClassNotFoundException e) {
      throw ApplicationException.getOne(ContentTypeCatalog.class, CustomerMsg.getMsgObject(e.getMessage()), e);
    }
  }

  /**
   * Matches by exact, case-sensitive name against the system list; a null type gives false.
   */
  public boolean isSystemNonTemplatingContentType(ContentType ct)
    throws ApplicationException
  {
    boolean ret = false;
    if (ct != null) {
      String ctName = ct.getData().getName();
      ret = SYSTEM_CTD_LIST.contains(ctName);
    }
    return ret;
  }

  /**
   * A null name gives false, since the add method keeps null out of the list.
   */
  public boolean isSystemNonTemplatingContentType(String contentTypeName) {
    return SYSTEM_CTD_LIST.contains(contentTypeName);
  }

  public boolean isExceptionContentType(ContentType ct) throws ApplicationException {
    boolean ret = false;
    if (ct != null) {
      String ctName = ct.getData().getName();
      ret = EXCEPTION_CTD_LIST.contains(ctName);
    }
    return ret;
  }

  public boolean isExceptionContentType(String contentTypeName) {
    return EXCEPTION_CTD_LIST.contains(contentTypeName);
  }

  /**
   * Exception names win: for a name in the exception list the result is false and the class is
   * never loaded, because the && stops before isTemplatingContentType. Otherwise a listed system
   * name or a templating class makes it true. Example: a type named VgnSegment that is not an
   * exception returns true without any class check, because the || stops after the name match.
   */
  public boolean isSystemContentType(ContentType ct) throws ApplicationException {
    boolean ret = false;
    if (ct != null) {
      ret = !isExceptionContentType(ct);

      ret = (ret) && ((isSystemNonTemplatingContentType(ct)) || (isTemplatingContentType(ct)));
    }

    return ret;
  }

  /**
   * Name and class are passed separately, so nothing checks that they belong to the same type; an
   * unlisted name with a null className gives false.
   */
  public boolean isSystemContentType(String contentTypeName, String className) throws ApplicationException {
    return (!isExceptionContentType(contentTypeName)) && ((isSystemNonTemplatingContentType(contentTypeName)) || (isTemplatingContentType(className)));
  }

  public void addSystemFolder(String folderName)
  {
    // Skips names that StringUtil.isEmpty reports as empty; a name already present is appended
    // again.
    if (!StringUtil.isEmpty(folderName))
      SYSTEM_FOLDER_LIST.add(folderName);
  }

  public List getSystemFolderList()
  {
    return SYSTEM_FOLDER_LIST;
  }

  public boolean isSystemFolder(String folderName)
  {
    return SYSTEM_FOLDER_LIST.contains(folderName);
  }

  /**
   * Only the exact name VgnWebMediaManagement counts, and it is not part of the system folder
   * list.
   */
  public boolean isMediaFolder(String folderName)
  {
    return "VgnWebMediaManagement".equals(folderName);
  }

  /**
   * True when the channel equals the site's unassigned-content, application-assets or
   * archived-content channel; a null channel or site gives false.
   */
  public boolean isSystemChannel(ChannelRef channelRef, SiteData siteData)
  {
    if ((null != channelRef) && (null != siteData))
    {
      ChannelRef unassignedContentChannelRef = siteData.getUnassignedContentChannelId();
      ChannelRef applicationAssetsChannelRef = siteData.getApplicationAssetsChannelId();
      ChannelRef archivedContentChannelRef = siteData.getArchivedContentChannelId();
      return (channelRef.equals(unassignedContentChannelRef)) || (channelRef.equals(applicationAssetsChannelRef)) || (channelRef.equals(archivedContentChannelRef));
    }
    return false;
  }

  /**
   * Exact string match, so a trailing slash or a difference in case gives false.
   */
  public boolean isSystemCTDContainer(String folderPath)
  {
    return "/System/AppSvcs/ObjectTypes/ContentType".equals(folderPath);
  }

  /**
   * Keeps only types whose Java class extends or implements ContentComponent, keyed by display
   * name in a TreeMap so the result is sorted by display name. Two types with the same display
   * name collapse to the one seen last. Types with an empty class name or a class that cannot be
   * loaded are skipped silently, and an empty or null finder result gives an empty array.
   */
  public static ContentType[] getComponentTypeList() throws ApplicationException, ValidationException
  {
    ContentType[] ret = new ContentType[0];

    IPagingList ipl = ContentType.findAll(new RequestParameters(true));
    if (ipl != null) {
      if (ipl.size() > 0)
      {
        Map ctMap = new TreeMap();
        List ctList = ipl.asList();
        Iterator iter = ctList.iterator();
        getContentTypeCatalogInstance();

        while (iter.hasNext()) {
          ContentType ct = (ContentType)iter.next();

          String theClass = ct.getData().getJavaClassName();
          try {
            if ((theClass != null) && (theClass.length() > 0) && 
              (ContentComponent.class.isAssignableFrom(Class.forName(theClass)))) {
              ctMap.put(ct.getData().getDisplayName(), ct);
            }
          }
          catch (ClassNotFoundException e)
          {
          }
        }
        Collection ctCollection = ctMap.values();
        ret = (ContentType[])ctCollection.toArray(new ContentType[ctCollection.size()]);
      }
    }
    return ret;
  }

  /**
   * Names in selectedCTArray are added to the fresh catalog's system list, so those types are left
   * out along with other system types and types with TRANSIENT persistence. The key is display
   * name followed by internal name, so types sharing a display name both stay: display name News
   * with names A and B give keys NewsA and NewsB, sorted in that order.
   */
  public static ContentType[] getContentTypeListForQueryBuilder(String[] selectedCTArray)
    throws ApplicationException, ValidationException
  {
    ContentType[] ret = new ContentType[0];

    IPagingList ipl = ContentType.findAll(new RequestParameters(true));
    if (ipl != null) {
      if (ipl.size() > 0)
      {
        Map ctMap = new TreeMap();
        List ctList = ipl.asList();
        Iterator iter = ctList.iterator();
        IContentTypeCatalog catalog = getContentTypeCatalogInstance();
        if (selectedCTArray != null) {
          for (int i = 0; i < selectedCTArray.length; i++) {
            catalog.addSystemNonTemplatingContentType(selectedCTArray[i]);
          }
        }
        while (iter.hasNext()) {
          ContentType ct = (ContentType)iter.next();

          if ((!catalog.isSystemContentType(ct)) && (!ObjectTypePersistenceType.TRANSIENT.equals(ct.getData().getPersistenceType()))) {
            ctMap.put(ct.getData().getDisplayName() + ct.getData().getName(), ct);
          }
        }
        Collection ctCollection = ctMap.values();
        ret = (ContentType[])ctCollection.toArray(new ContentType[0]);
      }
    }
    return ret;
  }

  /**
   * Starts from the content types associated with the site rather than all types, and drops system
   * types. Appending the association index to the display name keeps duplicates, but the index is
   * compared as text, so key News10 sorts before News2. A null site ref, no association record or
   * no data gives an empty array; a RemoteException while resolving a type is rethrown as
   * ApplicationException.
   */
  public static ContentType[] getContentTypeListForInContextCreation(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {
    ContentType[] ret = new ContentType[0];

    if (siteRef != null) {
      SiteContentType sct = SiteContentType.findBySite(siteRef);
      if (sct != null)
      {
        SiteContentTypeData sctd = sct.getData();
        if (sctd != null)
        {
          IContentTypeCatalog catalog = getContentTypeCatalogInstance();
          Map ctMap = new TreeMap();
          int contentTypeCount = sctd.getContentTypeAssocsCount();

          for (int ndx = 0; ndx < contentTypeCount; ndx++) {
            SiteContentTypeAssocData sctad = sctd.getContentTypeAssocs(ndx);
            try {
              ContentType ct = sctad.getContentTypeId().getContentType();
              if (!catalog.isSystemContentType(ct))
                ctMap.put(ct.getData().getDisplayName() + ndx, ct);
            }
            catch (RemoteException e) {
              throw ApplicationException.getOne(ContentTypeCatalog.class, CustomerMsg.getMsgObject(e.getMessage()), e);
            }
          }
          Collection ctCollection = ctMap.values();
          ret = (ContentType[])ctCollection.toArray(new ContentType[ctCollection.size()]);
        }
      }
    }
    return ret;
  }

  /**
   * Wraps the site in a SiteRef; a null site gives an empty array without any lookup.
   */
  public static ContentType[] getContentTypeListForInContextCreation(Site site) throws ApplicationException, ValidationException
  {
    if (site != null) {
      return getContentTypeListForInContextCreation(new SiteRef(site));
    }
    return new ContentType[0];
  }

  /**
   * Adds seven names to the fresh catalog's exception list, so those types are never treated as
   * system here and the method returns true for them; other types with a templating class or a
   * listed system name return false. A null type returns true, because isSystemContentType gives
   * false for null.
   */
  public static boolean canCreateInstanceFromContentRepository(ContentType ct)
    throws ApplicationException
  {
    IContentTypeCatalog catalog = getContentTypeCatalogInstance();
    catalog.addExceptionContentType("VgnExtDisplayView");
    catalog.addExceptionContentType("VgnExtRegionLayout");
    catalog.addExceptionContentType("VgnExtTheme");
    catalog.addExceptionContentType("VgnExtPageLayout");
    catalog.addExceptionContentType("VgnExtRegion");
    catalog.addExceptionContentType("VgnExtFeature");
    catalog.addExceptionContentType("VgnExtWebQuery");
    return !catalog.isSystemContentType(ct);
  }
}
