/*
 * Sends workflow and autopublish notification emails whose bodies come from an HTTP POST to a
 * configured URI. Each public notification method checks its configuration, works out the
 * recipient's locale and address, and stores the form parameters and the target URI in the
 * postProperties and uri fields. It then calls getEmailBody, which posts those parameters and
 * reads the response as text. Because getEmailBody reads only those two fields, setPostProperties
 * and setUri must run before it, and each notification overwrites whatever the previous call
 * stored. Recipient lookup, locale, sender and the actual send come from EmailNotifier.
 */
package com.garderen.cms.server.wf;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.IWfNotifier;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * This is an implementation of IWfNotifier which provides an EmailNotifier implementation
 * which gathers the contents of the email message using a URI.
 * <P>
 * The URIs and the "enabled" settings are read through the {@link CMSLocalData} class.
 */
public class URISourcedEmailNotifier extends EmailNotifier implements IWfNotifier {

    /**
     * Target of the next POST. If it contains a colon it is used as is; otherwise getEmailBody
     * treats it as a path on the console host and port.
     */
    private String          uri;
    /**
     * Form parameters for the next POST, replaced by each notification before getEmailBody runs.
     */
    private Properties      postProperties;
    /**
     * Cached by getAuthzOps on first use and null until then.
     */
    private IAuthzOps       mAuthzOps;
    /** logger instance */
    private static final ContextLogger log = LoggingManager.getContextLogger(URISourcedEmailNotifier.class);

    //
    // Constants
    //
    public final static String TASKID                   = "vgnTaskId";
    public final static String PROCESS_ID               = "vgnProcessId";
    public final static String LANGUAGE_CODE            = "vgnLanguageCode";
    public final static String COUNTRY_CODE             = "vgnCountryCode";
    public final static String ESCALATION               = "vgnEscalation";
    /**
     * Serves both as the email type key matched in getURIFromType and as the fallback relative URI
     * when no job-suspend URI is configured.
     */
    public final static String jobURL                   = "/wfemail/jobSuspendEmail.jsp";
    public final static String SUBJECT                  = "subject";
    public final static String TYPE                     = "type";
    public final static String EMAIL_ATTRIBUTE          = "email";
    public final static String ENLISTER                 = "vgnEnlister";
    public final static String AUTOPUBLISHER_ID         = "vgnAutopublisherId";
    public final static String SITE_NAME                = "vgnSiteName";
    public final static String STAGE_NAME               = "vgnStageName";
    public final static String ADVISORY_ITEMS           = "vgnAdvisoryItems";
    /**
     * Parameter values for the item lists hold each id followed by a pipe, built in the
     * autopublish methods.
     */
    public final static String UNPUBLISHED_ITEMS        = "vgnUnpublishedItems";

    /**
     * Workflow assignment notification.
     * Uses a URI-based content generator for email contents
     * @param event
     * @param env
     */
    public void assignment(
        WfAssignmentEventAuditBundle event,
        Properties env
    ) {

        // check the "enabled" properties
        try {
            // Only the text "true", compared ignoring case, enables the email, so "TRUE" sends
            // while null, empty or "yes" return at once.
            String enable    = CMSLocalData.getCMSComp().getWfAssignmentEmailEnable();
            if (!(new Boolean(true).toString().equalsIgnoreCase(enable))) {
                return;
            }
        } catch (Exception e) {
            // A failure while reading the flag is logged but does not stop the notification, which
            // then carries on as if the email were enabled.
            MsgObject mo = SWfMsg.getMsgObject("38");
            log.error(mo, e);
        }
        Properties postProp = new Properties();

        // The assignment's new resource is the recipient. Its locale sets both the posted language
        // and country codes and the language of the subject.
        String user = event.getNewResourceName();
        Locale lcl = getLocale(user);
        String assignmentURI = null;
        String activityId = event.getActivityId().toString();
        if (log.isDebugEnabled()) {
            log.debug("activity id: " + activityId + ", language: " + lcl.getLanguage() + ", country: " + lcl.getCountry());
        }
        // Any exception while reading the URI or filling the parameters aborts the notification
        // without sending.
        try {
            assignmentURI = CMSLocalData.getCMSComp().getWfAssignmentEmailUri();
            postProp.setProperty (TASKID, activityId);
            postProp.setProperty (LANGUAGE_CODE, lcl.getLanguage());
            postProp.setProperty (COUNTRY_CODE, lcl.getCountry());
            // The parameters are stored before setUri, and both are stored before getEmailBody, so
            // the POST uses this event's data.
            setPostProperties(postProp);
            if (log.isDebugEnabled()) {
                log.debug("assignment uri: " + assignmentURI);
            }
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("37");
            log.error(mo, e);
            return;
        }
        setUri(assignmentURI);

        MsgObject subjectMsg = SWfMsg.getMsgObject("28", new String[] {event.getProcessName(), event.getActivityName()});
        // If no address is found for the user, the method returns without sending.
        String to = getTo(user);

        if (to == null) {
            return;
        }

        String from = getFrom();
        String subject = subjectMsg.localize(lcl);
        // The body is null when the POST fails, because getEmailBody logs the IOException and
        // returns null.
        String body = getEmailBody();
        sendEmail(to, from, subject, body);

    }

