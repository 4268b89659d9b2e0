package com.garderen.config.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class HostnameUtil {

	private static final ContextLogger cat = LoggingManager.getContextLogger(HostnameUtil.class.getName());

	/**
	 * Returns true if two host names (or IP addresses) map to the same IP
	 * address(es). This method is useful for comparing host names such as 'foo'
	 * and 'foo.bar.com'. This comparison becomes problematic when one is
	 * provided as a long host name (foo.bar.com) and the other is provided as a
	 * short host name(foo).
	 * 
	 * @param host1 -
	 *            host 1 name or IP address
	 * @param host2 -
	 *            host 2 name or IP address
	 * @return true if they map to the same IP address
	 */
	public static boolean isSameHost(String host1, String host2) {
		
		// A null name on either side never matches.
		if(host1==null || host2==null) //both host names must be non-null
			return false;
		
		String[] allHost1 = getAllHostIP(host1);
		String[] allHost2 = getAllHostIP(host2);

		// Any shared address counts. A name resolving to two addresses matches another name
		// resolving to either of them.
		for (int i = 0; i < allHost1.length; i++)
			for (int j = 0; j < allHost2.length; j++)
				if (allHost1[i].equals(allHost2[j]))
					return true;

		return false;
	}

	/**
	 * Returns the IP address of the host. If the host param is already in IP
	 * address format then nothing is changed and is returned, other wise the
	 * parameter is treated as a host name and resolved into a IP address or
	 * multiple IP addresses via DNS.
	 * 
	 * @param host -
	 *            host name or IP address
	 * @return a string array of the host name or IP address
	 */
	private static String[] getAllHostIP(String host) {
		String[] hostIP = new String[] { host };

		try {
			StringTokenizer st = new StringTokenizer(host, ".");
			int tokensCount = st.countTokens();
			boolean allTokensNumeric = true;
			while (st.hasMoreTokens()) {
				try {
					Integer.decode(st.nextToken());
				} catch (NumberFormatException nfe) {
					allTokensNumeric = false;
					break;
				}
			}
			//All tokens numeric in a four dotted address
			// Hence, the host string is an IP address
			// Hence, no more processing needed
			if (allTokensNumeric && (tokensCount==4)) {
				// The loopback literal is replaced by the local host's addresses so it compares
				// equal to this machine's own name.
				if(host.equals("127.0.0.1")) {
					hostIP = getIPFromInetAddress(InetAddress.getAllByName(InetAddress.getLocalHost().getHostAddress()));
				}
				return hostIP;
			}
			
			// For a host name, acquire all the possible IP address in the
			// DNS lookup result.
			InetAddress[] ia;
			// Handle 'localhost' explicitly 
			if(host.equalsIgnoreCase("localhost"))
				ia = InetAddress.getAllByName(InetAddress.getLocalHost().getHostAddress());
			else
				ia = InetAddress.getAllByName(host);
			hostIP = getIPFromInetAddress(ia);
		} catch (UnknownHostException e) {
			StringWriter s = new StringWriter();
			e.printStackTrace(new PrintWriter(s));
			cat.debug("Failure determining host IP: " + s.toString());
		}
		return hostIP;
	}
	
	private static String[] getIPFromInetAddress(InetAddress[] ia){
		String[] hostIP = new String[ia.length];
		for (int i = 0; i < ia.length; i++)
			hostIP[i] = ia[i].getHostAddress();
		return hostIP;
	}
}
