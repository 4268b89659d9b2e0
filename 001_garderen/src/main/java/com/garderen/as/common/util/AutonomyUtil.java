package com.garderen.as.common.util;

import com.autonomy.client.aciObject;
import com.autonomy.client.client;
import com.garderen.logging.Category;

import java.util.StringTokenizer;

public class AutonomyUtil {

    /**
     * Sets autonomyUtilClass during static init. The field is declared later without an
     * initializer, so this value survives. Giving the field an initializer would overwrite it.
     */
    private static Category logger = Category.getInstance(AutonomyUtil.autonomyUtilClass == null ? ( AutonomyUtil.autonomyUtilClass = loadClass("com.garderen.as.common.util.AutonomyUtil")) : AutonomyUtil.autonomyUtilClass);

    /**
     * Sentinel returned by getIndexIDFromResponseFSF when the autn:indexid tag is absent. It lies
     * outside both error ranges below.
     */
    public static final int ERR_READ_INDEXID = -9999;

    /**
     * FSF import error codes. representsFSFError treats -109 to -101 inclusive as errors, so -103
     * falls inside.
     */
    public static final int ERR_IMPORT_MAX_VAL = -101;
    public static final int ERR_IMPORT_FILE_NOT_FOUND = -109;
    public static final int ERR_IMPORT_NO_CONTENT = -103;

    /**
     * DRE status errors are -12 to 0 inclusive, which covers both connection-failed codes.
     */
    public static final int INDEX_STATUS_MIN_VAL = -12;

    public static final int INDEX_STATUS_CONNECTION_FAILED2 = -1;
    public static final int INDEX_STATUS_CONNECTION_FAILED = 0;

    /**
     * Gets the do compaction object
     * 
     * @return aciObject
     */
    public static aciObject runCompaction(
        final String dreHost,
        final String indexPort,
        final int connTimeout,
        final int connRetries) {
        return execute("/DRECOMPACT", dreHost, indexPort, connTimeout, connRetries);

    }

    /**
     * Gets the doSync() object
     * 
     * @return aciObject
     */
    public static aciObject runSync(
        final String dreHost,
        final String indexPort,
        final int connTimeout,
        final int connRetries) {
        return execute("/DRESYNC", dreHost, indexPort, connTimeout, connRetries);
    }

    /**
     * This method is used to parse the index id from the response given by aci server
     * 
     * @param acioResponse
     *            response of the aci server
     * 
     * @return index Ids
     */
    public static int getIndexIdFromResponse(final aciObject acioResponse) {

        // Stays -1 when the response is null, has no data, or has no numeric token.
        int indexId = -1;

        if (acioResponse != null) {
            final String indexString = acioResponse.paramGetString("ACIO DATA DATA");

            String token;

            if (indexString != null) {
                // Splits on '=' and newline, and the first token that parses as an int wins. For
                // example, "INDEXID=42\n" yields 42. A negative token is returned as is.
                final StringTokenizer tokenizer = new StringTokenizer(indexString, "=\n");

                while (tokenizer.hasMoreTokens()) {
                    token = tokenizer.nextToken();
                    try {
                        indexId = Integer.parseInt(token);
                        return indexId;
                    }
                    catch (final NumberFormatException nfe) {
                        //do NOT do much here
                    }

                }

            }
        }
        return indexId;
    }

    /**
     * Checks whether the DRE answers an action=GETSTATUS request successfully
     * 
     * @return true if the DRE is running
     */
    public static boolean isDREAvailable(final String dreHost, final String aciPort) {
        boolean isRunning = false;
        // Uses a fixed timeout and retry count rather than caller-supplied values.
        final aciObject response = execute("action=GETSTATUS", dreHost, aciPort, 30000, 2);

        // A null response or a failed check both mean not running.
        if (response != null && response.checkForSuccess()) {
            isRunning = true;
        }
        return isRunning;
    }

    /**
     * Private method to execute an aci command against the given host and port
     * 
     * @param action
     *            action to perform i.e. the aci command like /dregetstatus, action=getstatus,/DRE
     *            Compact etc
     * @return aciObject
     */
    private static aciObject execute(
        final String action,
        final String dreHost,
        final String indexPort,
        final int connTimeout,
        final int connRetries) {

        if (logger.isDebugEnabled())
            logger.debug("Starting to execute autonomy action "
                + "Details :" + "Action= " + action + "Host=" + dreHost + "Port=" + indexPort + "Timeout= " + connTimeout
                + "Retries=" + connRetries);

        // A new client and connection object are built on every call. Nothing is pooled.
        client aci = new client();

        //ACIO Object
        aciObject acioCommand = aci.aciObjectCreate(2);
        acioCommand.paramSetString("ACIO COMMAND", action);
        acioCommand.paramSetBool("ACIO METHOD", true);
        acioCommand.paramSetString("ACIO IDXDATA", "");

        final aciObject acioResponse = getConnection(aci, dreHost, indexPort, connTimeout, connRetries).aciObjectExecute(acioCommand);
        return acioResponse;

    }

    /**
     * This method is used to get the connection object
     * 
     * @param aci
     *            Client object from which the connection has to be gotton
     */
    public static aciObject getConnection(
        final client aci,
        final String dreHost,
        final String indexPort,
        final int connTimeout,
        final int connRetries) {

        // UTF-8 is set for both sending and receiving.
        final aciObject connection = aci.aciObjectCreate(1);
        connection.paramSetString("ACIO SENDENCODING", "utf-8");
        connection.paramSetString("ACIO ENCODING", "utf-8");
        connection.paramSetString("ACIO HOST", dreHost);
        connection.paramSetString("ACIO PORT", indexPort);
        connection.paramSetInt("ACIO TIMEOUT", connTimeout);
        connection.paramSetInt("ACIO RETRIES", connRetries);

        return connection;

    }

    //Methods for FSF related pieces

    /**
     * This method is used to get a index ID from the aciobject response
     * 
     * @param response
     *            Response object
     * @return indexID
     */
    public static int getIndexIDFromResponseFSF(final aciObject response) {

        int indexId = ERR_READ_INDEXID;
        // Unlike getIndexIdFromResponse, this needs a non-null response. A non-numeric tag value
        // throws NumberFormatException out of this method.
        final String indexIdStr = response.getTagValue("autn:indexid");

        if (indexIdStr != null)
            indexId = Integer.parseInt(indexIdStr);

        if (logger.isDebugEnabled())
            logger.debug("Returning value of index Id = " + indexId);

        return indexId;

    }

    /**
     * This method is used to check if a return value from fsf is an error
     * 
     * @param indexId
     *            indexId to be checked
     * @return error true if this represents an error in DRE else false
     */
    public static boolean representsDREError(final int indexId) {

        boolean dreErr = false;

        // For example, -12 and 0 are errors, while -13, -9999 and any positive id are not.
        if (indexId >= INDEX_STATUS_MIN_VAL && indexId <= INDEX_STATUS_CONNECTION_FAILED)
            dreErr = true;

        return dreErr;

    }

    /**
     * This method is used to check if a return value is a FSF error
     * 
     * @param indexId
     *            indexId to be checked
     * @return fsf error
     */
    public static boolean representsFSFError(final int indexId) {

        boolean fsfErr = false;

        // For example, -109 and -101 are errors, while -100 and -110 are not.
        if (indexId >= ERR_IMPORT_FILE_NOT_FOUND && indexId <= ERR_IMPORT_MAX_VAL)
            fsfErr = true;

        return fsfErr;

    }

    static Class autonomyUtilClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}// end of autonomy Util class
