/*
 * Checks the health of the search service once per run. getSearches builds the list of Search
 * pluggables from the AppSvcsComponent config on first use and keeps it in a static field. monitor
 * then asks each entry's ISearchOps for a diagnostic and passes it to report, or passes the index
 * name and exception to diagnosticUndetermined. The run interval comes from the CMS component
 * config; a config failure is wrapped in a CMSException with MONITOR_ERROR.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.util.MsgObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**  Monitor checking status of the search services.
*/
public class MDBMonitorSearch extends MDBMonitor
{
  /** The id of the corresponding SMonDBMonitorDataObject
  */
  private static final String NAME = "MDBMonitorSearch";

  /** Constructor.
      @param name This must be the name of the SMonDBMonitorDO
  */
  protected MDBMonitorSearch ( String name )
  {
    super( name );
  }


  /** Get instance.
  */
  public static MDBMonitorSearch getInstance ()
  {
    return new MDBMonitorSearch( NAME );
  }


  // Memoize the ObjectId of this monitor.
  private static ObjectId ID = null;
  /**
   * ID is static, and getInstance builds a new object on each call, so the first result of
   * super.getId() is shared by every later instance.
   */
  public ObjectId getId ()
  {
    if ( ID == null )
      ID = super.getId();
    return ID;
  }


  // Javadoc inherited
  public int getInterval () throws CMSException
  {
    try
    {
      // Any exception from reading the config is turned into a MONITOR_ERROR CMSException with
      // message 31 and this monitor's name.
      return CMSLocalData.getCMSComp().getMonitorSearchInterval();
    }
    catch ( Exception e )
    {
      MsgObject mo = SMonMsg.getMsgObject( "31", getName() );
      throw CMSException.getOne( CMSErrorCode.MONITOR_ERROR, this, mo, e );
    }
  }


  // Javadoc inherited
  public String getDestinationQueueName ()
  {
    return CMSProduct.getWfEventNotifyQueue().getENCLookupName();
  }


  // Javadoc inherited
  public AlarmSource getAlarmSource ()
  {
    return AlarmSource.SEARCH;
  }


  /** Get a locally configured Pluggable.
  */
  private static class Search
    extends Pluggable< ISearchOps, SearchProperties >
  {
    Search ( ISearchOps ops, SearchProperties ps )
    {
      super( ops, ps );
    }

    private static class Helper extends Pluggable.Helper< Search >
    {
      List< Search > getPluggables ( AppSvcsComponent config ) throws Exception
      {
        // With search not configured, the empty list becomes the cached value, so monitor loops
        // zero times on every run.
        if ( !config.isSearchConfigured() )
          return Collections.emptyList();

        ISearchOps o = config.getConfigAgent().getAgentContext().getSearchOps();
        SearchProperties p = new SearchProperties( config.getPluggableComponent().getSearchComponent().getProperties() );
        // Yields exactly one Search: the config agent's ISearchOps paired with the search
        // component's properties.
        return Collections.singletonList( new Search( o, p ) );
      }
    }

  }

  /** Optimized thread-safe lazy initialization of Searches.
  */
  private static volatile List< Search > searches = null;
  private List< Search > getSearches () throws Exception
  {
    // Reading the volatile field once into r keeps the common path lock-free. The second read
    // inside the lock stops two threads from both building the list.
    List< Search > r = searches;
    if ( r == null )
    {
      synchronized ( MDBMonitorSearch.class )
      {
        r = searches;
        if ( r == null )
          r = searches = getPluggables( new Search.Helper() );
      }
    }
    return r;
  }


  //Javadoc inherited
  public void monitor ( Environ env, Date startTime ) throws Exception
  {
    for ( Search search:getSearches() )
    {
      ISearchOps ops = search.getOps();
      SearchProperties properties = search.getProperties();
      // The index name is read before the try, so a failing diagnostic can still be reported
      // against its instance.
      String instance = properties.getIndex();
      try
      {
        report( ops.getDiagnostic( properties ) );
      }
      catch ( Exception e )
      {
        // The exception is handled here, so monitor carries on instead of propagating it.
        diagnosticUndetermined( instance, e );
      }
    }
  }

}