    /**
     * Workflow completion notification.
     * Uses a URI-based content generator for email contents
     * @param event
     * @param env
     */
    public void completion(
        WfStateEventAuditBundle event,
        Properties env
    ) {

        // check the "enabled" properties
        try {
            String enable    = CMSLocalData.getCMSComp().getWfCompletionEmailEnable();
            if (!(new Boolean(true).toString().equalsIgnoreCase(enable))) {
                return;
            }
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("39");
            log.error(mo, e);
        }


        // The completion email goes to the process requester. It is keyed by the process id in
        // string form rather than by a task id.
        String user = event.getRequesterName();
        Locale lcl = getLocale(user);
        String completionURI = null;
        Properties postProp = new Properties();
        String processId = event.getProcessId().toString();

        if (log.isDebugEnabled()) {
            log.debug("process id: " + processId + ", language: " + lcl.getLanguage() + ", country: " + lcl.getCountry());
        }
        try {
            completionURI = CMSLocalData.getCMSComp().getWfProcessCompletionUri();
            postProp.setProperty (PROCESS_ID, processId);
            postProp.setProperty (LANGUAGE_CODE, lcl.getLanguage());
            postProp.setProperty (COUNTRY_CODE, lcl.getCountry());
            setPostProperties(postProp);
            if (log.isDebugEnabled()) {
                log.debug("completion uri: " + completionURI);
            }
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("41");
            log.error(mo, e);
            return;
        }
        setUri(completionURI);

        MsgObject subjectMsg = SWfMsg.getMsgObject("30", event.getProcessName());
        String to = getTo(user);

        if (to == null) {
            return;
        }

        String from = getFrom();
        String subject = subjectMsg.localize(lcl);
        String body = getEmailBody();
        sendEmail(to, from, subject, body);

    }

    /**
     * Workflow escalation notification.
     * Uses a URI-based content generator for email contents
     * @param event
     * @param env
     */
    public void escalation(
        WfEscalationEventAuditBundle event,
        Properties env
    ) {

        // check the "enabled" properties
        try {
            String enable    = CMSLocalData.getCMSComp().getWfEscalationEmailEnable();
            if (!(new Boolean(true).toString().equalsIgnoreCase(enable))) {
                return;
            }
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("40");
            log.error(mo, e);
        }

        // Escalation also goes to the requester. Process-level escalations may carry no activity,
        // which the checks below allow for.
        String user = event.getRequesterName();
        Locale lcl = getLocale(user);
        String escalationURI = null;
        Properties postProp = new Properties();
        String activityId = null;
        // The placeholder only feeds the debug log. When the event has no activity id, the posted
        // parameters leave out the task id entirely.
        if (event.hasActivityId()) {
            activityId = event.getActivityId().toString();
        } else {
            activityId = "(not applicable)";
        }
        String activityName = null;
        if (event.hasActivityName()) {
            activityName = event.getActivityName();
        } else {
            activityName = "(not applicable)";
        }
        if (log.isDebugEnabled()) {
            log.debug("activity id: " + activityId + ", language: " + lcl.getLanguage() + ", country: " + lcl.getCountry());
        }
        try {
            escalationURI = CMSLocalData.getCMSComp().getWfEscalationEmailUri();
            // Unlike completion, this posts getId of the process id rather than its toString form.
            postProp.setProperty (PROCESS_ID, event.getProcessId().getId());
            if (event.hasActivityId()) {
                postProp.setProperty (TASKID, event.getActivityId().getId());
            }
            // The escalation kind is posted as the string form of the event type.
            postProp.setProperty (ESCALATION, event.getEventType().toString());
            postProp.setProperty (LANGUAGE_CODE, lcl.getLanguage());
            postProp.setProperty (COUNTRY_CODE, lcl.getCountry());
            setPostProperties(postProp);
            if (log.isDebugEnabled()) {
                log.debug("escalation uri: " + escalationURI);
            }

        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("42");
            log.error(mo, e);
            return;
        }
        setUri(escalationURI);

        MsgObject subjectMsg = SWfMsg.getMsgObject("29", event.getProcessName());
        String to = getTo(user);

        if (to == null) {
            return;
        }

        String from = getFrom();
        String subject = subjectMsg.localize(lcl);
        String body = getEmailBody();
        sendEmail(to, from, subject, body);

    }

