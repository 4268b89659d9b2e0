/*
 * An IAgentContext that reaches a configuration agent through a ConfigAgentClient. getResponse
 * forwards each AgentRequest's target class, method, input object and memory bounds to the client.
 * The typed getters lazily build AgentProxy objects bound to this context, so their calls come
 * back through getResponse. System properties are cached per instance via the file-operations
 * proxy, while OS info is cached in a static map keyed by agent id and shared by all instances.
 * Both constructors reject an agent id without a hyphen.
 */
package com.garderen.config.client.agent;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.agent.ConfigAgentClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.util.OSInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

public class RemoteAgentContext implements IAgentContext
{
  // Fields; mOSInfoMap caches OS info per agent id across all instances
  private static HashMap               mOSInfoMap = new HashMap();
  private String                       mInstallDir;
  private String                       mAgentId;
  private ConfigAgentClient            m_configAgentClient;
  private IConfigFileOps               mConfigFileOps;
  private IFileOps                     mFileOps;
  private IJDBCOps                     mJDBCOps;
  /**
   * The forked proxy and the memory string it was built with; getJDBCOps(String) compares them
   * case-insensitively.
   */
  private IJDBCOps                     mForkedJDBCOps;
  private String                       mForkedJDBCOpsMaxMemory = "";
  private ISearchOps                   mSearchOps;
  private IArchiveOps                  mArchiveOps;
  private IRemoteVMPOps                mRemoteVMPOps;
  private IVMPOps                      mVMPOps;
  /**
   * Filled on first use and kept for the life of this instance.
   */
  private Properties                   mSystemProperties;


  // RemoteAgentContext constructor
  public RemoteAgentContext( CSAgentComponent agent ) throws ConfigException
  {
    int  ndx;

    mAgentId = agent.getConfigId();

    // Only the presence of a hyphen is checked: for example "host-1" passes, while "host1" throws
    // before any client is created.
    ndx = mAgentId.lastIndexOf( '-' );
    if ( ndx == -1 )
    {
      throw new ConfigException( "Invalid agent node path - (" + mAgentId + ")" );
    }

    m_configAgentClient = new ConfigAgentClient( this );
    m_configAgentClient.init( agent );
    mInstallDir = agent.getInstallationDirectory();
  }



  // RemoteAgentContext constructor
  public RemoteAgentContext( String agentId, boolean agent_ssl, String agent_host, int agent_port ) throws ConfigException
  {
    int  ndx;

    mAgentId = agentId;
    ndx = mAgentId.lastIndexOf( '-' );
    if ( ndx == -1 )
    {
      throw new ConfigException( "Invalid agent node path - (" + mAgentId + ")" );
    }

    m_configAgentClient = new ConfigAgentClient( this );
    m_configAgentClient.init( agent_ssl, agent_host, agent_port );
    // Runs a remote call through getFileOps, so it must follow init; with user.dir "/opt/app/bin"
    // the install directory is "/opt/app". A missing user.dir makes new File throw
    // NullPointerException.
    mInstallDir = new File( getSystemProperty( "user.dir" ) ).getParent();
  }



  // getAgentId method
  public String getAgentId()
  {
    return ( mAgentId );
  }



  // getSystemProperties method
  public Properties getSystemProperties() throws ConfigException
  {
    // The first call fetches from the agent through the file-operations proxy; later calls,
    // including getSystemProperty, reuse the result.
    if ( mSystemProperties == null )
    {
      mSystemProperties = getFileOps().getSystemProperties(); 
    }

    return ( mSystemProperties );
  }



  // getOSInfo method
  public OSInfo getOSInfo() throws ConfigException
  {
    OSInfo   osinfo;

    // The fast path holds the lock only for the lookup. The re-check under the lock lets only one thread fetch per agent
    // id. The lock on OSInfo.class is shared by all agents.
    synchronized ( OSInfo.class )
    {
      osinfo = ( OSInfo ) mOSInfoMap.get( mAgentId );
    }
    if ( osinfo != null )
    {
      return ( osinfo );
    }

    synchronized ( OSInfo.class )
    {
      osinfo = ( OSInfo ) mOSInfoMap.get( mAgentId );
      if ( osinfo == null )
      {
        // The remote call runs while holding the lock on OSInfo.class, so lookups for every agent
        // wait on it.
        osinfo = getFileOps().getOSInfo();
        mOSInfoMap.put( mAgentId, osinfo );
      }
    }

    return ( osinfo );
  }



