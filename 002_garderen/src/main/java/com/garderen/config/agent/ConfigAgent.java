/*
 * Runs the local configuration agent as a singleton that answers serialized requests from the
 * config server, starts and stops the VMP processes listed for the agent, and keeps a logging
 * defaults file in step with the common logging settings. getConfigAgent(file, id) stores the file
 * and id in static fields, configures logging, creates the instance, then starts a thread that
 * launches the VMP daemons and starts the agent thread itself, which only waits for shutdown.
 * execute deserializes each request's arguments, rejects a version mismatch, handles ping and
 * shutdown itself and passes any other class and method to AgentMethodInvoker, answering with a
 * serialized AgentResponse, or null when even an error response cannot be serialized. The cached
 * config space and agent component are static and built lazily from the stored file and id, so
 * those must be set before anything reads them. Shutdown is a wait/notify handshake between
 * shutdown() and run() on this object's monitor, ending in System.exit.
 */
package com.garderen.config.agent;

import com.garderen.config.client.agent.AgentMethodArgs;
import com.garderen.config.client.agent.AgentRequest;
import com.garderen.config.client.agent.AgentResponse;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.agent.LocalAgentContext;
import com.garderen.config.vmp.VMPManager;
import com.garderen.logging.config.LoggingConfigUtils;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDateTimeMonitor;
import com.garderen.monitor.VgnFileMonitor;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;
import com.garderen.util.VgnSystemProps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Properties;

/**
 * The thread does no work of its own: run parks on this object's monitor until shutdown() notifies
 * it, while requests are served through execute on the calling thread.
 */
public class ConfigAgent extends Thread
{

    /**
     * Method names that execute handles itself when the class name is this class; getPingRequest
     * and getShutdownRequest build requests carrying them.
     */
    public static String PING = "ping";
    public static String SHUTDOWN = "shutdown";

    /**
     * Upper bound in milliseconds on how long shutdown() waits for the agent thread to acknowledge
     * before exiting anyway.
     */
    private static int SHUTDOWN_TIMEOUT = 10000; // 10 seconds

    /**
     * Monitors taken from AgentMonitors in the constructor; any of them may be null or disabled,
     * so every update in this class checks both first.
     */
    static VgnDateTimeMonitor startTime = null;
    static VgnDateTimeMonitor lastCommandTime = null;
    static VgnCounterMonitor receivedMessagesCounter = null;
    static VgnCounterMonitor vmpProcesses = null;
    static VgnFileMonitor fileMonitor = null;

    static ContextLogger cat = ContextLogger.getLogger(ConfigAgent.class.getName());
    /**
     * Platform line separator, used only to lay out the debug dump of each request.
     */
    private static String CRLF = System.getProperty("line.separator");

    /**
     * Set true when run starts and false once it has been woken for shutdown; read by isRunning.
     */
    private boolean m_isRunning = false;

    /**
     * Lazily created by getConfigSpace() from m_configFile, then shared by every component built
     * here except the freshly loaded one used by stopVMP.
     */
    static ConfigSpaceLocal m_configSpace = null;
    /**
     * Assigned by getConfigAgent(file, id) before anything else runs; the constructor, the config
     * space and the components all read these statics, so they must be set first.
     */
    static String m_configFile;
    static String m_configId;
    /**
     * Agent component built on first use by getAgentComponent() and returned on every later call,
     * including for VMP id validation.
     */
    static CSAgentComponent mAgent;

    static String IS_ACK = "IS_ACK";
    static String IS_VERSION_MISMATCH = "IS_VERSION_MISMATCH";
    static String VERSION_MISMATCH_MSG = "VERSION_MISMATCH_MSG";

    /**
     * Marker file looked for under the agent's working directory, in its "working" subdirectory,
     * by initVMP at startup.
     */
    public static String NOVMP_FILE_NAME = "cfgagent.novmp";

    // manages the VMP processes of this agent
    private VMPManager mVMPManager;

    // ///////////////////////////////////////////////
    // Completing construction of Agent //
    // ///////////////////////////////////////////////