    /**
     * Autopublish unpublish notification.
     * Uses a URI-based content generator for email contents
     * @param autoPublisher
     * @param enlister
     * @param unpublishItems
     */


    public void autopublishUnpublishNotification(
        AutoPublisher autoPublisher,
        String enlister,
        ObjectId[] unpublishItems
    ){

        // The debug loop dereferences every entry, so with debug on the array and its entries must
        // be non-null.
        if(log.isDebugEnabled()){
        	log.debug("autopublishUnpublishNotification(enlister=" + enlister + ")");
            for(int i=0; i < unpublishItems.length; i++){
                log.debug("unpublishItems["+i+"]="+ unpublishItems[i].getId());
            }
        }

        String uri = null;
        try{
            // A lookup failure leaves uri null. That is then treated like an unconfigured URI, so
            // no email is sent.
            uri = CMSLocalData.getCMSComp().getAutopublishUnpublishEmailUri();
        }
        catch (Exception e){
            MsgObject mo = SWfMsg.getMsgObject("47");
            log.error(mo, e);
        }

        if(uri == null){ uri = "";}
        //If the URI is null or empty, then do not send email
        if(uri.length() == 0){
            return;
        }

        // The enlister is both the recipient and the source of the locale, and is also posted as a
        // parameter.
        Locale lcl = getLocale(enlister);
        String emailAddress = null;

        try{
            // Only the first of the enlister's addresses is used. An empty result returns
            // silently, while a lookup exception is logged and aborts.
            IAuthzOps authz = getAuthzOps();
            String [] emailForUser = authz.getEmailForUser(enlister);
            if(emailForUser.length == 0){
                return;
            }
            emailAddress = emailForUser[0];
        }
        catch (Exception e){
            MsgObject mo = SWfMsg.getMsgObject("33");
            log.error(mo, e);
            return;
        }

        // getSite has already logged any exception, so a null here logs again and returns.
        Site site = getSite(autoPublisher);
        if(site == null){
            MsgObject mo = SWfMsg.getMsgObject("52", autoPublisher.getSiteId().getId());
            log.error(mo);
            return;
        }

        Properties postProp = new Properties();

        if(log.isDebugEnabled()){
            log.debug(", language: " + lcl.getLanguage() + ", country: " + lcl.getCountry());
        }

        String siteName = "";
        String stageName = "";
        try{
            postProp.setProperty (LANGUAGE_CODE, lcl.getLanguage());
            postProp.setProperty (COUNTRY_CODE, lcl.getCountry());
            postProp.setProperty (ENLISTER, enlister);
            postProp.setProperty (AUTOPUBLISHER_ID, autoPublisher.getId().getId());
            siteName = site.getName();
            postProp.setProperty (SITE_NAME, siteName);
            stageName = autoPublisher.getStage();
            postProp.setProperty (STAGE_NAME, stageName);
            StringBuffer buff = new StringBuffer();
            // Ids are joined with a pipe after each one, for example ids A and B give "A|B|". An
            // empty array posts an empty string.
            for(int i=0; i < unpublishItems.length; i++){
                buff.append(unpublishItems[i].getId()).append("|");
            }
            postProp.setProperty (UNPUBLISHED_ITEMS, buff.toString());

            setPostProperties(postProp);
            if (log.isDebugEnabled()) {
                log.debug("unpublish uri: " + uri);
            }
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("49");
            log.error(mo, e);
            return;
        }
        setUri(uri);

        // The subject message takes the number of unpublished items as its only argument.
        MsgObject subjectMsg = SWfMsg.getMsgObject("50", new Integer(unpublishItems.length));
        String from = getFrom();
        String subject = subjectMsg.localize(lcl);
        String body = getEmailBody();
        sendEmail(emailAddress, from, subject, body);
    }