  // getInstallationDirectory method
  public String getInstallationDirectory()
  {
    return( mInstallDir );
  }


  // getResponse method
  public AgentResponse getResponse( AgentRequest request )
  {
    // The request's input object, which is the AgentMethodArgs that AgentProxy built, goes to the
    // client along with both memory bounds.
    return ( m_configAgentClient.executeAgentOperation( request.getClassName(), request.getMethodName(), request.getInputObject(), request.getMinMemory(), request.getMaxMemory() ) );
  }



  // getSystemProperty method
  public String getSystemProperty( String prop_name ) throws ConfigException
  {
    return ( getSystemProperties().getProperty( prop_name ) );
  }



  // pingAgent method
  public ConfigStatus pingAgent()
  {
    // Goes straight to getResponse, so an error status is returned rather than thrown as it would
    // be through AgentProxy.
    return ( getResponse( ConfigAgent.getPingRequest() ).getStatus() );
  }



  // getConfigFileOps method
  public IConfigFileOps getConfigFileOps()
  {
    if ( mConfigFileOps == null )
    {
      // Each getter builds its proxy once, on the first call and without locking, then reuses it.
      mConfigFileOps = ( IConfigFileOps ) AgentProxy.getProxy( this, IConfigFileOps.class, "com.garderen.config.server.agent.ConfigFileOps" );
    }

    return ( mConfigFileOps );
  }



  // getFileOps method
  public IFileOps getFileOps()
  {
    if ( mFileOps == null )
    {
      mFileOps = ( IFileOps ) AgentProxy.getProxy( this, IFileOps.class, "com.garderen.config.server.agent.FileOps" );
    }

    return ( mFileOps );
  }



  // getJDBCOps method
  public IJDBCOps getJDBCOps()
  {
    if ( mJDBCOps == null )
    {
      mJDBCOps = ( IJDBCOps ) AgentProxy.getProxy( this, IJDBCOps.class, "com.garderen.config.server.agent.JDBCOps" );
    }

    return ( mJDBCOps );
  }



  // getJDBCOps method; re-creates the forked proxy when the max memory setting changes
  public IJDBCOps getJDBCOps( String maxMemory )
  { 
    // A null maxMemory gives the shared proxy with no memory bounds.
    if ( maxMemory == null )
    {
      return getJDBCOps(); 
    }

    // For example, after a proxy built with "512m", a call with "512M" reuses it, while "1024m"
    // replaces it.
    if ( ( mForkedJDBCOps == null ) || ( ! mForkedJDBCOpsMaxMemory.equalsIgnoreCase( maxMemory ) ) )
    {
      mForkedJDBCOpsMaxMemory = maxMemory;
      mForkedJDBCOps = ( IJDBCOps ) AgentProxy.getProxy( this, IJDBCOps.class, "com.garderen.config.server.agent.JDBCOps", null, maxMemory );
    }

    return ( mForkedJDBCOps );
  }



  // getSearchOps method
  public ISearchOps getSearchOps()
  {
    if ( mSearchOps == null )
    {
      // Unlike the getters above, this uses the interface's AGENT_CLASS constant rather than a
      // literal.
      mSearchOps = ( ISearchOps ) AgentProxy.getProxy( this, ISearchOps.class, ISearchOps.AGENT_CLASS );
    }

    return ( mSearchOps );
  }



  // getArchiveOps method
  public IArchiveOps getArchiveOps()
  {
    if ( mArchiveOps == null )
    {
      mArchiveOps = ( IArchiveOps ) AgentProxy.getProxy( this, IArchiveOps.class, IArchiveOps.AGENT_CLASS );
    }

    return ( mArchiveOps );
  }



  // getRemoteVMPOps method
  public IRemoteVMPOps getRemoteVMPOps()
  {
    if ( mRemoteVMPOps == null )
    {
      mRemoteVMPOps = ( IRemoteVMPOps ) AgentProxy.getProxy( this, IRemoteVMPOps.class, "com.garderen.config.server.agent.RemoteVMPOps" );
    }

    return ( mRemoteVMPOps );
  }



  // getVMPOps method
  public IVMPOps getVMPOps()
  {
    if ( mVMPOps == null )
    {
      mVMPOps = ( IVMPOps ) AgentProxy.getProxy( this, IVMPOps.class, "com.garderen.config.server.agent.VMPOps" );
    }

    return ( mVMPOps );
  }



}
