/*
 * Command-line tool that logs in to a VCM server and, for each selected page, removes the link
 * between that page's content items and the channel named VgnExtTemplating. main strips an
 * optional leading -d pause flag and hands the rest to performProcessing, which parses options
 * into instance fields, connects, and then walks pages either for one site or for every page. Each
 * page is reloaded and its channel references scanned. When the VgnExtTemplating channel is found,
 * the reference is removed from every content component of the page and from the page's own
 * content instance, committing each one separately. Progress and errors are printed to standard
 * output and also logged.
 */
package com.garderen.ext.templating;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.logging.Category;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Driver class that shows how to get all the pages in a VCM
 * repository, iterate through each page and then its ChannelRefs, and
 * in case any of them is connected to the VgnExtTemplating Global Channel
 * then remove those references with each of the CC's explicitly.
 */
public class PageAssociationsDriver
{
    // command line options
    public static final char OPT_HELP = '?';
    /**
     * Option letters read by processArgs; getExpectedArgStr joins them into the spec handed to
     * GetOpt, so a new option needs a letter here, an entry there and a case in the switch.
     */
    public static final char OPT_VCM_HOST = 'h';
    public static final char OPT_USER_NAME = 'u';
    public static final char OPT_PASSWORD = 'p';
    public static final char OPT_SITE_NAME = 's';
    public static final char OPT_WORKING_DIR = 'w';

    /**
     * System property that -w sets; when -w carries no value, the property's current value is used
     * instead.
     */
    private static final String WORKING_DIR = "com.garderen.workingDir";
    private static final String DEFAULT_WORKING_DIR = "../../../vcm/inst-vgninst";
    
    /**
     * Port used when the -h value has no ":port" suffix; it is kept as a string and parsed only in
     * connectToVCM.
     */
    private static final String DEFAULT_VCM_PORT = "27110";
    private static final String LINE_SEPERATOR = "--------------------------------------\n";
    
    
    // user parameters
    private String mVCMHost = null;
    private String mVCMPort = DEFAULT_VCM_PORT;
    private String mUserName = null;
    private String mPassword = null;
    private String mSiteName = null;
    /**
     * Holds the default until -w is given; in this class it is only logged and copied into the
     * system property.
     */
    private String mWorkingDir = DEFAULT_WORKING_DIR;
    
    // logging
    private static Category logger = Category.getInstance(com.garderen.ext.templating.PageAssociationsDriver.class);
    /**
     * Set by every call to showHelp; performProcessing checks it after parsing, so a help request,
     * a bad option or a missing required option ends the run before any connection.
     */
    private boolean helpShown = false;

    private static final String MESSAGE_BUNDLE = "com.garderen.ext.templating.PageAssocsMsg";

    /**
     * Command-line entry point.
     * 
     * @param args
     *            command-line arguments.
     */
    public static void main(String[] args)
    {
        PageAssociationsDriver driver = new PageAssociationsDriver();

        // Only a first argument equal to -d, in any case, triggers the pause; "-d -h host -u me -p
        // pw" pauses, then continues with the six arguments after it, while -d in any other
        // position is passed on like other arguments.
        if (args.length > 0 && args[0].equalsIgnoreCase("-d"))
        {
            // debugging: wait for enter before processing the remaining arguments
            try
            {
                System.out.print("Press enter to continue...");
                // Blocks until input arrives on standard input; an IOException is swallowed so
                // processing still goes on.
                System.in.read();
                System.out.println("  continuing...");
            }
            catch (IOException e)
            {
            }
            // Drops the -d flag; if it was the only argument, newArgs is empty and
            // performProcessing just shows help.
            String[] newArgs = new String[args.length - 1];
            System.arraycopy(args, 1, newArgs, 0, args.length - 1);

            driver.performProcessing(newArgs);
        }
        else
        {
            driver.performProcessing(args);
        }
    }

