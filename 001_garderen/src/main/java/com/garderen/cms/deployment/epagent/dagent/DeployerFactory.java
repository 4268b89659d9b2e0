package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeployer;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <pre>
 * title: DeployerFactory
 * Description: Creates and manages Deployers for deployment ctx.
 * </pre>
 */
class DeployerFactory
{
    
	/**
	 * The single instance is created eagerly when the class loads.
	 */
	private static DeployerFactory mStaticInstance = new DeployerFactory();
	private IContentDeploymentConfig[] mDeployerConfiguration; 
	private HashMap mDeployers; 	// Collection of deployer objects
	private static ContextLogger logger = LoggingManager.getContextLogger(DeployerFactory.class);
	/**
	 * The flag is static and is set only by initializeSubscriptionInfo. It is never cleared.
	 */
	private static boolean mIsInitialized = false;	

	/** 
	 * Gets the single deployer factory instance.
	 */
	public static DeployerFactory getInstance()
	{
		return mStaticInstance;
	}

	private DeployerFactory()
	{
		mDeployerConfiguration = null;
		mDeployers = new HashMap(13);		
	}

    	
	/**
 	 * Initialize
 	 * <p>Reads the content deployment configuration from the DA configuration</P>
 	 * @param config the DA configuration
     */
	protected boolean initialize(IDAConfig config)
	{
		// Replacing the configuration leaves deployers already cached in mDeployers untouched.
		mDeployerConfiguration = config.getContentDeploymentConfig();
		return true;
	}
   
	/**
	 * Instantiates a deployer from its class name.
     */
	private static IDeployer createDeployerFromName(String deployerClassName)
	{
		IDeployer deployer = null;

		try
		{
			// The named class must load and have an accessible no-argument constructor. Any
			// failure is logged as message 29 and yields null.
			Class t = Class.forName(deployerClassName);
			Object obj = t.newInstance();
			if (!(obj instanceof IDeployer))
			{
				if (logger.isDebugEnabled())
					logger.debug(deployerClassName + " is an Invalid Deployer.");
				return null;
			}
			else
				deployer = (IDeployer)obj;
		}
		catch (Throwable t)
		{
			MsgObject mo = DAMsg.getMsgObject("29", t, DAUtil.stackTrace(t));
			logger.error(mo);
			deployer = null;
		}

		return deployer;
	}
  
	/**
	 * Create the deployer and initializes itself with the deployer ctx.
	 * <p>Note: Does nothing about caching.
     */
	private IDeployer createDeployer(IDeployerContext deployerContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("DeployerFactory.createDeployer()");

		// Initialize deployer object
		IDeployer deployer = null;
		
		// Check candidate deployers for a match
		if (mDeployerConfiguration == null) {
			if (logger.isDebugEnabled())
				logger.debug("No deployers configured");
			return deployer;
		}
		// The first entry whose content type matches ends the search, even if its deployer fails
		// to load or initialize. Later entries with the same content type are never tried.
		for (int i = 0; i < mDeployerConfiguration.length; i++) {
			IContentDeploymentConfig deployerConfig = mDeployerConfiguration[i];
			// Entries with no content type are skipped. If the context's JNDI name is null, every
			// entry is skipped and null is returned.
			if ((deployerConfig.getContentType() == null) || (deployerContext.getCMSObjectJNDIName() == null)) {
				if (logger.isDebugEnabled())
					logger.debug("Invalid content Type specified. In the request it is: [" + deployerContext.getCMSObjectJNDIName() + 
							"] from config it is [" + deployerConfig.getContentType() + "]");
				continue;
			}
			
			if (deployerConfig.getContentType().equals(deployerContext.getCMSObjectJNDIName())) {	
				if (logger.isDebugEnabled()) logger.debug("Found Deployer for content type: " + deployerContext.getCMSObjectTypeName() + 
						":" + deployerContext.getDeploymentType());
				deployer = createDeployerFromName(deployerConfig.getDeployerClassName());
				if (deployer != null) {
					boolean success;
					try {
						success = deployer.initialize(deployerContext, deployerConfig.getDeployerArgs());
						if (success == false) {
							deployer = null;
							if (logger.isDebugEnabled())
								logger.debug("Failed to initilaizer deployer "+deployerConfig.getDeployerClassName());
						}
						break;
					} catch (Throwable t) {
						MsgObject mo = DAMsg.getMsgObject("29", t, DAUtil.stackTrace(t));
						logger.error(mo);
						deployer = null;
						return deployer;
					}
				} 
				break;
				
			}
		}		            
		return deployer;
         
	}

	private static String getDeployerKey(IDeployerContext deployerContext)
	{
		// Null parts become "null" in the key. For example, s1, c1, e1, STFL and 3 give
		// "s1_c1_e1_STFL_3".
		return deployerContext.getStageName() + "_" + deployerContext.getCdsName() + "_" + deployerContext.getEpName() + "_" +deployerContext.getCMSObjectTypeCode()+"_"+deployerContext.getDeploymentTypeId() ;
	}

	/**
	* Returns a Deployer instance.
	*/
	public synchronized IDeployer getDeployer(IDeployerContext deployerContext)
	{
		IDeployer deployer = null;
		
		// retrieve from collection, create otherwise
		String deployerKey = getDeployerKey(deployerContext);
		if (mDeployers.containsKey( deployerKey ))
		{
			deployer = (IDeployer) mDeployers.get( deployerKey );

			if (logger.isDebugEnabled())
				logger.debug("Returning deployer from cache for :" + deployerContext.getDescription());
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug("Creating deployer for :" + deployerContext.getDescription());
			deployer = createDeployer(deployerContext);
			// don't cache deployers that failed to initialize
			if (deployer != null)
			{
				// Only successful deployers are cached, so a key that failed is tried again on the
				// next request.
				mDeployers.put(deployerKey, deployer);
				if (logger.isDebugEnabled())
					logger.debug("Caching deployer for :" + deployerContext.getDescription());
			}
		}
		return deployer;
	}
	
	/**
	 * Accessor for mDeployers values Iterator.
	 */
	public Iterator getDeployerIterator()
	{
		// The iterator runs over the live map. Entries added by getDeployer while it is in use
		// make it fail.
		return mDeployers.values().iterator();	
	}
	
	/**
	 * The same jobHeaders map goes to every context, so after the loop it holds the last
	 * subscription's values. Each context has already copied its own values into fields. An empty
	 * array creates nothing but still sets the flag.
	 */
	public static void initializeSubscriptionInfo(HashMap jobHeaders, 
   												  EpSubscription[] info)
	{
		// For each subscription info create a deployer based
		// on the content type. These will be reused later on when processing
		// deployment jobs
		for (int i = 0; i < info.length; i++) {
			
			// Create a deployment context from the subscription information
			EpSubscription subscriptionInfo = info[i];
			DeployerContext context = new DeployerContext(
				DA.getInstance().getConfig(), subscriptionInfo, jobHeaders);

			// Initialize the deployer
			DeployerFactory.getInstance().getDeployer(context);
		}
		
		mIsInitialized = true;
	}
	
	public static boolean isInitialized()
	{
		return mIsInitialized;
	}
}