    /**
     * Autopublish advisory notification.
     * Uses a URI-based content generator for email contents
     * @param autoPublisher
     * @param enlister
     * @param advisoryItems
     */

    public void autopublishAdvisoryNotification(
        AutoPublisher autoPublisher,
        String enlister,
        ObjectId[] advisoryItems
    ) {
        if(log.isDebugEnabled()){
        	log.debug("autopublishAdvisoryNotification(enlister=" + enlister + ")");
            for(int i=0; i < advisoryItems.length; i++){
                log.debug("advisoryItems["+i+"]="+ advisoryItems[i].getId());
            }
        }

        String uri = null;

        try{
            // The advisory URI uses the same rule: if it is missing, empty or its lookup fails, no
            // email goes out.
            uri = CMSLocalData.getCMSComp().getAutopublishAdvisoryEmailUri();
        }
        catch (Exception e){
            MsgObject mo = SWfMsg.getMsgObject("47");
            log.error(mo, e);
        }

        if(uri == null){ uri = "";}
        //If the URI is null or empty, then do not send email
        if(uri.length() == 0){
            return;
        }

        Locale lcl = getLocale(enlister);
        String emailAddress = null;

        try{
            IAuthzOps authz = getAuthzOps();
            // Address lookup works as in the unpublish notification, using only the first address.
            String [] emailForUser = authz.getEmailForUser(enlister);
            if(emailForUser.length == 0){
                return;
            }
            emailAddress = emailForUser[0];
        }
        catch (Exception e){
            MsgObject mo = SWfMsg.getMsgObject("33");
            log.error(mo, e);
            return;
        }

        Site site = getSite(autoPublisher);

        if(site == null){
            MsgObject mo = SWfMsg.getMsgObject("52", autoPublisher.getSiteId().getId());
            log.error(mo);
            return;
        }
        Properties postProp = new Properties();

        if(log.isDebugEnabled()){
            log.debug(", language: " + lcl.getLanguage() + ", country: " + lcl.getCountry());
        }
        String siteName = "";
        String stageName = "";
        try{
            postProp.setProperty (LANGUAGE_CODE, lcl.getLanguage());
            postProp.setProperty (COUNTRY_CODE, lcl.getCountry());
            postProp.setProperty (ENLISTER, enlister);
            postProp.setProperty (AUTOPUBLISHER_ID, autoPublisher.getId().getId());
            siteName = site.getName();
            postProp.setProperty (SITE_NAME, siteName);
            stageName = autoPublisher.getStage();
            postProp.setProperty (STAGE_NAME, stageName);
            StringBuffer buff = new StringBuffer();
            // The advisory ids use the same pipe-terminated form, for example "A|B|".
            for(int i=0; i < advisoryItems.length; i++){
                buff.append(advisoryItems[i].getId()).append("|");
            }
            postProp.setProperty (ADVISORY_ITEMS, buff.toString());

            setPostProperties(postProp);
            if (log.isDebugEnabled()) {
                log.debug("advisory uri: " + uri);
            }
        } catch (Exception e) {

            MsgObject mo = SWfMsg.getMsgObject("49");
            log.error(mo, e);
            return;
        }
        setUri(uri);

        // The subject arguments are the site name, stage name and item count in that order, for
        // example Main, Live and 3.
        Object[] msgValues = {siteName, stageName, new Integer(advisoryItems.length)};
        MsgObject subjectMsg = SWfMsg.getMsgObject("51", msgValues);
        String from = getFrom();
        String subject = subjectMsg.localize(lcl);
        String body = getEmailBody();
        sendEmail(emailAddress, from, subject, body);
    }


