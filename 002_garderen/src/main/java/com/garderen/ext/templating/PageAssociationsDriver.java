/*
 * Command-line tool that logs into the content manager and detaches pages and their content
 * components from the channel named VgnExtTemplating. processArgs fills the connection fields, and
 * showHelp sets helpShown, which stops performProcessing before connecting; after a successful
 * login, getRequestedPagesAndTransform handles either the pages of one site (-s) or all pages. For
 * each page linked to VgnExtTemplating, that association is removed from the page and its
 * components and each object is committed. A verification pass then moves any components still in
 * the site's VgnExtTemplating channel to their page's first channel. Most failures are printed
 * with message key "7" and are not rethrown.
 */
package com.garderen.ext.templating;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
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
import com.garderen.authn.AuthnBundle;
import com.garderen.authn.LoginMgr;
import com.garderen.config.util.ConfigLog;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class PageAssociationsDriver {

	/* Options parsing strings */
	// Display help
	public static final char OPT_HELP = '?';
	// VCM Host Name
	public static final char OPT_VCM_HOST = 'h';
	// VCM Username
	public static final char OPT_USER_NAME = 'u';
	// VCM Password
	public static final char OPT_PASSWORD = 'p';
	// VCM Site Name
	public static final char OPT_SITE_NAME = 's';
	// VCM Working Directory
	public static final char OPT_WORKING_DIR = 'w';

	/**
	 * System property name that -w writes to; when -w has no value, the current value of this
	 * property is used instead.
	 */
	private static final String WORKING_DIR = "com.garderen.workingDir";
	/**
	 * Used only if -w is never given, and then it only appears in logParameters, because the
	 * system property is set only inside the -w case.
	 */
	private static final String DEFAULT_WORKING_DIR = "../../../vcm/inst-vgninst";

	/* VCM JNDI / Protocol Parameters. Value should rarely be changed. */
	private static final String WL_JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";
	private static final String WL_PROTOCOL = "t3";
	/**
	 * Replaced when the -h value has the form host:port.
	 */
	private static final String DEFAULT_VCM_PORT = "27110";

	/**
	 * Printed before the messages for each page and each verified site, to separate them in the
	 * output.
	 */
	private static final String LINE_SEPERATOR = "--------------------------------------\n";

	/**
	 * Host, user name and password must all be set after parsing, or help is shown and nothing
	 * runs; the site name is optional and selects the single-site mode.
	 */
	private String mVCMHost = null;
	private String mVCMPort = DEFAULT_VCM_PORT;
	private String mUserName = null;
	private String mPassword = null;
	private String mSiteName = null;

	private String mWorkingDir = DEFAULT_WORKING_DIR;
	
	private static ContextLogger logger = LoggingManager
			.getContextLogger(PageAssociationsDriver.class);

	/** Indicate whether we need to show the help */
	private boolean helpShown = false;
	
	/** Define the MessageBundle from where the PageAssociations Messages have to taken from */
	private static final String MESSAGE_BUNDLE = "com.garderen.ext.templating.PageAssocsMsg";

	/**
	 * Configure logging - use debug logging into pageassociations.log.
	 * 
	 */
	public static void main(String[] args) {
		// A logging setup failure only prints a warning; the run continues.
		try {
			ConfigLog.initializeLogging("pageassociations.log", "debug");
		} catch (VgnException e) {
			System.err.println("Warning: system logging not initialized");
		}

		PageAssociationsDriver driver = new PageAssociationsDriver();
		
		// -d is recognised only as the very first argument, in any case; for example
		// {"-d","-h","x"} pauses and then runs with {"-h","x"}.
		if (args.length > 0 && args[0].equalsIgnoreCase("-d")) {
			/* pause to give us time to attach the debugger */
			try {
				System.out.print("Press enter to continue...");
				// Blocks until at least one byte is read from standard input.
				System.in.read();
				System.out.println("  continuing...");
			} catch (IOException ioe) {
			}

			/* need to remove the -d and pass the rest */
			String[] newArgs = new String[args.length - 1];
			System.arraycopy(args, 1, newArgs, 0, args.length - 1);
			driver.performProcessing(newArgs);
		} else {
			driver.performProcessing(args);
		}
	
	}// end main

	public void performProcessing(String[] args) {
		// With no arguments only the usage text is printed.
		if (args.length == 0) {
			showHelp(false);
			return;
		}
		processArgs(args);

		// helpShown is set by showHelp during parsing: on -?, an invalid option, a parse error, or a
		// missing host, user or password.
		if (helpShown) {
			return;
		}

		// A failed login ends the run with message key "4".
		if (!connectToVCM()) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "4");
			showMessage(msg);
			return;
		}

		MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "13");
		showMessage(msg);
		long startTime = System.currentTimeMillis();
		getRequestedPagesAndTransform();
		long endTime = System.currentTimeMillis();
		// Integer division truncates, so 1999 ms is logged as 1; the timing covers the
		// transformation and the verification pass.
		long secs = ((endTime - startTime) / 1000);

		logger.debug(" Total time taken for Changing Associations:: " + secs);

		msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "12");
		showMessage(msg);
	}// end performProcessing

	/**
	 * Looks up the site of each page and verifies that site, so a site with several pages is
	 * verified once per page. An exception from the site lookup ends the loop, leaving the
	 * remaining pages unverified.
	 */
	private void verifyTransformation(IPagingList pages) {
		try {
			Iterator pageIterator = pages.asList().iterator();
			while (pageIterator.hasNext()) {
				Page page = (Page) pageIterator.next();
				Site parentSite = ContentUtil.getSiteByChannel(page.getId());
				verifyTransformation(parentSite);				
			}
		} catch (ApplicationException appex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					appex.getLocalizedMessage());
			showMessage(msg);
		} catch (ValidationException vex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					vex.getLocalizedMessage());
			showMessage(msg);
		}
	}// end verifyTransformation
		
	/**
	 * Finds the channel named exactly VgnExtTemplating directly under the site's application
	 * assets channel. Each content component still in it is moved to the first channel association
	 * of the page that contains it.
	 */
	private void verifyTransformation(Site site) {
		// Short date with long time, used only in the debug log timestamps.
		DateFormat dateFormatterInst = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
		
		try {
			String siteName = site.getName();
			
			System.out.println(LINE_SEPERATOR);
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "16",null,  siteName);
			showMessage(msg);
			
			Channel appAssetsChannel = site.getApplicationAssetsChannel();
			
			ChannelDBQuery query = new ChannelDBQuery();
			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			
			ChannelWhereClause wc = new ChannelWhereClause();
			wc.checkParentChannelRef(ObjectQueryOp.EQUAL, new ChannelRef(appAssetsChannel));
			wc.checkName(StringQueryOp.EQUAL, "VgnExtTemplating");
			query.setWhereClause(wc);
			
			IPagingList appAssetsSubChannelList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
			
			Channel vgnExtChannel = null;
			// Only the first matching channel is used; with no match nothing is changed for this
			// site.
			if(appAssetsSubChannelList !=null && appAssetsSubChannelList.size() >0) {
				vgnExtChannel = (Channel) appAssetsSubChannelList.get(0);				
			}
			
			if(vgnExtChannel != null) {
				
				HashSet associatedContentComponents = getAssociatedContentComponents(vgnExtChannel);
				
				if(associatedContentComponents !=null) {
					Iterator it = associatedContentComponents.iterator();

					while (it.hasNext()) {
						String contentComponentId = (String) it.next();
						ContentComponent contentComponent = (ContentComponent) ContentInstance.findByContentManagementId(new  ManagedObjectVCMRef(contentComponentId));
						// A component with no containing page is left in the VgnExtTemplating
						// channel.
						ContentComponentContainer ccContainer = Page.findByContentComponent(contentComponentId);
						Page ccPage = null;
						if(ccContainer != null) {
							ccPage = (Page) ccContainer;
							// The page's first channel association is the target, whatever other
							// associations the page has.
							ChannelRef pageChannelRef = ccPage.getChannelAssociations()[0];
							
							// Move the component to the page's first channel unless that channel is VgnExtTemplating itself
							if(!pageChannelRef.getChannel().getData().getName().equals("VgnExtTemplating")){
								// Removal and addition are applied to the same object and saved by
								// one commit, so the component is not left without a channel in
								// between.
								contentComponent.removeChannelAssociation(new ChannelRef(vgnExtChannel));
								contentComponent.addChannelAssociation(pageChannelRef);
								contentComponent.setResetStatusAfterCommit(false);
								logger.debug(" Removed the ExtTemplating Reference of the CC :: [" + dateFormatterInst.format(new Date()) + "] " + contentComponent.getName());
								contentComponent.commit();
							}							
						}						
					}
					logger.debug(" Removed all associations to VgnExtTemplating Channel");
				}
			}			
 		} catch (RemoteException rex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					rex.getLocalizedMessage());
			showMessage(msg);
		}  catch (AuthorizationException aex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					aex.getLocalizedMessage());
			showMessage(msg);
		} catch (ValidationException vaex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					vaex.getLocalizedMessage());
			showMessage(msg);
		} catch (ApplicationException appex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					appex.getLocalizedMessage());
			showMessage(msg);
		}catch (Exception ex){
			ex.printStackTrace();			
		}
	}

	/**
	 * Collects the management IDs of the channel's content instances that are ContentComponents;
	 * the set drops duplicates. On a caught exception it returns whatever was gathered so far,
	 * possibly empty, and never null.
	 */
	private HashSet getAssociatedContentComponents(Channel channel) {
		HashSet associatedComponentSet = new HashSet();
		RequestParameters reqParams = new RequestParameters(true);
		
		try {
			IPagingList pagingList = channel.getContentInstances(reqParams);
			
			// loop through the channel's content instances
			Iterator contentInstancesIterator = pagingList.asList().iterator();
			while (contentInstancesIterator.hasNext()) {
				ContentInstance contentInstance = (ContentInstance)contentInstancesIterator.next();
				if (contentInstance instanceof ContentComponent){
					associatedComponentSet.add(contentInstance.getContentManagementId().getId());
				}
			}
		} catch (ValidationException vaex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					vaex.getLocalizedMessage());
			showMessage(msg);
		} catch (ApplicationException appex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					appex.getLocalizedMessage());
			showMessage(msg);
		}
		
		return associatedComponentSet;
	}
	
	/**
	 * With a site name, every channel of that site is tried as a page and the site is verified
	 * once at the end. Without one, all pages are transformed in chunks and then verified. The
	 * count decides the closing message.
	 */
	public void getRequestedPagesAndTransform() {
		
		DateFormat dateFormatterInst = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		IPagingList pages = null;
		int counter = 0;
		try {
			if (mSiteName != null) {
				// An unknown site name leaves counter at 0, so message key "9" is shown.
				Site site = Site.findByName(mSiteName);
				if(site != null)
				{
					ChannelDBQuery query = new ChannelDBQuery();
			        ChannelWhereClause siteRefClause = new ChannelWhereClause();
			        siteRefClause.checkSiteRef(ObjectQueryOp.EQUAL, new SiteRef(site));
			        query.addWhereClause(siteRefClause);
			        List channels = QueryManager.execute(query).asList();
			        Page page = null;
			        for(Iterator it = channels.iterator(); it.hasNext(); )
			        {
			        	// Each channel's management ID is looked up as a page; when findById
			        	// returns null the channel is skipped and not counted.
			        	page = Page.findById(((Channel)it.next()).getContentManagementId().getId());
			        	if(page != null){
							transformPageAssociations(page);
							counter++;
							System.out.println("\n No. of Pages Processed so far : [" + dateFormatterInst.format(new Date()) + "] " +
									counter);
			        	}			        	
			        }
			        verifyTransformation(site);
				}
			} else {
				pages = Page.findAll();
				if (pages != null && pages.size() > 0) {
					transformPageAssociations(pages);
					verifyTransformation(pages);
					// In the all-pages mode every page is counted, including those without a
					// VgnExtTemplating association, and only after transform and verification
					// finish.
					counter = pages.size();
				}
			}					
			MsgObject msg = null;
			if (counter == 0) {
				msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "9");
				showMessage(msg);
			} else {
				// The count is passed to message key "11" as a string, for example 3 becomes "3".
				msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "11", counter + "");
				showMessage(msg);
			}
		} catch (AuthorizationException aex) {
		
			error(aex.getMsgObject(), aex);
		} catch (ApplicationException appx) {
		
			error(appx.getMsgObject(), appx);
		} catch (ValidationException vaex) {
			
			error(vaex.getMsgObject(), vaex);
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}// end getRequestedPagesAndTransform

	/**
	 * Removes the page's VgnExtTemplating channel association from the page and from each of its
	 * content components, committing each object separately. Messages "15" (no associations) and
	 * "14" (no VgnExtTemplating association) report pages that need no change.
	 */
	public void transformPageAssociations (Page page) {
	
		DateFormat dateFormatterInst = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
		
		try {
			Site parentSite = ContentUtil.getSiteByChannel(page.getId());
			String siteName = parentSite.getName();
			
			System.out.println(LINE_SEPERATOR);
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "8",
					page.getName(), siteName);
			showMessage(msg);
			
			if(page.getChannelAssociations() != null && page.getChannelAssociations().length >0){
				Channel associatedChannel = null;
				boolean hasExtTemplatingAssociation = false;

				// Associations are scanned in order, and the first channel named VgnExtTemplating
				// is the one removed.
				for(int i=0; i<page.getChannelAssociations().length; i++){
					associatedChannel = page.getChannelAssociations()[i].getChannel();

					if(associatedChannel.getData().getName().equals("VgnExtTemplating")){
						hasExtTemplatingAssociation = true;
						// The set holds the component IDs plus the page's own ID, so the page
						// itself also loses this association.
						HashSet pageAssociations = getRequiredPageAssociations(page);
						if(pageAssociations != null) {
							
							Iterator it = pageAssociations.iterator();

							while (it.hasNext()) {
								String contentInstanceId = (String) it.next();
								// A failure while loading or committing one object jumps to the
								// catch blocks, so the objects after it keep the association.
								ContentInstance cc = (ContentInstance) ContentInstance.findByContentManagementId(new  ManagedObjectVCMRef(contentInstanceId));
								cc.removeChannelAssociation(new ChannelRef(associatedChannel));
								cc.setResetStatusAfterCommit(false);								
								logger.debug(" Removed the ExtTemplating Reference of the CC :: [" +  dateFormatterInst.format(new Date()) + "] " + cc.getName());
								cc.commit();
							}
							
							logger.debug(" Removed " + page.getName() + " associations to VgnExtTemplating Channel");
							// getRequiredPageAssociations never returns null, so the scan always
							// stops after the first VgnExtTemplating channel is handled.
							break;
						}
					}
				}
				if(!hasExtTemplatingAssociation) {
					msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "14", page.getName());
					showMessage(msg);
				}
			} else {
				msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "15", page.getName());
				showMessage(msg);			
			}
		} catch (RemoteException rex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					rex.getLocalizedMessage());
			showMessage(msg);
		}  catch (AuthorizationException aex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					aex.getLocalizedMessage());
			showMessage(msg);
		} catch (ValidationException vaex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					vaex.getLocalizedMessage());
			showMessage(msg);
		} catch (ApplicationException appex) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "7",
					appex.getLocalizedMessage());
			showMessage(msg);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Walks the list in chunks of 5000 pages; each element of the chunk iterator is a List of Page
	 * objects.
	 */
	public void transformPageAssociations (IPagingList pages) {
		try {
	
			int pageSize = 5000;
			Iterator results = pages.pageIterator(pageSize);
			// get an iterator for the paged list and loop through each page
			while(results.hasNext()){
				List resultList = (List)results.next();
				
				if (resultList != null){
					Iterator it = resultList.iterator();
					while(it.hasNext()){
						Page page = (Page) it.next();
						transformPageAssociations(page);						
					}
				}	                        
			}	        
		} catch (ApplicationException ex) {
			// Got error while getting the PagingList data; report it.
			MsgObject msg = CustomerMsg
					.getMsgObject(MESSAGE_BUNDLE, "7",
							ex.getLocalizedMessage());
			showMessage(msg);			
		}
	}

	/**
	 * Returns the values of the page's content component map, which are taken as component ID
	 * strings, plus the page's own management ID. The set keeps each ID once.
	 */
	private HashSet getRequiredPageAssociations(Page page)
			throws ApplicationException, ValidationException {
		HashSet pageAssocs = new HashSet();

		Collection componentIDs = page.getContentComponents().values();

		for (Iterator compIT = componentIDs.iterator(); compIT.hasNext();) {
			String componentID = (String) compIT.next();
			pageAssocs.add(componentID);
		}

		pageAssocs.add(page.getContentManagementId().getId());

		return pageAssocs;
	}// end getRequiredPageAssociations

	/**
	 * Process the command line arguments
	 * 
	 * @param args
	 */
	private void processArgs(String[] args) {
		StringTokenizer tokenizer = null;
		char c = '\0';

		try {
			// The option specification comes from getExpectedArgStr; if GetOpt flags an invalid
			// argument, usage is shown and no option is read.
			GetOpt opt = new GetOpt(args, getExpectedArgStr());

			// If getopt is having problems processing the args, show the help
			if (opt.getInvalidArgFound()) {
				showHelp(false);
				return;
			}

			// nextArg returns '\0' when no options remain.
			for (c = opt.nextArg(); c != '\0'; c = opt.nextArg()) {
				switch (c) {
				case OPT_HELP:
					// showHelp sets helpShown, which makes performProcessing stop before
					// connecting.
					showHelp(false);
					return;
				case OPT_PASSWORD:
					mPassword = opt.optArg();
					break;
				case OPT_SITE_NAME:
					mSiteName = opt.optArg();
					break;
				case OPT_VCM_HOST:
					mVCMHost = opt.optArg();
					if (null != mVCMHost) {
						// Splits on ':': "vcmhost:27111" gives host "vcmhost" and port "27111",
						// while "vcmhost" alone keeps port 27110. Any further parts are ignored.
						tokenizer = new StringTokenizer(mVCMHost, ":");
						mVCMHost = (String) tokenizer.nextElement();
						if (tokenizer.hasMoreElements())
							mVCMPort = (String) tokenizer.nextElement();
					}
					break;
				case OPT_USER_NAME:
					mUserName = opt.optArg();
					break;
				case OPT_WORKING_DIR:
					mWorkingDir = opt.optArg();
					if (mWorkingDir == null)
						mWorkingDir = System.getProperty(WORKING_DIR);	
					
					System.setProperty(WORKING_DIR, mWorkingDir);
					break;
				// Characters not handled above are ignored.
				default:
					break;

				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// An index error while reading the options is reported like missing options, with
			// message key "6" before the usage text.
			showHelp(true);
			return;
		}

		// The parameters are logged before the required-option check, so they appear in the log
		// even when help is then shown.
		logParameters();

		if (null == mVCMHost || null == mUserName || null == mPassword) {
			// No return is needed here; helpShown is now set and performProcessing checks it.
			showHelp(true);
		}
	}

	/**
	 * Display usage information
	 * 
	 * @param optionsMissing
	 *            if true, display missing options message
	 */
	private void showHelp(boolean optionsMissing) {
		// Message key "6" is printed before the usage text, which has key "5".
		if (optionsMissing) {
			MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "6");
			showMessage(msg);
		}
		MsgObject msg = CustomerMsg.getMsgObject(MESSAGE_BUNDLE, "5");
		showMessage(msg);

		// Read by performProcessing to end the run after parsing.
		helpShown = true;
	}

	/**
	 * Generate the string of expected arguments and options
	 * 
	 * @return String representation of expected command line arguments
	 */
	private String getExpectedArgStr() {
		final char COLON = ':';
		// Builds "h:u:p:s::w:?": a colon after each of h, u, p and w, two after s, and none after
		// ?.
		StringBuffer argBuf = new StringBuffer();
		argBuf.append(OPT_VCM_HOST);
		argBuf.append(COLON);
		argBuf.append(OPT_USER_NAME);
		argBuf.append(COLON);
		argBuf.append(OPT_PASSWORD);
		argBuf.append(COLON);
		argBuf.append(OPT_SITE_NAME);
		argBuf.append(COLON);
		argBuf.append(COLON);
		argBuf.append(OPT_WORKING_DIR);
		argBuf.append(COLON);
		argBuf.append(OPT_HELP);

		return argBuf.toString();

	}// end getExpectedArgStr

	/**
	 * Establish connection to VCM
	 * 
	 */
	private boolean connectToVCM() {
		// Builds an AuthnBundle with the parsed host, port and credentials, the WebLogic JNDI
		// factory and the t3 protocol, then logs in through LoginMgr. It returns true on success;
		// on a VgnException it logs the message and returns false.
		if (logger.isDebugEnabled())
			logger.debug("Connecting to VCMS...");
		
			AuthnBundle authnBundle = new AuthnBundle();
			try {
				authnBundle.setHost(mVCMHost);
				authnBundle.setUsername(mUserName);
				authnBundle.setPassword(mPassword);
				authnBundle.setFactory(WL_JNDI_FACTORY);
				authnBundle.setProtocol(WL_PROTOCOL);
				authnBundle.setPort(mVCMPort);

					String authType = "com.garderen.authn.method.weblogic";
	                
				authnBundle.setAuthType(authType);

				if (logger.isDebugEnabled())
					logger.debug("Attempting VCM Login at " + mVCMHost + ":"
							+ mVCMPort);
				LoginMgr loginMgr = new LoginMgr();
				loginMgr.login(authnBundle);
				if (logger.isDebugEnabled())
					logger.debug("Successfully connected to VCM.");
				return true;

			} catch (VgnException ex) {
				MsgObject mo = ex.getMsgObject();
				logger.error(mo);
			}
		return false;
	}// end connectToVCM

	/**
	 * Print user entered parameters
	 */
	private void logParameters() {
		// The password is not among the logged values.
		if (logger.isDebugEnabled()) {
			logger.debug("User Parameters:");
			logger.debug("Hostname: " + mVCMHost);
			logger.debug("Username: " + mUserName);
			if (null != mSiteName) {
				logger.debug("Site Name: " + mSiteName);
			}				
			if (null != mWorkingDir)
				logger.debug("Working Directory: " + mWorkingDir);
		}

	}// end logParameters

	/**
	 * Show a message in the logs and to stdout
	 * 
	 * @param mo
	 *            containing formatted message to display
	 */
	protected void showMessage(MsgObject mo) {
		// Each message goes to the debug log and, localized, to standard output.
		logger.debug(mo);
		System.out.println(mo.localize());
	}// end showMessage

	/**
	 * Show an error message in the logs and to stdout
	 * 
	 * @param mo
	 *            containing formatted error message to display
	 * @param e
	 *            exception thrown
	 */
	protected void error(MsgObject mo, Throwable e) {
		// The exception goes only to the log; standard output gets just the localized message.
		logger.error(mo, e);
		System.out.println(mo.localize());
	}// end error

}// end PageAssociationsDriver
