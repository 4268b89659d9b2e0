package com.garderen.as.server.monitor;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.util.StringUtil;

import java.util.HashMap;

/**
 * This is an encapsulation of the monitor framework for AsApi. It provides methods to the
 * AsApi classes they can use to obtain their reusable monitors.
 * 
 */
public class AsApiMonitors
{
	/** Init of logger */
	private static final ContextLogger logger = LoggingManager.getContextLogger(AsApiMonitors.class);

	/** The config id that was received from the As implementation. */
	private static String configId = "";

	/** Cache of monitors, keyed by signature. */
	private static HashMap monitorHashMap = new HashMap();

	/**
	 * Return the duration monitor associated with the calling signature.
	 *
	 * @param  signature the class or method name for which a monitor is being requested
	 *
	 * @return           the duration object associated with this signature
	 */
	public static VgnDurationMonitor getDurationMonitor(String signature)
	{
	    // The lock covers both the lookup and the creation, so concurrent callers get one
	    // MonitorData per signature. createMonitors writes to the map and relies on this lock
	    // being held.
	    synchronized (monitorHashMap)
	    {
	        MonitorData monitorData = (MonitorData) monitorHashMap.get(signature);

	        if (null == monitorData) // If this monitor doesn't exist yet then create it
	        {
	            // configId is read at creation time, so monitors created before init keep the
	            // empty id in their path, as in "/Vignette//Foo/bar".
	            monitorData = createMonitors(configId, getRawObjectStr(signature), signature);

	        }

	        // Both monitors are made together, so asking for one also creates the other.
	        return monitorData.durationMonitor;

	    }

	}

	/**
	 * Return the counter monitor associated with the calling signature.
	 *
	 * @param  signature the class or method name for which a monitor is being requested
	 *
	 * @return           the counter object associated with this signature
	 */
	public static VgnCounterMonitor getCounterMonitor(String signature)
	{
	    synchronized (monitorHashMap)
	    {
	        MonitorData monitorData = (MonitorData) monitorHashMap.get(signature);

	        if (null == monitorData) // If this monitor doesn't exist yet then create it

	        {
	            monitorData = createMonitors(configId, getRawObjectStr(signature), signature);

	        }

	        return monitorData.counterMonitor;

	    }

	}

	/**
	 * A private method to create the monitors for each signature. Called from getCounterMonitor or
	 * getDurationMonitor if the monitor doesn't exist.
	 *
	 * @param configid  the config id passed to init
	 * @param component the component name where the monitor will reside
	 * @param signature the class or method name for which a monitor is being requested
	 *
	 * @return          the MonitorData holding both monitors corresponding to this signature
	 */
	private static MonitorData createMonitors(
	    String configid,
	    String component,
	    String signature)
	{
	    MonitorData monitorData = new MonitorData();

	    String smallSig = getSmallSig(signature);

	    // create the signature counter monitor
	    String path = "/Vignette/" + configid + "/" + component + "/" + smallSig + " "
	        + ServerMonitorMsg.getMsgObject("1").localize();
	    // Example: with config id "cfg" and signature "com.x.Foo.bar", the path is
	    // "/Vignette/cfg/Foo/bar" followed by a space and the localized suffix.
	    monitorData.counterMonitor = new VgnCounterMonitor(path, ServerMonitorMsg.getMsgObject(
	            "3", smallSig), ServerMonitorMsg.getMsgObject(
	            "4", signature));

	    // create the signature duration monitor
	    path = "/Vignette/" + configid + "/" + component + "/" + smallSig + " "
	        + ServerMonitorMsg.getMsgObject("2").localize();
	    monitorData.durationMonitor = new VgnDurationMonitor(path, ServerMonitorMsg.getMsgObject(
	            "5", smallSig), ServerMonitorMsg.getMsgObject(
	            "6", signature));

	    // The map is keyed by the full signature, not the short one.
	    monitorHashMap.put(signature, monitorData);

	    return monitorData;

	}

	/**
	 * Initializes this monitor class.
	 *
	 * @param cfgId the config id associated to this AsApi instance
	 */
	public static void init(String cfgId)
	{
	    // Only monitors created after this call use the new id; cached ones keep their paths.
	    configId = cfgId;

	}

	/**
	 * In order to make data readable, we strip off the portions of the signature that don't
	 * provide any identification (i.e. package, arguments, modifiers, etc).
	 *
	 * @param  signature the data to convert into the object descriptor
	 *
	 * @return           the part of the signature from its first upper-case letter up to the
	 *                   next dot (typically the class name), or the whole signature if it has
	 *                   no upper-case letter
	 */
	private static String getRawObjectStr(String signature)
	{
	    String retSig = signature;
	    // Example: "com.x.Foo.bar" gives "Foo" and "com.x.Foo" gives "Foo". "com.x.bar" has no
	    // upper-case letter and is returned whole.
	    int indexFirstUpper = StringUtil.indexOfAnyOf(signature,
	            "ABCDEFGHIJKLMNOPQRSTUVWXYZ", 0);

	    if (-1 != indexFirstUpper)
	    {
	        int indexDot = signature.indexOf(".", indexFirstUpper);
	        if (-1 == indexDot)
	        {
	            retSig = signature.substring(indexFirstUpper);
	        }
	        else
	        {
	            retSig = signature.substring(indexFirstUpper, indexDot);

	        }

	    }

	    return retSig;

	}

	/**
	 * In order to keep the monitor JMX path and description short, we provide this method to
	 * provide a short signature.
	 *
	 * @param  signature the data to convert into the object descriptor
	 *
	 * @return           the last part of the signature
	 */
	private static String getSmallSig(String signature)
	{
	    String retSig = signature;

	    // Example: "com.x.Foo.bar" gives "bar"; a signature without a dot is returned as is.
	    int indexLastDot = signature.lastIndexOf(".");

	    if (-1 != indexLastDot)
	    {
	        retSig = signature.substring(indexLastDot + 1);

	    }

	    return retSig;

	}

}