    /**
      * Posts the current properties to the URI and returns the response as the email body.
      * A relative URI is resolved against the console host and port.
      */
    @Override
    public String getEmailBody(){
        String fullUri = null;
        String uri = getUri();
        if(uri.indexOf(":") == -1){
            String port = (new Integer(getConsolePort())).toString();
            String host = getConsoleHost();
            fullUri = "http://" + host + ":" + port + uri;
        }
        else{
            // Any URI containing a colon, such as one with a scheme, is used unchanged.
            fullUri = uri;
        }

        String emailBody = null;
        InputStream is = null;
        InputStreamReader ir = null;
        OutputStreamWriter wr = null;
        try{
            URL myURL = new URL(fullUri);
            HttpURLConnection conn = (HttpURLConnection)myURL.openConnection();

            //build the form-encoded parameter string
            Properties prop = getPostProperties();
            // Properties gives no ordering guarantee, so the order of the pairs in the body can
            // vary between runs.
            Enumeration iter = prop.propertyNames();
            StringBuffer stringBuf = new StringBuffer ();
            while(iter.hasMoreElements()){
                String key = (String)iter.nextElement();
                String value = prop.getProperty(key);
                // Keys and values are URL-encoded as UTF-8, so a value of "x y" is sent as "x+y".
                // A null value would make URLEncoder throw, but Properties cannot hold null.
                stringBuf.append(URLEncoder.encode(key, "UTF-8")+"="+URLEncoder.encode(value, "UTF-8"));
                // The "&" goes only between pairs, so two properties give "a=1&b=2" with no
                // trailing separator.
                if(iter.hasMoreElements()){
                    stringBuf.append("&");
                }
            }

            String parameters = stringBuf.toString();
            if(log.isDebugEnabled()){
                log.debug("parameters string: " + parameters);
            }
            //set connection property for post method
            conn.setDoOutput(true);
            // Output must be enabled before getOutputStream is called. Caching is turned off so
            // each notification fetches fresh content.
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            //get output stream and flush it
            wr = new OutputStreamWriter(conn.getOutputStream ());
            // The writer uses the platform default charset. That is harmless here because
            // URL-encoded text contains only ASCII.
            wr.write(parameters);
            wr.flush ();
            wr.close();
            // The output stream has already opened the connection, and URLConnection ignores
            // connect once connected.
            conn.connect();
            is = conn.getInputStream();
            // The response is read in chunks of up to this many characters, decoded as UTF-8
            // whatever charset the server declares.
            int bytes = 8192;

            char[] buf = null;
            StringBuffer sb = new StringBuffer();
            int bytesRead = 0;
            buf = new char[bytes];
            ir = new InputStreamReader(is, "utf-8");
            // read returns -1 at end of stream, which ends the loop. A zero-length read simply
            // appends nothing.
            while ((bytesRead = ir.read(buf, 0, buf.length)) >= 0) {
                sb.append(buf, 0, bytesRead);
            }
            emailBody = sb.toString();
        }
        catch (IOException e){
            // Any IOException, including an HTTP error status raised by
            // HttpURLConnection.getInputStream, leaves emailBody null.
            MsgObject ioMsg = SWfMsg.getMsgObject("27", uri);
            log.error(ioMsg, e);
        }
        finally{
            // Closes whichever streams were opened. A failure here is logged and does not change
            // the returned body.
            try {
                if (is != null) {
                    is.close();
                }
                if (ir != null) {
                    ir.close();
                }
                if (wr != null) {
                    wr.close();
                }
            }
            catch (IOException e1) {
                MsgObject ioMsg = SWfMsg.getMsgObject("43", uri);
                log.error(ioMsg, e1);
            }
        }
        return emailBody;
    }

    public String getUri(){
        return uri;
    }

