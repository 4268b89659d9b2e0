/*
 * Lists the publish status, site by site, of the managed object that the current property page
 * points at. getNonContainerChildren reads the object id from a page attribute, retrieves the
 * object and dispatches on its runtime type to one of five static helpers. Each helper resolves
 * the relevant site or sites, runs a query per site that returns that site's publish status, and
 * wraps each result in a StatusAsset. The container has no container children and no lookup by id,
 * so the list from getAllChildren holds only those status rows. Any failure along the way surfaces
 * as a fatal SPFException.
 */
package com.garderen.as.ui.serviceprovider.status;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ExtensibleObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.List;

public class StatusContainer extends ServiceProviderContainerAssetBase 
{
  /**
   * Returned by getTypeName.
   */
  public static final String TYPE_NAME = "Status";
  /**
   * Every instance reports this same fixed id.
   */
  public static final String CONTAINER_ID = "STATUS";
  /**
   * A shared zero-length array, used as the backing for the always-empty container child list.
   */
  private static final IPagingList[] EMPTY_IPAGINGLIST_ARRAY = new IPagingList[0];

  public StatusContainer( IHierarchicalObject parent )
    throws SPFException
  {
    super( parent );
  }

  protected String getTypeName( RequestParameters requestParameters )
    throws SPFException
  {
    return TYPE_NAME;
  }

  public String getId()
    throws SPFException
  {
    return CONTAINER_ID;
  }

  public ExtendedAttribute getLabelAttribute( RequestParameters requestParameters )
  {
    MsgObject msg = ServiceProviderStatusMsg.getMsgObject("4");
    // The attribute name is the inherited LABEL_ATTRIBUTE_NAME and the value is a localized
    // message, both localized with the request locale.
    ExtendedAttribute labelAttr = new ExtendedAttribute( LABEL_ATTRIBUTE_NAME.localize( requestParameters.getLocale() ), msg.localize( requestParameters.getLocale() ) );
    labelAttr.setSortable( true );
    return labelAttr;
  }

  public IPagingList getAllChildren( RequestParameters requestParameters )
    throws SPFException
  {
    // Joins container children (always empty here) and non-container children into one list, so in
    // practice the result is just the status rows.
    return new SpanningPagingList( new IPagingList[] { getContainerChildren( requestParameters ),
        getNonContainerChildren( requestParameters )
    } );
  }

  public FilterCriterion[] getFilterCriteria( RequestParameters requestParameters )
  {
    return null;
  }

  public IPagingList getContainerChildren( RequestParameters reqParams )
    throws SPFException
  {
    return new ArrayPagingList( EMPTY_IPAGINGLIST_ARRAY );
  }