    public static synchronized ConfigAgent getConfigAgent( String configFile, String configId )
    {

        // The file and id go into statics before initLogging and the constructor, because both
        // reach getConfigSpace() and AgentMonitors.init, which read them.
        m_configId = configId;
        m_configFile = configFile;

        // A logging failure is only reported on stderr, and startup continues.
        try
        {
            ConfigAgent.initLogging();
        }
        catch ( VgnException ex )
        {
            System.err.println( "Could not initialize logging" );
        }

        // Only the instance is reused on a repeat call; the VMP thread and start() below run
        // again, and Thread.start on an already started thread throws IllegalThreadStateException,
        // so this method must be called only once per JVM.
        if ( theConfigAgent == null )
        {
            theConfigAgent = new ConfigAgent();
        }

        // VMP startup runs on its own thread, so this method returns without waiting for daemons
        // to launch; the thread reaches the instance through the static getter, which is already
        // assigned above.
        Thread vmpThread = new Thread()
        {

            public void run()
            {
                ConfigAgent.getConfigAgent().startVMP();
            }
        };
        vmpThread.start();

        // Starts run, which blocks until shutdown() notifies this object.
        theConfigAgent.start();
        return ( theConfigAgent );
    }

    /**
     * Returns null until getConfigAgent(file, id) has created the instance.
     */
    public static ConfigAgent getConfigAgent()
    {
        return ( theConfigAgent );
    }

    static ConfigAgent theConfigAgent;