    /**
     * Process the given parameters.
     * 
     * @param args
     *            command-line arguments.
     */
    public void performProcessing(String[] args)
    {
        // With no arguments at all, only usage is shown, without the options message that
        // processArgs adds when required values are missing.
        if (args.length == 0)
        {
            showHelp(false);
            return;
        }

        // processArgs stores options in fields and may call showHelp; it returns no status, so
        // helpShown is the only signal to stop.
        processArgs(args);

        if (helpShown)
        {
            return;
        }

        // A failed login reports the failure and returns before any page is read.
        if (!connectToVCM())
        {
            MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.FAIL_TO_CONNECT_TO_VCMS);
            showMessage(msg);
            return;
        }

        MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.VCM_CONNECTED);
        showMessage(msg);
        
        long startTime = System.currentTimeMillis();
        getRequestedPagesAndTransform();
        long endTime = System.currentTimeMillis();
        
        // Integer division truncates to whole seconds, so a 2,700 ms run logs 2 and anything under
        // a second logs 0.
        long secs = (endTime - startTime) / 1000;
        logger.debug(" Total time taken for Changing Associations:: "+ secs );

        msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.FINISHED_PROCESSING);
        showMessage(msg);
    }

    
    /**
     * Get the pages under the specified Site and then transform them
     * Use the sitename parameter obtained from commandline
     * If it is not provided then the process runs against all pages
     * in the VCM and this may be expensive if there are many pages
     */
    public void getRequestedPagesAndTransform()
    {
        IPagingList pages = null;
        int counter = 0; //To keep track of the no. of Pages processed
    	try
        {
            // With -s the work is limited to channels of that site; without it, every page in the
            // repository is loaded through findAll.
            if (mSiteName != null) 
            {
                Site site = Site.findByName(mSiteName);
                // An unknown site name leaves counter at 0, so the run ends with the no-pages
                // message rather than an error.
                if (site != null)
                {
                    ChannelDBQuery query = new ChannelDBQuery();
                    ChannelWhereClause siteRefClause = new ChannelWhereClause();
                    siteRefClause.checkSiteRef(ObjectQueryOp.EQUAL, new SiteRef(site));
                    query.addWhereClause(siteRefClause);

                    // Fetches every channel whose site reference equals the named site; each is
                    // then looked up as a Page by its content management id, and channels for
                    // which Page.findById returns null are skipped and not counted.
                    List channels = QueryManager.execute(query).asList();
                    Page page = null;
                    for (Iterator it = channels.iterator(); it.hasNext(); ) 
                    {
                    	page = Page.findById(((Channel)it.next()).getContentManagementId().getId());
                    	if(page != null)
                    	{
                            transformPageAssociations(page);
                            // Counts pages handed to transformPageAssociations whether or not
                            // anything was found or removed, since that method catches its own
                            // failures.
                            counter++;
                            System.out.println("\n No. of Pages Processed so far : "+counter);
                    	}
                    }
                }
            }
            else
            {
                // This branch prints no per-page progress line, and counter is taken from the list
                // size afterwards, so it equals that size even if the loop stopped early or pages
                // failed.
                pages = Page.findAll();
                if (pages != null && pages.size() > 0) 
                {
                    transformPageAssociations(pages);
                    counter = pages.size();
                }
            }
            
            MsgObject  msg = null;
            // Both summary messages sit inside the try, so an exception from the site lookup or
            // query skips them; the three known exception types print their localized message
            // through error, and any other prints a stack trace.
            if(counter == 0)
            { 
                msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.NO_PAGES_FOUND);
                showMessage(msg);
            }
            else
            {
                msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.NUM_PAGES_PROCESSED, counter+"");
                showMessage(msg);
            }
        }
        catch (AuthorizationException aex)
        {
            error(aex.getMsgObject(), aex);
        }
        catch (ApplicationException appx)
        {
            error(appx.getMsgObject(), appx);
        }
        catch (ValidationException vaex)
        {
            error(vaex.getMsgObject(), vaex);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }        
    }
    
    
    /**
     * Transform each single page in order to remove page associations
     * @param page the Page to transform
     */
    public void transformPageAssociations(Page page)
    {
        try
        {
            // Replaces the argument with a fresh lookup by id; all later reads of name, site and
            // channel references use that object.
            page = Page.findById(page.getId());
            String siteName = page.getParentSite().getName();
            
            System.out.println(LINE_SEPERATOR);
            MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.PROCESSING_CURRENT_PAGE, 
                                                                           page.getName(), siteName);
            showMessage(msg);

            // A page with no channel references, or a null array, gets the no-channel-associations
            // message and nothing is changed.
            if (page.getChannelRefs() != null && page.getChannelRefs().length > 0)
            {
                Channel associatedChannel = null;
                boolean hasExtTemplatingAssociation = false;
                for (int i=0; i<page.getChannelRefs().length; i++)
                {
                    associatedChannel = page.getChannelRefs()[i].getChannel();
                    // Matches the channel name exactly and case-sensitively; every other channel
                    // reference is left alone.
                    if (associatedChannel.getData().getName().equals("VgnExtTemplating")) 
                    {
                        hasExtTemplatingAssociation = true;
                        // getRequiredPageAssociations never returns null, so the null check always
                        // passes and the loop always breaks after the first matching channel.
                        HashSet pageAssociations = getRequiredPageAssociations(page);
                        if (pageAssociations != null)
                        {
                            // now for each of these CC's in the HashSet we need
                            // to remove the VgnExtTemplating Association.
                            Iterator it = pageAssociations.iterator();
                            while (it.hasNext())
                            {
                                String ContentInstanceId = (String) it.next();
                                ContentInstance cc = 
                                    ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(ContentInstanceId));
                                // Each content instance loses the reference and is committed on
                                // its own; if a later lookup or commit throws, earlier instances
                                // stay changed and the rest of this page is skipped, while the
                                // caller still goes on to the next page.
                                cc.removeChannelRef(new ChannelRef(associatedChannel));
                                logger.debug(" Removed the ExtTemplating Reference of the CC :: "+cc.getName());
                                cc.commit();
                            }
    
                            logger.debug(" Removed "+page.getName()+" associations to VgnExtTemplating Channel");
                            break; //We dont have to iterate over the rest of the ChannelRefs
                        }
                    }
                }
                
                // The message appears only when no reference pointed to the VgnExtTemplating
                // channel; a page that had one reports nothing here beyond debug logging.
                if (!hasExtTemplatingAssociation)
                {
                    msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.NO_EXT_TEMPLATING_ASSOCIATIONS, 
                                                               page.getName());
                    showMessage(msg);
                }
            }
            else
            {
                msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.NO_CHANNEL_ASSOCIATIONS, 
                                                                       page.getName());
                showMessage(msg);
            }
        }
        catch (RemoteException rex) 
        {
            // Each checked failure is reduced to one localized line with the exception text,
            // printed and debug-logged through showMessage without a stack trace, and the caller's
            // loop continues.
            MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.EXCEPTION_OCCURRED, 
                                                                             rex.getLocalizedMessage());
            showMessage(msg);
        }
        catch (AuthorizationException aex) 
        {
            MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.EXCEPTION_OCCURRED, 
                                                                            aex.getLocalizedMessage());
            showMessage(msg);
        }
        catch (ValidationException vaex)
        {
            MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.EXCEPTION_OCCURRED, 
                                                                            vaex.getLocalizedMessage());
            showMessage(msg);
        }
        catch (ApplicationException appex)
        {
            MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.EXCEPTION_OCCURRED, 
                                                                            appex.getLocalizedMessage());
            showMessage(msg);
        }
        catch(Exception ex)
        {
        	// A runtime exception, such as a NullPointerException if a lookup yields null, is
        	// printed as a stack trace and ends work on this page only.
        	ex.printStackTrace(); 
        }
    }

    
    /**
     * Transform each page of the list in order to remove page associations
     * @param pages the list of Page objects
     */
    public void transformPageAssociations(IPagingList pages)
    {
        try
        {
            // Reads the size once and indexes with get; an ApplicationException from either ends
            // the rest of the list, while a failure inside one page is caught by the single-page
            // method and does not stop the loop.
            int pageListSize = pages.size();

            for (int i = 0; i < pageListSize; i++)
            {
                Page page = (Page)pages.get(i);
                transformPageAssociations(page);
            }
        }
        catch (ApplicationException ex)
        {
            MsgObject  msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.EXCEPTION_OCCURRED, 
                                                                            ex.getLocalizedMessage());
            showMessage(msg);
        }
    }
    
    
    /**
     * Collect the ids of the page's content components and of the page itself.
     */
    private HashSet getRequiredPageAssociations(Page page)  throws ApplicationException, ValidationException
    {
        // Map values are cast to String ids and gathered in a set, so an id shared by several
        // slots is processed once: values "c1", "c1", "c2" plus page id "p9" yield {"c1", "c2",
        // "p9"} and three removals.
        HashSet pageAssocs = new HashSet();

        Collection componentIDs = page.getContentComponents().values();

        for(Iterator compIT = componentIDs.iterator(); compIT.hasNext(); )
        {
            String componentID = (String)compIT.next();
            pageAssocs.add(componentID);
        }
        // Adds the page's own content management id, so the caller also looks up the page as a
        // content instance and removes the channel reference from it.
        pageAssocs.add(page.getContentManagementId().getId());

        return pageAssocs;
    }

    private void processArgs(String[] args)
    {
        StringTokenizer tokenizer = null;
        try 
        {
            // An invalid argument shows usage alone and returns before any field is set, and
            // helpShown then stops the run.
            GetOpt opt = new GetOpt(args, getExpectedArgStr());

            if (opt.getInvalidArgFound())
            {
                showHelp(false);
                return;
            }

            // nextArg returns 0 when options run out; option letters without a case in the switch
            // are ignored.
            char c = opt.nextArg();
            while (c != 0)
            {
                switch (c)
                {
                    case OPT_HELP:
                    {
                        showHelp(false);
                        return;
                    }
                    case OPT_VCM_HOST:
                    {
                        mVCMHost = opt.optArg();

                        // extract VCM port
                        if( null != mVCMHost)
                        {
                            // Splits host:port on colons: "vcm01:27200" gives host "vcm01" and
                            // port "27200", while a plain "vcm01" keeps the default port; any
                            // third segment is ignored.
                            tokenizer = new StringTokenizer(mVCMHost, ":");
                            mVCMHost = (String)tokenizer.nextElement();
                            if(tokenizer.hasMoreElements())
                            {
                                mVCMPort = (String)tokenizer.nextElement();
                            }
                        }     
                        break;
                    }
                    case OPT_USER_NAME:
                    {
                        mUserName = opt.optArg();
                        break;
                    }
                    case OPT_PASSWORD:
                    {
                        mPassword = opt.optArg();
                        break;
                    }
                    case OPT_SITE_NAME:
                    {
                        mSiteName = opt.optArg();
                        break;
                    }
                    case OPT_WORKING_DIR:
                    {
                        // "-w" without a value falls back to the com.garderen.workingDir system
                        // property, and the result is written back to that property.
                        mWorkingDir = opt.optArg();
                        if (mWorkingDir == null)
                        {
                            mWorkingDir = System.getProperty(WORKING_DIR);
                        }
                        System.setProperty(WORKING_DIR, mWorkingDir);
                        break;
                    }
                }
                c = opt.nextArg();
            }
        }
        catch(ArrayIndexOutOfBoundsException ex)
        {
            // An ArrayIndexOutOfBoundsException raised while reading options is treated like
            // missing input, so usage is shown together with the options message.
            showHelp(true);
            return;
        }

        // Parameters are logged before validation, so a run that is about to fail still records
        // what was received.
        logParameters();

        // ensure that required parameters were received
        if( (null == mVCMHost) ||
            (null == mUserName) ||
            (null == mPassword) )
        {
            // Host, user name and password are required; the site name is optional, and without it
            // every page is processed.
            showHelp(true);
            return;
        }

        return;
    }

    /**
     * Method to log help messages for users
     * 
     */
    private void showHelp(boolean optionsMissing)
    {
        MsgObject msg;

        if (optionsMissing)
        {
            msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.OPTIONS);
            showMessage(msg);
        }
        
        msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, PageAssocsMsgConstants.USAGE);
        showMessage(msg);
        helpShown = true;
        return;
    }

    
    
    /**
     * Builds the spec "h:u:p:s::w:?"; how each letter and colon is read is decided by GetOpt, and
     * the help letter carries no colon.
     */
    private String getExpectedArgStr()
    {
        final char COLON = ':';

        StringBuffer argBuf = new StringBuffer();

        argBuf.append(OPT_VCM_HOST);
        argBuf.append(COLON);

        argBuf.append(OPT_USER_NAME);
        argBuf.append(COLON);

        argBuf.append(OPT_PASSWORD);
        argBuf.append(COLON);

        argBuf.append(OPT_SITE_NAME);
        argBuf.append(COLON);

        // optional
        argBuf.append(COLON);
        argBuf.append(OPT_WORKING_DIR);
        argBuf.append(COLON);

        argBuf.append(OPT_HELP);

        return argBuf.toString();
    }

    /**
     * Login to VCM given the User's username, host name and password
     * @return true if the login succeeded, false otherwise
     */
    private boolean connectToVCM()
    {
        // Logs in through AppServerClient as the other tools do; a ConfigException is logged and
        // turned into false, which the caller reports as a connection failure.
        if(logger.isDebugEnabled()) logger.debug("Connecting to VCMS...");
        try
        {
            if( logger.isDebugEnabled()) logger.debug("Attempting VCM Login at " + mVCMHost +":"+mVCMPort);
            // The client object is not kept, so success means only that the constructor returned
            // without throwing; a non-numeric port from -h makes parseInt throw, and the method
            // returns false without a log entry.
            new AppServerClient(mVCMHost, Integer.parseInt(mVCMPort), mUserName, mPassword);

            if(logger.isDebugEnabled()) logger.debug("Successfully connected to VCM.");
            return true;
        }
        catch (ConfigException ex)
        {
            MsgObject mo = ex.getMsgObject();
            logger.error(mo);
            return false;
        }
        catch (NumberFormatException ex)
        {
            return false;
        }
    }

    /**
     * Log the user parameters.  Obviously, we do not log passwords
     * 
     */
    private void logParameters()
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("User Parameters:");
            logger.debug("Hostname: " + mVCMHost);
            logger.debug("Username: " + mUserName);
            if (null != mSiteName)
            {
                logger.debug("Site Name: " + mSiteName);
            }
            if (null != mWorkingDir)
            {
                logger.debug("Working Directory: " + mWorkingDir);
            }
        }
    }

    /**
     * Log a message and display it to the user.
     * 
     * @param mo
     *            the message.
     */
    protected void showMessage(MsgObject mo)
    {
        logger.debug(mo);
        // Every user-facing message goes both to the debug log and, localized, to standard output.
        System.out.println(mo.localize());
    }

    /**
     * Log an error and display it to the user.
     * 
     * @param mo
     *            error's message object
     * @param e
     *            the throwable
     */
    protected void error(MsgObject mo, Throwable e)
    {
        // Unlike showMessage, this logs at error level together with the throwable, then prints
        // the same localized text.
        logger.error(mo, e);
        System.out.println(mo.localize());
    }
}