    /**
      * Sends an email of the type given in the properties to the user.
      */
    public void sendEmail(String user, Properties prop){
        // Chooses the target from the type property; getURIFromType only recognizes the
        // job-suspend type.
        String URI = getURIFromType(prop.getProperty(TYPE));
        setUri(URI);
        if(log.isDebugEnabled()){
            log.debug("sending email of type " + prop.getProperty(TYPE));
        }
        Locale lcl = getLocale(user);
        // The caller's Properties object is changed by adding the locale codes, and that same
        // object then becomes the POST parameters.
        prop.setProperty (LANGUAGE_CODE, lcl.getLanguage());
        prop.setProperty (COUNTRY_CODE, lcl.getCountry());
        setPostProperties(prop);

        String to = getTo(user);
        if(to == null){
            if(log.isDebugEnabled()){
                log.debug("no email found for user: " + user);
            }
            return;
        }
        String from = getFrom();
        // The subject is taken from the properties as given and is not localized, unlike in the
        // notification methods.
        String subject = prop.getProperty(SUBJECT);
        String body = getEmailBody();
        sendEmail(to, from, subject, body);

    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Fetches a local CMS component property
     * @return int  port
     */
    private int getConsolePort()  {
		// Returns -1 if the component lookup or the integer conversion fails.
		int port = -1 ;
		try {
	       port = (new Integer(CMSLocalData.getCMSLocalData().getCMSComponent().getPort())).intValue();
	     } catch(Exception e)  {
	      MsgObject mo = SWfMsg.getMsgObject("45");
	 	  log.error(mo, e);
       }
	   return port;

	}

	/**
	 * Fetches a local CMS component property
	 * @return String  host
	 */
	private String getConsoleHost()  {
	  // Returns null if the lookup fails, which getEmailBody then places into the URL.
	  String host = null ;
	  try {
        host = CMSLocalData.getCMSLocalData().getCMSComponent().getHost();
	   } catch(Exception e)  {
	     MsgObject mo = SWfMsg.getMsgObject("46");
	 	 log.error(mo, e);
	   }
	 return host;

	}

   /**
    *
    * set and get the properties posted to the uri
    *
    */
    private void setPostProperties(Properties prop){
        // Keeps a reference to the caller's object rather than a copy.
        postProperties = prop;
    }

    private Properties getPostProperties(){
        return postProperties;
    }


    /**
      * Returns the URI for the given email type.
      */
    private String getURIFromType(String type){
        // Returns null for every type except jobURL. For that type it returns the configured
        // job-suspend URI, or jobURL itself when none is configured.
        String URL = null;
        try{

            if(type.equals(jobURL)){
                URL = CMSLocalData.getCMSComp().getJobSuspendEmailUri();
                if(URL == null){
                    URL = jobURL;
                }
            }

        }
        catch (Exception e){
            // A null type makes equals throw, and that exception is caught here, so null is
            // returned.
            MsgObject mo = SWfMsg.getMsgObject("47");
            log.error(mo, e);
        }
        return URL;
    }


    public IAuthzOps getAuthzOps() throws Exception
    {
        // Looked up once and reused by later notifications on this instance. Any failure
        // propagates to the caller.
        if (mAuthzOps == null) {
            mAuthzOps = ConfigUtil.getAuthzOps();
        }

        return mAuthzOps;
    }

    private Site getSite(AutoPublisher autoPublisher){
        Site site = null;
        try{
            // Returns null if the site lookup throws. Callers treat null as the signal to log and
            // stop.
            site = autoPublisher.getSiteId().getSite();
        }
        catch (Exception e){
            MsgObject mo = SWfMsg.getMsgObject("52", autoPublisher.getSiteId().getId());
            log.error(mo, e);
        }
        return site;
    }

    private AutoPublishItem[] getAutoPublishItems(AutoPublisher autoPublisher, String enlister){
        AutoPublishItem[] items = null;
        try{
            // Returns null when the lookup throws, after logging the autopublisher id.
            items    = AutoPublishItem.getUnpublishNotifications(autoPublisher, enlister);
        }
        catch (Exception e){
            MsgObject mo = SWfMsg.getMsgObject("53", autoPublisher.getId().getId());
            log.error(mo, e);
        }
        return items;
    }

}