    /**
     * Relies on m_configId and m_configFile already being set by the static factory.
     */
    public ConfigAgent()
    {
        AgentMonitors.init( m_configId );

        ConfigAgent.startTime = AgentMonitors.getStartTimeMonitor();
        if ( (ConfigAgent.startTime != null) && (ConfigAgent.startTime.enabled == true) )
        {
            ConfigAgent.startTime.setNow();
        }

        ConfigAgent.lastCommandTime = AgentMonitors.getLastCommandTimeMonitor();
        ConfigAgent.receivedMessagesCounter = AgentMonitors.getReceivedMessagesCounterMonitor();
        ConfigAgent.vmpProcesses = AgentMonitors.getVmpProcessesCounterMontor();

        try
        {
            LoggingComponent loggingComp = getAgentComponent().getLoggingComponent();
            // Directory and name are joined with no separator, so the directory value must end
            // with its own; e.g. directory "logs/" and name "agent.log" give "logs/agent.log".
            String filename = loggingComp.getLogDir() + loggingComp.getLogName();
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Log file name: " + filename );
            }
            ConfigAgent.fileMonitor = AgentMonitors.getLogFileMonitor( m_configId, filename );
        }
        catch ( Exception ex )
        {
            // Any failure here, including one loading the config space, only prints to stderr; the
            // instance is still created, just without assigning the file monitor.
            System.err.println( "Could not initialize logging" );
        }
    }

    /**
     * Body of the VMP startup thread; mVMPManager is assigned here, so until this runs it is null
     * and stopVMPProcess returns false.
     */
    private void startVMP()
    {
        try
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Starting up the VMP services of the config agent" );
            }

            mVMPManager = new VMPManager( getConfigSpace() );

            initVMP();
        }
        catch ( ConfigException cex )
        {
            // A configuration error is logged and ends VMP startup; the agent thread keeps
            // running.
            cat.error( "Caught exception while performing the VMP tasks.", cex );
        }
    }

    /**
     * Builds the agent component over the cached config space on the first call and returns that
     * same object afterwards.
     */
    public static CSAgentComponent getAgentComponent() throws ConfigException
    {

        if ( mAgent == null )
        {
            mAgent = new CSAgentComponent( m_configId, getConfigSpace() );
        }
        return ( mAgent );
    }

    /**
     * With isFresh true, builds a new component over a config space loaded anew from m_configFile,
     * bypassing both caches; with false it returns the cached component.
     */
    private CSAgentComponent getAgentComponent( boolean isFresh ) throws ConfigException
    {
        if ( isFresh == false )
        {
            return ( ConfigAgent.getAgentComponent() );
        }
        return ( new CSAgentComponent( m_configId, getConfigSpace( isFresh ) ) );
    }

    /**
     * Builds a new logging component for the given config id on each call, over the shared config
     * space.
     */
    private static LoggingComponent getLoggingComponent( String configId ) throws ConfigException
    {
        LoggingComponent logComp = new LoggingComponent( configId, getConfigSpace() );
        return ( logComp );
    }

    // ///////////////////////////////////////////////
    // End functions used in obtaining component //
    // ///////////////////////////////////////////////

    // ///////////////////////////////////////////////
    // VMP functions start here //
    // ///////////////////////////////////////////////

    public void initVMP() throws ConfigException
    {

        if ( cat.isDebugEnabled() )
        {
            cat.debug( "Initializing the VMPManager" );
        }

        // get top agent component
        CSAgentComponent csAgent = getAgentComponent();

        // if the .novmp file exists, the services
        // do not start up on agent's init.
        File noVMPTriggerFile = new File( csAgent.getWorkingDirectory()
                + File.separatorChar + "working" + File.separatorChar + NOVMP_FILE_NAME );

        // The marker path is the agent working directory plus "working" and the file name; e.g.
        // working directory "/opt/agent" gives "/opt/agent/working/cfgagent.novmp".
        if ( !noVMPTriggerFile.exists() )
        {
            // load the VMP services as defined for the agent component
            VMPComponent[] vmpComps = csAgent.getVMPComponents();

            // now initialize all enabled VMP components of DAEMON type
            for ( int i = 0; i < vmpComps.length; i++ )
            {
                // Only components that are both enabled and of DAEMON type are handed to the
                // manager here, each with no additional arguments; other types are not started at
                // init.
                if ( vmpComps[i].getEnabled() )
                {
                    if ( vmpComps[i].getProcessType() == VMPType.DAEMON )
                    {
                        // Each daemon added raises the process counter by one, matching the
                        // decrement in stopVMPProcess.
                        mVMPManager.add( vmpComps[i].getParentConfigId(), null );
                        if ( (ConfigAgent.vmpProcesses != null) && (ConfigAgent.vmpProcesses.enabled == true) )
                        {
                            ConfigAgent.vmpProcesses.increment();
                        }
                    }
                }
            }
        }
        else
        {
            // remove the file so the VMP services are started on the config agent's next start
            noVMPTriggerFile.delete();
        }

    }

    // used when shutting down the config agent
    public void stopVMP() throws ConfigException
    {
        if ( cat.isDebugEnabled() )
        {
            cat.debug( "stoping the VMPManager" );
        }

        // get a freshly loaded agent component
        boolean isFresh = true;
        // A freshly loaded component reflects the config file as it is now, so flags changed since
        // startup, such as shutdown-with-parent, decide which daemons stop.
        CSAgentComponent csAgent = getAgentComponent( isFresh );

        // load the VMP services as defined for the agent component
        VMPComponent[] vmpComps = csAgent.getVMPComponents();

        if ( cat.isDebugEnabled() )
        {
            cat.debug( "iterating thru the VMP component list to shut down procs with SHUTDOWN_WITH_PROCESS" );
            cat.debug( "Total VMPs:" + vmpComps.length );
        }

        // stop enabled DAEMON components that shut down with their parent
        for ( int i = 0; i < vmpComps.length; i++ )
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "VMP config id:" + vmpComps[i].getParentConfigId() );
                cat.debug( "Enabled: " + vmpComps[i].getEnabled() );
                cat.debug( "Process type:" + vmpComps[i].getProcessType() );
                cat.debug( "ShutdownWithParent:" + vmpComps[i].getShutdownWithParent() );
            }
            if ( vmpComps[i].getEnabled() )
            {
                if ( vmpComps[i].getProcessType() == VMPType.DAEMON )
                {
                    if ( vmpComps[i].getShutdownWithParent() )
                    {
                        if ( cat.isDebugEnabled() )
                        {
                            cat.debug( "attempting to shut down proc with id:" + vmpComps[i].getParentConfigId() );
                        }
                        // stopVMPProcess validates the id again and returns false without stopping
                        // anything if the id is not among the agent's VMP components or no manager
                        // exists yet.
                        stopVMPProcess( vmpComps[i].getParentConfigId() );
                    }
                }
            }
        }

    }

    public boolean startVMPProcess( String configId ) throws ConfigException
    {
        // Starts the process with no additional arguments.
        return ( startVMPProcess( configId, null ) );
    }

    public boolean startVMPProcess( String configId, String additionalArgs )
            throws ConfigException
    {

        // Unknown ids are refused before the manager is touched and only reported on stderr; the
        // caller learns of it through the false result.
        if ( validateVMPId( configId ) == false )
        {
            System.err.println( "Invalid VMP ConfigId" );
            return ( false );
        }

        // mVMPManager must already exist here; it is assigned by the VMP startup thread.
        mVMPManager.add( configId, additionalArgs );

        if ( (ConfigAgent.vmpProcesses != null) && (ConfigAgent.vmpProcesses.enabled == true) )
        {
            ConfigAgent.vmpProcesses.increment();
        }
        return ( true );
    }

    public boolean stopVMPProcess( String configId ) throws ConfigException
    {

        if ( validateVMPId( configId ) == false )
        {
            System.err.println( "Invalid VMP ConfigId" );
            return ( false );
        }

        if ( mVMPManager == null )
        {
            return ( false );
        }

        mVMPManager.remove( configId );

        if ( (ConfigAgent.vmpProcesses != null) && (ConfigAgent.vmpProcesses.enabled == true) )
        {
            // Each successful call lowers the counter by one, mirroring the increment made when a
            // process is started.
            ConfigAgent.vmpProcesses.increment( -1 );
        }

        return ( true );
    }

    public boolean validateVMPId( String configId ) throws ConfigException
    {

        // Scans every VMP component without stopping early and reports whether any has this parent
        // config id; a null id never matches, since equals(null) is false.
        CSAgentComponent csAgent = getAgentComponent();

        VMPComponent[] vmpComps = csAgent.getVMPComponents();
        // assume not found
        boolean bFound = false;
        for ( int i = 0; i < vmpComps.length; i++ )
        {
            if ( vmpComps[i].getParentConfigId().equals( configId ) )
            {
                bFound = true;
            }
        }
        return ( bFound );
    }

    public Boolean isVMPAlive( String configId ) throws ConfigException
    {
        // Delegates to the manager and wraps its answer in the shared Boolean constants.
        if ( mVMPManager.isAlive( configId ) )
        {
            return ( Boolean.TRUE );
        }
        else
        {
            return ( Boolean.FALSE );
        }
    }

    // ===============================Message
    // Methods================================

    private byte[] convertResponseToBytes( AgentResponse resp ) throws IOException
    {
        // Uses standard Java object serialization; a null response gives a null array rather than
        // a serialized null.
        byte[] respbytes = null;
        if ( resp != null )
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream( bos );
            oos.writeObject( resp );
            oos.close();
            respbytes = bos.toByteArray();
            bos.close();
        }
        return respbytes;
    }

    // Message Handling Code
    //
    public byte[] execute( String versionInfo,String className, String methodName, String minMemory, String maxMemory, byte[] arg )
    {
        // Start time for the elapsed-time debug line in the finally block.
        long start = System.currentTimeMillis();
        try
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Request received from config server" );
            }

            // Every request is counted, including pings and requests rejected later.
            if ( (ConfigAgent.receivedMessagesCounter != null)
                    && (ConfigAgent.receivedMessagesCounter.enabled == true) )
            {
                ConfigAgent.receivedMessagesCounter.increment();
            }

            if ( (ConfigAgent.lastCommandTime != null) && (ConfigAgent.lastCommandTime.enabled == true) )
            {
                ConfigAgent.lastCommandTime.setNow();
            }

            // *** DEBUG MODE USAGE
            //
            StringBuffer strBuf = new StringBuffer( 1024 );
            // The dump is built even when debug is off but only logged when it is on; it holds the
            // string fields, not the argument bytes, and any failure while building it is
            // swallowed so it cannot stop the request.
            try
            {
                strBuf.append( ConfigAgent.CRLF );
                strBuf.append( "\t--------------------------------- AGENT MESSAGE --------------------------------" );
                strBuf.append( ConfigAgent.CRLF );
                strBuf.append( "\t\t" ).append( "versionInfo" ).append( ": " );
                strBuf.append( versionInfo ).append( ConfigAgent.CRLF );
                strBuf.append( "\t\t" ).append( "className" ).append( ": " );
                strBuf.append( className ).append( ConfigAgent.CRLF );
                strBuf.append( "\t\t" ).append( "methodName" ).append( ": " );
                strBuf.append( methodName ).append( ConfigAgent.CRLF );
                strBuf.append( "\t\t" ).append( "minMemory" ).append( ": " );
                strBuf.append( minMemory ).append( ConfigAgent.CRLF );
                strBuf.append( "\t\t" ).append( "maxMemory" ).append( ": " );
                strBuf.append( maxMemory ).append( ConfigAgent.CRLF );

                strBuf.append( "\t--------------------------------------------------------------------------------" );
            }
            catch ( Throwable t )
            {
                if ( cat.isDebugEnabled() )
                {
                    cat.debug( t, t );
                }
            }
            finally
            {
                if ( cat.isDebugEnabled() )
                {
                    cat.debug( strBuf.toString() );
                }
            }
            // *** END DEBUG USAGE

            // Determine if version is same.
            VersionInfo agentVersionInfo = VersionInfo.getInstance();
            // On mismatch the request is not executed and the reply is an ERROR status whose
            // message object carries the server's version and the agent's short version. A null
            // version makes equals throw NullPointerException, which the outer catch turns into an
            // error response.
            if ( (isValidVersion( versionInfo, agentVersionInfo )) == false )
            {
                MsgObject mo = AgentMonitorMsg
                        .getMsgObject( "28",
                                new String[] { versionInfo, agentVersionInfo.getShortVersion() } );
                ConfigStatus status = new ConfigStatus( ConfigStatusCode.ERROR, mo );
                return ( convertResponseToBytes( new AgentResponse( status ) ) );
            }

            // Make sure this is for the ConfigAgent
            if ( (className == null) || (className.equals( ConfigAgent.class.getName() ) == false) )
            {
                // Not an agent-internal request; invoked below
            }
            else
            {
                // Internal request handling
                if ( (methodName == null) || (methodName.length() == 0) )
                {
                    // A request for this class must name a method; this ConfigException is caught
                    // by the outer handler and returned as an error response.
                    throw new ConfigException(
                            "Could not process config agent task because method was not specified." );
                }
                // Ping is answered with an OK status at once, without reading the argument bytes.
                if ( methodName.equals( PING ) )
                {
                    return ( convertResponseToBytes( new AgentResponse( ConfigStatus.getOK() ) ) );
                }
                else if ( methodName.equals( SHUTDOWN ) )
                {
                    // shutdown agent
                    try
                    {
                        if ( cat.isDebugEnabled() )
                        {
                            cat.debug( "Doing shutdown task: " + methodName );
                        }
                        // Runs the whole shutdown handshake on this request's thread; shutdown()
                        // itself ends the JVM.
                        ConfigAgent.getConfigAgent().shutdown();
                        return ( convertResponseToBytes( new AgentResponse( ConfigStatus.getOK() ) ) );
                    }
                    catch ( Throwable t )
                    {
                        if ( cat.isDebugEnabled() )
                        {
                            cat.debug( "Got exception trying to shutdown", t );
                            cat.debug( "Config agent has finished" );
                        }
                        // A failure during the shutdown request ends the JVM with status 1 and
                        // sends no reply.
                        System.exit( 1 ); // ok
                    }
                }
                else
                {
                    if ( cat.isDebugEnabled() )
                    {
                        cat.debug( "Unknown config agent task: " + methodName );
                    }
                    // Unknown built-in tasks also become an error response through the outer
                    // catch.
                    throw new ConfigException( "Unknown config agent task: " + methodName );
                }
            }

            // Reached for every class other than this one, including a null class name, which goes
            // to the invoker as is.
            AgentResponse resp = null;

            try
            {
                if ( cat.isDebugEnabled() )
                {
                    cat.debug( "ConfigAgent processing message" );
                    cat.debug( "ConfigAgent will execute " + className + '.' + methodName );
                }

                // convert the arg/response to AgentMethodArgs
                ByteArrayInputStream bis = new ByteArrayInputStream( arg );
                ObjectInputStream ois = new ObjectInputStream( bis )
                {
                    // the arguments: the program's own classes, java.lang's, java.util's, Serializable and arrays of these
                    protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException
                    {
                        // A leading run of brackets followed by L, and a trailing semicolon, are
                        // stripped, so "[[Ljava.lang.String;" is checked as java.lang.String.
                        // Primitive arrays such as "[I" keep their bracket and pass on the first
                        // test. The java.lang and java.util pattern allows no further dot, so
                        // java.util.concurrent classes are refused.
                        String name = desc.getName().replaceAll( "^\\[+L|;$", "" );
                        if ( name.startsWith( "[" ) || name.startsWith( "com.garderen." )
                                || name.matches( "java\\.(lang|util)\\.[^.]+|java\\.io\\.Serializable" ) )
                        {
                            return super.resolveClass( desc );
                        }
                        // The exception propagates out of readObject to the outer catch of this
                        // block, which answers with AgentResponse.createError.
                        throw new InvalidClassException( name, "not an agent method argument" );
                    }
                };
                // The stream must hold an AgentMethodArgs; any other permitted type fails the cast
                // with ClassCastException and is handled the same way.
                AgentMethodArgs payload = (AgentMethodArgs) ois.readObject();
                ois.close();
                bis.close();

                try
                {
                    if ( cat.isDebugEnabled() )
                    {
                        cat.debug( "ConfigAgent invoking local operation" );
                    }
                    // Class name, method name, arguments and memory limits go to the invoker
                    // unchanged, and its result is cast to AgentResponse.
                    resp = (AgentResponse) AgentMethodInvoker.invokeMethod( className, methodName, payload, minMemory, maxMemory );
                    if ( cat.isDebugEnabled() )
                    {
                        cat.debug( "ConfigAgent completed local operation successfully" );
                    }
                }
                catch ( Throwable ex )
                {
                    // Failures inside the invoked method become an ERROR status with this message
                    // and the full stack trace, as opposed to the generic error built for failures
                    // while decoding the arguments.
                    String msg = "Agent Error calling method (" + methodName
                            + ") on class (" + className + ") :" + ex.getMessage();
                    ConfigStatus status = new ConfigStatus( ConfigStatusCode.ERROR, msg,
                            StringUtil.toStringWithStackTrace( ex ) );

                    if ( cat.isDebugEnabled() )
                    {
                        cat.debug( "Exception in ConfigAgent attempting to invoke method on class" );
                    }
                    resp = new AgentResponse( status );
                }
            }
            catch ( Throwable t )
            {
                if ( cat.isDebugEnabled() )
                {
                    cat.debug( "Exception in ConfigAgent" );
                }
                // Covers failures before invocation, such as a refused class, a bad cast, or null
                // argument bytes, which make the ByteArrayInputStream constructor throw
                // NullPointerException.
                resp = AgentResponse.createError( t );
            }

            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Request processed, sending response to config server" );
            }

            return convertResponseToBytes( resp );

        }
        catch ( Throwable t )
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Exception in ConfigAgent.onMessage: " + t );
            }
            try
            {
                // Last resort: if even the error response cannot be serialized, the caller
                // receives null.
                return convertResponseToBytes( AgentResponse.createError( t ) );
            }
            catch ( Exception ee )
            {
                // NOOP - happens when AgentResponse cannot be serialized
            }
            return ( null );
        }
        finally
        {
            // Elapsed time is logged for every outcome, early returns included.
            if ( cat.isDebugEnabled() )
            {
                long end = System.currentTimeMillis();
                cat.debug( "Agent Message took ( " + (end - start) + " msecs ) to process" );
            }
        }
    }

    // Handle (Event Handling)
    //
    synchronized public void shutdown()
    {
        // Runs while holding this object's monitor: stopVMP first stops the flagged daemons, then
        // notify wakes the agent thread blocked in waitForShutdown. Because that thread needs the
        // monitor, it can only resume once the timed wait releases it; it then clears m_isRunning
        // and calls alertShutdownComplete, whose notify ends the wait. Without that
        // acknowledgement the wait times out after SHUTDOWN_TIMEOUT; either way the JVM exits with
        // status 0.
        try
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Shutting down VMP processes . . ." );
            }

            // stop the VMP processes that shut down with this config agent
            stopVMP();

            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Shutting down ConfigAgent . . ." );
            }

            // notify shutdown to ConfigAgent thread
            notify();

            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Waiting for shutdown sequence to complete" );
            }

            // wait on shutdown sequence to terminate
            wait( SHUTDOWN_TIMEOUT );

            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Shutdown sequence complete" );
            }

            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Config agent has finished" );
            }
            System.exit( 0 ); // ok
        }
        catch ( Throwable ie )
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Exception shutting down agent", ie );
            }
            ie.printStackTrace();
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "Config agent has finished" );
            }
            // Any failure, including an error stopping the VMP processes, prints the stack trace
            // and ends the JVM with status 1.
            System.exit( 1 ); // error
        }
    }

    // Run (ConfigAgent Thread)
    //
    synchronized private void waitForShutdown()
    {
        try
        {
            // Blocks with no timeout until shutdown() notifies; an interrupt also returns from
            // here, and run then carries on with its shutdown wrap-up.
            wait();
        }
        catch ( InterruptedException ie )
        {
            if ( cat.isDebugEnabled() )
            {
                cat.debug( "InterruptedException shutting down agent" );
            }
            ie.printStackTrace();
        }
    }

    synchronized public void alertShutdownComplete()
    {
        // Wakes the thread in shutdown()'s timed wait; synchronized because notify requires
        // holding the monitor.
        notify();
    }

    public void run()
    {
        m_isRunning = true;

        // Wait for a shutdown command message before terminating the thread
        waitForShutdown();

        // repsond to shutdown command
        if ( cat.isDebugEnabled() )
        {
            cat.debug( "Agent shutting down . . ." );
        }

        // general shutdown wrap-up
        m_isRunning = false;

        // Tells shutdown() this thread has finished, so it can exit before its timeout.
        alertShutdownComplete();

        if ( cat.isDebugEnabled() )
        {
            cat.debug( "Agent thread exiting . . ." );
        }
    }

    public boolean isRunning()
    {
        // True from the start of run until the shutdown handshake clears it.
        return m_isRunning;
    }

    // private methods
    private static synchronized ConfigSpaceLocal getConfigSpace() throws ConfigException
    {
        // Static and synchronized on the class, so concurrent first calls still create only one
        // instance.
        if ( m_configSpace == null )
        {
            m_configSpace = new ConfigSpaceLocal( m_configFile );
        }

        return ( m_configSpace );
    }

    /**
     * Synchronized on the instance, a different lock from the static overload; with isFresh true
     * each call returns a new, uncached config space.
     */
    private synchronized ConfigSpaceLocal getConfigSpace( boolean isFresh )
            throws ConfigException
    {
        // use the cached version
        if ( isFresh == false )
        {
            return ( getConfigSpace() );
        }
        else
        {
            // return a freshly pulled version
            return ( new ConfigSpaceLocal( m_configFile ) );
        }

    }

    public static AgentRequest getPingRequest()
    {
        // Targets this class, so execute answers it itself with an OK status and never
        // deserializes the null arguments.
        return new AgentRequest( ConfigAgent.class.getName(), PING, null, null, null );
    }

    public static AgentRequest getShutdownRequest()
    {
        // Targets this class, so execute runs the shutdown handshake, which ends the JVM.
        return new AgentRequest( ConfigAgent.class.getName(), SHUTDOWN, null, null, null );
    }

    /**
     * Validate that the incoming CS version is the same as the Agent's. In debug
     * mode, we log if they do not match
     * 
     * @param csFullVersion
     * @param agentVersionInfo
     * @return true if the versions match
     */
    private boolean isValidVersion( String csFullVersion, VersionInfo agentVersionInfo )
    {
        // Compares the server string with the agent's short version by exact equality, with no
        // prefix or range match, so any extra text in the server string counts as a mismatch; a
        // null server string throws NullPointerException.
        if ( cat.isDebugEnabled() )
        {
            cat.debug( "Config Agent validating config server version. ConfigServer: "
                    + csFullVersion + " ConfigAgent:" + agentVersionInfo.getShortVersion() );
        }

        // If they differ, log and reject
        if ( csFullVersion.equals( agentVersionInfo.getShortVersion() ) == false )
        {
            if ( cat.isDebugEnabled() )
            {
                cat
                        .debug( "The version info for config server did not match with agent.\n"
                                + "Config Server version:" + csFullVersion + "\n"
                                + "Config Agent version:" + agentVersionInfo.getShortVersion() );
            }

            // return false upon mismatch
            return false;
        }

        return true;
    }

    private static void initLogging() throws VgnException
    {
        // First init the logging
        // Retrieve the config details for logging component of the config
        // agent
        LoggingComponent loggingComp = ConfigAgent.getAgentComponent().getLoggingComponent();
        // Also creates the cached agent component and config space as a side effect of the call
        // above, which is why m_configFile and m_configId must already be set.
        LoggingConfigUtils.init( loggingComp );

        // The shared common logging component at a fixed config id; changes to its variables are
        // pushed into the defaults file by the listener below.
        LoggingComponent commonLoggingComp = ConfigAgent
                .getLoggingComponent( "/cs/cfs/common.logging" );
        if ( commonLoggingComp != null )
        {
            // add listener for this component
            ConfigSpaceLocalVarListener varListener = new ConfigSpaceLocalVarListener()
            {

                // Called for each changed variable of the common logging component; it rewrites
                // the defaults file, then reports true.
                public boolean onConfigSpaceVarChange( ConfigSpaceLocal cfgSpace,
                                                       ConfigVariable variable )
                {
                    updateLogDefaults( variable );
                    cat.debug( variable.getName() + " value changed to " + variable.getRunValue() );
                    return true;
                }

            };

            commonLoggingComp.addConfigSpaceComponentListener( varListener );
        }

    }

    private static void updateLogDefaults( ConfigVariable var )
    {
        try
        {
            // Get the file operations
            IAgentContext agentContext = new LocalAgentContext();
            IFileOps fileOps = agentContext.getFileOps();

            // workingDir
            CSComponent csComp = new CSComponent( ConfigAgent.getConfigSpace() );
            // The defaults file lives in the config server working directory's "conf" folder; e.g.
            // working directory "/srv/cs" gives "/srv/cs/conf/logDefaults.properties".
            String csWorkingDir = csComp.getWorkingDirectory();

            // generate the property file path
            String propFilePath = csWorkingDir + File.separator + "conf"
                    + File.separator + "logDefaults.properties";
            File propFile = new File( propFilePath );

            // check if property file already exists,
            if ( !propFile.exists() )
            {
                // The file is never created here; if it is absent, the change is only logged as a
                // warning.
                cat.warn( propFilePath + " not found. Property file not updated." );
                return;
            }

            Properties p = new Properties();

            // Each recognized variable maps to one property key; an unrecognized name leaves p
            // empty, and the delete and add below then run with no properties.
            if ( "LOG_LEVEL".equals( var.getName() ) )
            {
                p.setProperty( "com.garderen.logLevel", var.getRunValue() );
            }
            else if ( "LOG_BACKUP_COUNT".equals( var.getName() ) )
            {
                p.setProperty( "com.garderen.logBackupCount", var.getRunValue() );
            }
            else if ( "LOG_DIR".equals( var.getName() ) )
            {
                // References to com.garderen.workingDir in the value are resolved to the config
                // server working directory before it is written; LOG_TEMPLATE below is handled the
                // same way.
                Properties dirProps = new Properties();
                dirProps.put( "com.garderen.workingDir", csWorkingDir );
                String logDir = VgnSystemProps.replacePlaceholders( var.getRunValue(), dirProps );
                p.setProperty( "com.garderen.logDir", logDir );
            }
            else if ( "LOG_SIZE".equals( var.getName() ) )
            {
                p.setProperty( "com.garderen.logSize", var.getRunValue() );
            }
            else if ( "LOG_TEMPLATE".equals( var.getName() ) )
            {
                Properties dirProps = new Properties();
                dirProps.put( "com.garderen.workingDir", csWorkingDir );
                String logTemplate = VgnSystemProps.replacePlaceholders( var.getRunValue(), dirProps );
                p.setProperty( "com.garderen.logTemplate", logTemplate );
            }
            else if ( "OS_LOG_LEVEL".equals( var.getName() ) )
            {
                p.setProperty( "com.garderen.OSLogLevel", var.getRunValue() );
            }
            else if ( "OS_LOG_FACILITY".equals( var.getName() ) )
            {
                p.setProperty( "com.garderen.OSAppenderSourceAttribute", var.getRunValue() );
            }
            else if ( "OS_LOG_HOST".equals( var.getName() ) )
            {
                p.setProperty( "com.garderen.OSLogHost", var.getRunValue() );
            }
            else if ( "LOG_NAME".equals( var.getName() ) )
            {
                // The JVM id placeholder is written unresolved ahead of the name; e.g. run value
                // "agent" gives "${com.garderen.jvmid}-agent".
                String logName = "${com.garderen.jvmid}-" + var.getRunValue();
                p.setProperty( "com.garderen.logName", logName );
            }

            // remove old properties and add updated ones
            fileOps.deleteProperties( propFilePath, p );
            // Entries for the same keys are deleted before the new values are added, so the file
            // ends up with just the updated values for these keys; both steps go through the agent
            // file operations.
            fileOps.addProperties( propFilePath, p );
        }
        catch ( ConfigException ex )
        {
            // Only ConfigException is caught here; after such a failure the listener still returns
            // true.
            cat.error( "Unable to update log properties file", ex );
        }
    }
}
