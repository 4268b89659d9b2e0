/*
 * Decides which content types count as system types and builds user-facing content type lists with
 * those types removed. A catalog is created from a class name read from configuration, falling
 * back to this class, and is then seeded with names of non-templating system types. A type is a
 * system type when its name is not in the exception list and either its name is in the system list
 * or its Java class is assignable to VgnExtTemplatingObject. The static list builders fetch
 * content types, drop the system ones, and return the rest sorted by display name.
 */
package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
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
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.util.CustomerMsg;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContentTypeCatalog implements IContentTypeCatalog
{
  /**
   * Configuration variable whose value names the catalog class that getInstance loads.
   */
  protected static final String CONTENT_TYPE_CATALOG_VAR = "CONTENT_TYPE_CATALOG_CLASSNAME";
  public static final String FRIENDLY_URL_CTD = "VgnExtFriendlyURL";
  public static final String CLEAR_CACHE_CTD = "ClearCacheContentType";
  public static final String DISPLAY_VIEW_CTD = "VgnExtDisplayView";
  public static final String PRESENTATION_TEMPLATE_CTD = "VgnExtTemplate";
  public static final String PRESENTATION_PAGE_CTD = "VgnExtPage";
  public static final String SITE_CT_FORMAT_MAP_CTD = "VgnExtSiteCTFormatMap";
  public static final String SITE_CLONE_OPTIONS_CTD = "VgnSiteCloneDefaults";
  public static final String MICRO_LAYOUT = "VgnExtRegionLayout";
  public static final String WRAPPER_SETTINGS_CTD = "VgnWrapperSettings";
  public static final String WINDOW_FEATURES_CTD = "VgnWindowFeatures";
  public static final String LINK_DEF_CTD = "VgnLinkDefinition";
  public static final String MEDIA_DEF_CTD = "VgnMediaDefinition";
  /**
   * Per-instance list of system names; the add method skips null and duplicates, and the getter
   * returns this same list, so callers can change it.
   */
  private List SYSTEM_CTD_LIST = new ArrayList();

  private List EXCEPTION_CTD_LIST = new ArrayList();

  protected ContentTypeCatalog()
  {
  }

  /**
   * Any exception from getInstance, whether a config, class loading or instantiation failure,
   * falls back to a plain ContentTypeCatalog. Each call builds a fresh instance, so names added to
   * one catalog never reach another.
   */
  public static IContentTypeCatalog getContentTypeCatalogInstance() throws ApplicationException
  {
    IContentTypeCatalog catalog;
    try
    {
      catalog = getInstance();
    } catch (Exception e) {
      catalog = new ContentTypeCatalog();
    }

    
    // These six literals are the values of CLEAR_CACHE_CTD, SITE_CLONE_OPTIONS_CTD,
    // WINDOW_FEATURES_CTD, WRAPPER_SETTINGS_CTD, LINK_DEF_CTD and MEDIA_DEF_CTD.
    catalog.addSystemNonTemplatingContentType("ClearCacheContentType");
    catalog.addSystemNonTemplatingContentType("VgnSiteCloneDefaults");
    catalog.addSystemNonTemplatingContentType("VgnWindowFeatures");
    catalog.addSystemNonTemplatingContentType("VgnWrapperSettings");
    catalog.addSystemNonTemplatingContentType("VgnLinkDefinition");
    catalog.addSystemNonTemplatingContentType("VgnMediaDefinition");

    return catalog;
  }

  protected static IContentTypeCatalog getInstance() throws ClassNotFoundException, 
																IllegalAccessException, 
																InstantiationException
	{ 
    IContentTypeCatalog contentTypeCatalogImpl;
    String classname = null;

    try {
      VMCComponent vmc = ConfigUtil.getVMCComponent();

      // A ConfigException is only printed and leaves classname null, which selects this class
      // below.
      classname = vmc.getVariableValue("CONTENT_TYPE_CATALOG_CLASSNAME");
    } catch (ConfigException e) {
      e.printStackTrace();
    }

    if (classname == null)
    {
      classname = ContentTypeCatalog.class.getName();
    }

    // An unknown class name throws ClassNotFoundException to the caller, which then uses the
    // default catalog.
    Class theClass = Class.forName(classname);

    // Only ContentTypeCatalog or its subclasses are used; a configured class that merely
    // implements IContentTypeCatalog is ignored in favour of the default.
    if (ContentTypeCatalog.class.isAssignableFrom(theClass))
      contentTypeCatalogImpl = (IContentTypeCatalog)theClass.newInstance();
    else
      contentTypeCatalogImpl = new ContentTypeCatalog();

    return contentTypeCatalogImpl;
  }

  public void addSystemNonTemplatingContentType(String ctName)
  {
    if ((ctName != null) && (!(SYSTEM_CTD_LIST.contains(ctName))))
    {
      SYSTEM_CTD_LIST.add(ctName);
    }
  }

  public List getSystemNonTemplatingContentTypeList()
  {
    return SYSTEM_CTD_LIST;
  }

  public void addExceptionContentType(String ctName)
  {
    if ((ctName != null) && (!(EXCEPTION_CTD_LIST.contains(ctName))))
    {
      EXCEPTION_CTD_LIST.add(ctName);
    }
  }

  public List getExceptionContentTypeList()
  {
    return EXCEPTION_CTD_LIST;
  }

  public boolean isTemplatingContentType(ContentType ct)
    throws ApplicationException
  {
    boolean ret = false;
    if (ct != null) {
      try {
        String theClass = ct.getData().getJavaClassName();
        // A null or empty class name yields false without loading anything; any failure, not just
        // a missing class, is wrapped in an ApplicationException.
        if ((theClass != null) && (theClass.length() > 0))
          ret = VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(theClass));
      }
      catch (Exception ex)
      {
        throw ApplicationException.getOne(ContentTypeCatalog.class, CustomerMsg.getMsgObject(ex.getMessage()), ex);
      }
    }

    return ret;
  }

  public boolean isTemplatingContentType(String className)
    throws ApplicationException
  {
    boolean result = false;
    try {
      // Unlike the ContentType variant, only ClassNotFoundException is wrapped here; other errors
      // propagate unchanged.
      result = ((null != className) && (className.length() != 0)) ? VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(className)) : false;
    }
    catch (ClassNotFoundException e)
    {
      throw ApplicationException.getOne(ContentTypeCatalog.class, CustomerMsg.getMsgObject(e.getMessage()), e);
    }
    return result;
  }

  public boolean isSystemNonTemplatingContentType(ContentType ct)
    throws ApplicationException
  {
    boolean ret = false;
    if (ct != null)
    {
      String ctName = ct.getData().getName();
      ret = SYSTEM_CTD_LIST.contains(ctName);
    }

    return ret;
  }

  public boolean isSystemNonTemplatingContentType(String contentTypeName)
  {
    return SYSTEM_CTD_LIST.contains(contentTypeName);
  }

  public boolean isExceptionContentType(ContentType ct)
    throws ApplicationException
  {
    boolean ret = false;
    if (ct != null)
    {
      String ctName = ct.getData().getName();
      ret = EXCEPTION_CTD_LIST.contains(ctName);
    }

    return ret;
  }

  public boolean isExceptionContentType(String contentTypeName)
  {
    return EXCEPTION_CTD_LIST.contains(contentTypeName);
  }

  public boolean isSystemContentType(ContentType ct) throws ApplicationException
  {
    boolean ret = false;
    if (ct != null)
    {
      // The exception list wins. For example, once "VgnExtDisplayView" is added as an exception,
      // that type is not system even if its class is a templating class.
      if (isExceptionContentType(ct))
      {
        ret = false;
      }
      else
      {
        ret = (isSystemNonTemplatingContentType(ct)) || (isTemplatingContentType(ct));
      }
    }

    return ret;
  }

  public boolean isSystemContentType(String contentTypeName, String className) throws ApplicationException
  {
    // The name-based checks use contentTypeName, and the class check uses className; a null or
    // empty className makes the templating test false.
    return (isExceptionContentType(contentTypeName)) ? false : (isSystemNonTemplatingContentType(contentTypeName)) || (isTemplatingContentType(className));
  }

  public static ContentType[] getContentTypeListForQueryBuilder(String[] selectedCTArray)
    throws ApplicationException, ValidationException
  {
    ContentType[] ret = new ContentType[0];
    // A null or empty result from findAll leaves the empty array as the return value.
    IPagingList ipl = ContentType.findAll(new RequestParameters(true));
    if ((ipl != null) && (ipl.size() > 0)) {
      Map ctMap = new TreeMap();

      List ctList = ipl.asList();
      Iterator iter = ctList.iterator();

      IContentTypeCatalog catalog = getContentTypeCatalogInstance();
      // The caller's selected names are added as system names, so those types are also left out of
      // the returned list.
      if (selectedCTArray != null)
      {
        for (int i = 0; i < selectedCTArray.length; ++i) {
          catalog.addSystemNonTemplatingContentType(selectedCTArray[i]);
        }
      }

      while (iter.hasNext())
      {
        ContentType ct = (ContentType)iter.next();
        if (!(catalog.isSystemContentType(ct))) {
          // Keying a TreeMap by display name sorts the result. When two types share a display
          // name, the later one replaces the earlier, so only one is kept.
          ctMap.put(ct.getData().getDisplayName(), ct);
        }
      }
      Collection ctCollection = ctMap.values();
      ret = (ContentType[])(ContentType[])ctCollection.toArray(new ContentType[0]);
    }
    return ret;
  }

  public static ContentType[] getContentTypeListForInContextCreation(Site site)
    throws ApplicationException, ValidationException
  {
    ContentType[] ret = new ContentType[0];
    if (site != null)
    {
      // A null site, or a site with no SiteContentType or no data, returns an empty array.
      SiteContentType sct = SiteContentType.findBySite(new SiteRef(site));
      if (sct != null)
      {
        SiteContentTypeData sctd = sct.getData();
        if (sctd != null) {
          IContentTypeCatalog catalog = getContentTypeCatalogInstance();

          Map ctMap = new TreeMap();
          int contentTypeCount = sctd.getContentTypeAssocsCount();
          for (int ndx = 0; ndx < contentTypeCount; ++ndx) {
            SiteContentTypeAssocData sctad = sctd.getContentTypeAssocs(ndx);
            try {
              // A RemoteException from resolving the referenced type aborts the whole list as an
              // ApplicationException.
              ContentType ct = sctad.getContentTypeId().getContentType();
              if (!(catalog.isSystemContentType(ct))) {
                ctMap.put(ct.getData().getDisplayName(), ct);
              }
            }
            catch (RemoteException e) {
              throw ApplicationException.getOne(ContentTypeCatalog.class, CustomerMsg.getMsgObject(e.getMessage()), e);
            }
          }

          Collection ctCollection = ctMap.values();
          ret = (ContentType[])(ContentType[])ctCollection.toArray(new ContentType[0]);
        }

      }

    }

    return ret;
  }

  public static boolean canCreateInstanceFromContentRepository(ContentType ct) throws ApplicationException
  {
    IContentTypeCatalog catalog = getContentTypeCatalogInstance();

    // These seven names become exceptions, so the matching types are treated as creatable even
    // when their class is a templating class. The names are added to a fresh catalog on each call.
    catalog.addExceptionContentType("VgnExtDisplayView");
    catalog.addExceptionContentType("VgnExtRegionLayout");
    catalog.addExceptionContentType("VgnExtTheme");
    catalog.addExceptionContentType("VgnExtPageLayout");
    catalog.addExceptionContentType("VgnExtRegion");
    catalog.addExceptionContentType("VgnExtFeature");
    catalog.addExceptionContentType("VgnExtWebQuery");

    // Returns true when the type is not a system type; a null ct is never system, so it also
    // yields true.
    return !(catalog.isSystemContentType(ct));
  }
}
