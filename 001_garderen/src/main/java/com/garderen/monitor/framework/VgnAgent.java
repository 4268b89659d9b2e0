package com.garderen.monitor.framework;

import java.util.HashMap;

/**
 * Keeps one VgnAdaptor per port. main runs a single adaptor on 8082 from the console.
 */
public class VgnAgent
{

    /**
     * Map to keep track of VgnAdaptor instances.  Key is the port number and the value is a VgnAdaptor object.
     */
   private HashMap adaptorMap = new HashMap();			
    
    /**
     * Creates a VgnAgent.
     */
    public VgnAgent() throws Exception
    {
        super();
    }

    /**
     * Main method of the VgnAgent.  Creates an instance of the VgnAgent.
     */
    public static void main(String[] args)
    {
        System.out.println("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        System.out.println("\n>>> CREATE the agent...");
        VgnAgent agent = null;
        try
        {
        	agent = new VgnAgent();
        	agent.start( 8082 );
            System.out.println("\n\tpress <Enter> to stop the agent...\n");
            // wait until the user has finished by typing Enter.
            waitForEnterPressed();
            // Must use the same port as start, or the adaptor is not found and stays attached.
            agent.stop( 8082 );
        } catch (Throwable t)
        {
            t.printStackTrace();
        }
        // Exits even if threads started by the adaptor are still running.
        System.exit(0);
    }	
    
    /**
     * starts a VgnAdaptor instance listening on the specified port.
     * 
     * @param	port	listener port number
     */
    public void start(int port) throws Exception
    {
        VgnAdaptor va = new VgnAdaptor();
        va.attachServer(port);
        // Each probe can wait up to 30 s to connect, so the worst case is about 60 × 31 s before
        // start returns.
        for(int i=0;i<60;i++) {	// at most 60 attempts, one second apart
        	if( checkAdaptor( port ) ) break;
        	Thread.sleep(1000);
        }
        // Stored whether or not the probe ever succeeded. Starting twice on one port replaces the
        // entry without detaching the earlier adaptor.
        adaptorMap.put( new Integer(port), (Object)va);				
    }
    
    /**
     * stops the VgnAdaptor instance listening on the specified port.
     * 
     * @param	port	listener port number
     */
    public void stop(int port)
    {
        // An unknown port does nothing.
        VgnAdaptor va = (VgnAdaptor)adaptorMap.remove( new Integer(port));
        if( null != va ) {
        	va.detachServer();
        	va = null;
        }
    }

    /**
     * Checks to see if the Adaptor for the specified port is online.
     * 
     * @param port	listener port number
     */
    public boolean isOnline(int port)
    {
        VgnAdaptor va = (VgnAdaptor)adaptorMap.get( new Integer(port));
        if( null != va ) {
        	return va.isOnline();
        }
        return false;
    }

    /**
     * Polls once a second. Any byte on standard input ends the wait, not only Enter. An exception
     * also ends it.
     */
    private static void waitForEnterPressed()
{
        try
        {
            boolean done = false;
            while (!done)
            {
                Thread.currentThread().sleep(1000);
                // see if the user has finished by typing Enter.
                // System.in.available() returns the number of bytes
                // available to be read. Enter launches one byte.
                if (System.in.available() > 0)
                {
                    done = true;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	    

    // checkAdaptor: tries to connect to the adaptor on localhost
    private final static boolean checkAdaptor(int port) {

		// Success only means something on localhost accepted a connection on that port.
		java.net.Socket sock = null;
		try {
			java.net.InetAddress hostIp = java.net.InetAddress.getByName("localhost");
			java.net.SocketAddress endpoint = new java.net.InetSocketAddress(hostIp, port);
			// 10000 × 3 = 30000 ms, that is 30 s.
			int connectTimeout = 10000 * 3;
			sock = new java.net.Socket();
			sock.setReuseAddress(true);
			sock.setSoLinger(false, 0);
			// Binding to null picks an ephemeral local port for the probe.
			sock.bind(null);
			sock.connect(endpoint, connectTimeout);
			return sock.isConnected();
		}
		catch(java.io.IOException ex) {
			return false;
		}
		finally {
			// The probe socket is always closed, and close errors are ignored.
			try { if(null != sock) { sock.close(); sock = null; } } catch(Throwable t) {}
		}
	}

}
