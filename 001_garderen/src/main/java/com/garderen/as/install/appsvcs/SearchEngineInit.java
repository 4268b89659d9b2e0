package com.garderen.as.install.appsvcs;

import com.autonomy.client.aciObject;
import com.autonomy.client.client;
import com.garderen.as.config.ConfigMsg;
import com.garderen.logging.Category;

/**
 * This class provides a facility to initialize the AppSvcs using the sdk 
 * provided by Autonomy.
 *  
 */
public class SearchEngineInit {
	/**
	 * The Class object is looked up by name once and kept in cachedClass; later uses of the same
	 * expression reuse it.
	 */
	private static Category cat = Category.getInstance((SearchEngineInit.cachedClass == null ? (SearchEngineInit.cachedClass = loadClass("com.garderen.as.install.appsvcs.SearchEngineInit")) : SearchEngineInit.cachedClass).getName());
    static Class cachedClass;
	
	/**
	 * Sends a single DREINITIAL command to the DRE at dreHost and indexPort. A null result is only
	 * logged as a warning; nothing is returned or thrown for it, so callers cannot tell success
	 * from failure.
	 */
	public static void init(String dreHost, String indexPort, int connTimeout, int connRetries) {
		cat.info(ConfigMsg.getMsgObject("230"));
		// Guarded so the debug strings are only built when debug logging is on.
		if (cat.isDebugEnabled()) {
			cat.debug("Autonomy DRE Host = " + dreHost);
			cat.debug("Autonomy Index Port = " + indexPort);
			cat.debug("Autonomy Connection Timeout = " + connTimeout);
			cat.debug("Autonomy Connection Retries = " + connRetries);
		}

		// instantiate an ACI client that would be used to create
		// the aciObjects and make ACI calls
		client aci = new client();

		// create a aciObject to connect to the server
		aciObject acioConnection = null;
		acioConnection = aci.aciObjectCreate(1);

		// setup some of the connection params
		acioConnection.paramSetString("ACIO SENDENCODING", "utf-8");
		acioConnection.paramSetString("ACIO ENCODING", "utf-8");
		acioConnection.paramSetString("ACIO HOST", dreHost);
		// indexPort is passed through as a string and is not parsed or range checked here.
		acioConnection.paramSetString("ACIO PORT", indexPort);
		acioConnection.paramSetInt("ACIO TIMEOUT", connTimeout);
		acioConnection.paramSetInt("ACIO RETRIES", connRetries);

		// create a aciObject to hold the command
		aciObject acioCommand = aci.aciObjectCreate(2);
		acioCommand.paramSetBool("ACIO METHOD", true);
		acioCommand.paramSetString("ACIO COMMAND", "DREINITIAL?");
		acioCommand.paramSetString("ACIO IDXDATA", "");

		// send the command and get the results
		aciObject acioResults = acioConnection.aciObjectExecute(acioCommand);
		if (acioResults == null) {
			cat.warn(ConfigMsg.getMsgObject("98"));
		} else {
			cat.info(ConfigMsg.getMsgObject("97"));
		}
	}

    /**
     * Deletes the content database and then the static file database. A null or empty name skips
     * that database, so passing both empty sends no command at all. The two deletions are
     * independent: a null result for the first only logs a warning and the second still runs.
     */
    public static void clean(String dreHost, String indexPort, int connTimeout, int connRetries,
        String contentDB, String staticfileDB) {
        cat.info(ConfigMsg.getMsgObject("230"));
        if (cat.isDebugEnabled()) {
            cat.debug("Autonomy DRE Host = " + dreHost);
            cat.debug("Autonomy Index Port = " + indexPort);
            cat.debug("Autonomy Connection Timeout = " + connTimeout);
            cat.debug("Autonomy Connection Retries = " + connRetries);
            cat.debug("Autonomy Content Database = " + contentDB);
            cat.debug("Autonomy Static Files Database = " + staticfileDB);
        }

        // instantiate an ACI client that would be used to create
        // the aciObjects and make ACI calls
        client aci = new client();

        // create a aciObject to connect to the server
        aciObject acioConnection = null;
        acioConnection = aci.aciObjectCreate(1);

        // setup some of the connection params
        acioConnection.paramSetString("ACIO SENDENCODING", "utf-8");
        acioConnection.paramSetString("ACIO ENCODING", "utf-8");
        acioConnection.paramSetString("ACIO HOST", dreHost);
        acioConnection.paramSetString("ACIO PORT", indexPort);
        acioConnection.paramSetInt("ACIO TIMEOUT", connTimeout);
        acioConnection.paramSetInt("ACIO RETRIES", connRetries);

        // create a aciObject to hold the command
        aciObject acioCommand = aci.aciObjectCreate(2);
        // This one command object serves both deletions; the second branch overwrites ACIO COMMAND
        // on the same object before executing it.
        acioCommand.paramSetBool("ACIO METHOD", true);
        aciObject acioContentResults = null;
        aciObject acioStaticFileResults = null;

        if (contentDB != null && contentDB.length() > 0) {
            // The name is appended as given, e.g. contentDB "news" sends
            // /DREDELDBASE?DREdbname=news.
            acioCommand.paramSetString("ACIO COMMAND",
                "/DREDELDBASE?DREdbname=" + contentDB);
            acioCommand.paramSetString("ACIO IDXDATA", "");
            // send the command and get the results
            acioContentResults = acioConnection.aciObjectExecute(acioCommand);
            if (acioContentResults == null) {
                cat.warn(ConfigMsg.getMsgObject("237", contentDB));
            } else {
                cat.info(ConfigMsg.getMsgObject("236", contentDB));
            }
        }

        if (staticfileDB != null && staticfileDB.length() > 0) {
            acioCommand.paramSetString("ACIO COMMAND",
                "/DREDELDBASE?DREdbname=" + staticfileDB);
            // send the command and get the results
            acioStaticFileResults = acioConnection.aciObjectExecute(acioCommand);
            if (acioStaticFileResults == null) {
                cat.warn(ConfigMsg.getMsgObject("237", staticfileDB));
            } else {
                cat.info(ConfigMsg.getMsgObject("236", staticfileDB));
            }
        }
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the static
     * field initializer that calls it needs no checked-exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
          return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