  public IPagingList getNonContainerChildren( RequestParameters requestParameters ) throws SPFException
  {
    try
    {
      // The request's user object must be a PropertyPage. Any other type throws
      // ClassCastException, which the catch below turns into a fatal SPFException carrying the
      // cause.
      PropertyPage page = ( PropertyPage ) requestParameters.getUserObject();
      if( page == null )
      {
        throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, ServiceProviderStatusMsg.getMsgObject("5"), null );
      }
      // A missing or blank id returns an empty list rather than an error, and the id is trimmed
      // before use, so "  abc " is looked up as "abc".
      String vcmId = ( String ) page.getAttribute("consolePropertyObjectId");
      if( vcmId == null || ( vcmId = vcmId.trim() ).length() == 0 )
      {
        return new ArrayPagingList( null );
      }
      ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef( vcmId );
      // If the retrieved object is null or matches none of the five types, every instanceof test
      // is false and the method falls through to an empty list.
      ManagedObject mo = vcmRef.retrieveManagedObject();
      if( mo instanceof ContentType )
      {
        // A content type can be tied to several sites, so this yields one row per site found for
        // the type.
        return getCTPublishStatus( this, ( ContentType ) mo );
      
      }
      else if( mo instanceof ContentInstance )
      {
       
      // Content instances and static files find their sites through the VCM reference rather than
      // the object itself, so the ref is passed along.
      return getCIPublishStatus( this, ( ContentInstance ) mo, vcmRef );
    
       }
      else if( mo instanceof StaticFile )
      {
        return getSFPublishStatus( this, ( StaticFile ) mo, vcmRef );
       
      }
      else if( mo instanceof Site )
      {
        // A site and a channel each yield exactly one row.
        return getSitePublishStatus( this, ( Site ) mo );
      }
      else if( mo instanceof Channel )
      {
        return getChannelPublishStatus( this, ( Channel ) mo );
      }
      return new ArrayPagingList( null );
    }
    catch( Exception e )
    {
      // Every exception, including a ClassCastException from the casts above, is rethrown as a
      // fatal error with the original as cause.
      throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, ServiceProviderStatusMsg.getMsgObject("6"), e );
    }
  }

  public IServiceProviderContainerAsset getContainerChildById( String assetId, RequestParameters requestParameters )
    throws SPFException
  {
    // There is no lookup by id, and getChildById delegates to getNonContainerChildById, so both
    // return null for every id.
    return null;
  }

  public IServiceProviderAsset getNonContainerChildById( String assetId, RequestParameters reqParams )
    throws SPFException

  {
    return null;
  }

  public IServiceProviderAsset getChildById( String assetId, RequestParameters reqParams )
    throws SPFException
  {
    return getNonContainerChildById( assetId, reqParams );
  }

  public ButtonURLAction[] getContainerButtons( RequestParameters requestParameters )
    throws SPFException
  {
    return null;
  }
  
  /**
   * Returns one StatusAsset per site returned for the content type, in list order, so three site
   * refs give three rows. A null site list gives an empty list, while a site ref that resolves to
   * no site aborts the whole call with a fatal error. The object type ref and managed object ref
   * are read once, before the loop, and reused for every site.
   */
  private static final ArrayPagingList getCTPublishStatus( StatusContainer container, ContentType ct ) throws Exception
  { 
    List siteList = Site.findSiteRefsByContentType(new ContentTypeRef(ct));
    if( siteList == null )
    {
      return new ArrayPagingList( null );
    }
    int len = siteList.size();
    StatusAsset[] sa = new StatusAsset[len];
    ObjectTypeRef otRef = ct.getObjectTypeRef();
    ManagedObjectRef moRef = ct.getManagedObjectRef();
    for( int i = 0; i < len; i++ )
    {
      SiteRef siteRef = ( SiteRef ) siteList.get( i );
      Site site = siteRef.getSite();
      if( site == null )
      {
        throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, container, ServiceProviderStatusMsg.getMsgObject("6"), null );
      }
      String siteName = site.getData().getName();
      String siteId = site.getId().toString();
      // A new query is built for each site because publish status is requested for one named site
      // at a time.
      ExtensibleObjectDBQuery query = new ExtensibleObjectDBQuery( otRef );
      query.addReturnsPublishStatus( siteName );
      ExtensibleObjectWhereClause whereClause = query.createWhereClause();
      // The where clause matches only this content type's own id, so the first row read below is
      // taken as its record.
      whereClause.checkId( ObjectQueryOp.EQUAL, moRef );
      query.setWhereClause(whereClause);
      IPagingList pagingList = QueryManager.execute(query);
      ManagedObject mo = (ManagedObject) pagingList.get(0);
      // The publish status is read from the metadata of the object's backing map, which
      // ObjectOpener exposes.
      ManagedObjectMetaData metaData = (ObjectOpener.getMap(mo)).getMetaData();
      String pubStatCode = metaData.getPublishStatus();
      sa[i] = new StatusAsset( container, siteId, siteName, pubStatCode );
    }
    return new ArrayPagingList(sa);
  }
  
  /**
   * Works like getCTPublishStatus, but finds sites through the VCM reference and queries content
   * instances of the instance's own content type.
   */
  private static final ArrayPagingList getCIPublishStatus( StatusContainer container, ContentInstance ci, ManagedObjectVCMRef vcmRef ) throws Exception
  {
    List siteList = Site.findSiteRefsByAssociatedManagedObjectVCMRef(vcmRef);
    if( siteList == null )
    {
      return new ArrayPagingList( null );
    }
    int len = siteList.size();
    StatusAsset[] sa = new StatusAsset[len];
    // The content instance's object type ref is cast to ContentTypeRef, and a mismatch throws
    // ClassCastException, which the caller wraps as fatal.
    ContentTypeRef ctRef = (ContentTypeRef)ci.getObjectTypeRef();
    ManagedObjectRef moRef = ci.getManagedObjectRef();
    for( int i = 0; i < len; i++ )
    {
      SiteRef siteRef = ( SiteRef ) siteList.get( i );
      Site site = siteRef.getSite();
      if( site == null )
      {
        throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, container, ServiceProviderStatusMsg.getMsgObject("6"), null );
      }
      String siteName = site.getData().getName();
      String siteId = site.getId().toString();
      ContentInstanceDBQuery query = new ContentInstanceDBQuery( ctRef );
      query.addReturnsPublishStatus( siteName );
      ContentInstanceWhereClause whereClause = query.createWhereClause();
      whereClause.checkId( ObjectQueryOp.EQUAL, moRef );
      query.setWhereClause(whereClause);
      IPagingList pagingList = QueryManager.execute(query);
      ManagedObject mo = (ManagedObject) pagingList.get(0);
      ManagedObjectMetaData metaData = (ObjectOpener.getMap(mo)).getMetaData();
      String pubStatCode = metaData.getPublishStatus();
      sa[i] = new StatusAsset( container, siteId, siteName, pubStatCode );
    }
    return new ArrayPagingList(sa);
  }
   
  /**
   * Works like getCIPublishStatus, but runs an untyped static file query keyed by a StaticFileRef
   * that is built once, before the loop.
   */
  private static final ArrayPagingList getSFPublishStatus( StatusContainer container, StaticFile sf, ManagedObjectVCMRef vcmRef ) throws Exception
  {
    List siteList = Site.findSiteRefsByAssociatedManagedObjectVCMRef(vcmRef);
    if( siteList == null )
    {
      return new ArrayPagingList( null );
    }
    int len = siteList.size();
    StatusAsset[] sa = new StatusAsset[len];
    StaticFileRef sfRef = new StaticFileRef( sf );
    for( int i = 0; i < len; i++ )
    {
      SiteRef siteRef = ( SiteRef ) siteList.get( i );
      Site site = siteRef.getSite();
      if( site == null )
      {
        throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, container, ServiceProviderStatusMsg.getMsgObject("6"), null );
      }
      String siteName = site.getData().getName();
      String siteId = site.getId().toString();
      StaticFileDBQuery query = new StaticFileDBQuery();
      query.addReturnsPublishStatus( siteName );
      StaticFileWhereClause whereClause = query.createWhereClause();
      whereClause.checkId( ObjectQueryOp.EQUAL, sfRef );
      query.setWhereClause(whereClause);
      IPagingList pagingList = QueryManager.execute(query);
      ManagedObject mo = (ManagedObject) pagingList.get(0);
      ManagedObjectMetaData metaData = (ObjectOpener.getMap(mo)).getMetaData();
      String pubStatCode = metaData.getPublishStatus();
      sa[i] = new StatusAsset( container, siteId, siteName, pubStatCode );
    }
    return new ArrayPagingList(sa);
  }
  
  /**
   * Queries the site itself and returns a one-element list. Unlike the other helpers, this publish
   * status request takes no site name.
   */
  private static final ArrayPagingList getSitePublishStatus( StatusContainer container, Site site ) throws Exception
  {
    String siteName = site.getData().getName();
    String siteId = site.getId().toString();
    SiteDBQuery query = new SiteDBQuery();
    query.addReturnsPublishStatus();
    // The where clause is cast to ManagedObjectWhereClause so that checkId can take a SiteRef.
    ManagedObjectWhereClause whereClause = (ManagedObjectWhereClause)query.createWhereClause();
    whereClause.checkId( ObjectQueryOp.EQUAL, new SiteRef( site ) );
    query.setWhereClause(whereClause);
    IPagingList pagingList = QueryManager.execute(query);
    ManagedObject mo = (ManagedObject) pagingList.get(0);
    ManagedObjectMetaData metaData = (ObjectOpener.getMap(mo)).getMetaData();
    String pubStatCode = metaData.getPublishStatus();
    return new ArrayPagingList( new StatusAsset[] { new StatusAsset( container, siteId, siteName, pubStatCode ) } );
  }
  
  /**
   * A channel belongs to the one site named in its data, so this returns a single row for that
   * site, or a fatal error if the site ref resolves to no site.
   */
  private static final ArrayPagingList getChannelPublishStatus( StatusContainer container, Channel ch ) throws Exception
  {
    ChannelData chData = ch.getData();
    SiteRef siteRef = chData.getSiteRef();
    Site site = siteRef.getSite();
    if( site == null )
    {
      throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, container, ServiceProviderStatusMsg.getMsgObject("6"), null );
    }
    String siteName = site.getData().getName();
    String siteId = site.getId().toString();
    ChannelDBQuery query = new ChannelDBQuery();
    // The status is requested under the owning site's name, as in the multi-site helpers.
    query.addReturnsPublishStatus( siteName );
    ChannelWhereClause whereClause = query.createWhereClause();
    whereClause.checkId( ObjectQueryOp.EQUAL, new ChannelRef( ch ) );
    query.setWhereClause(whereClause);
    IPagingList pagingList = QueryManager.execute(query);
    ManagedObject mo = (ManagedObject) pagingList.get(0);
    ManagedObjectMetaData metaData = (ObjectOpener.getMap(mo)).getMetaData();
    String pubStatCode = metaData.getPublishStatus();
    return new ArrayPagingList( new StatusAsset[] { new StatusAsset( container, siteId, siteName, pubStatCode ) } );
  }
  
}
