package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAAllTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * DeployerConfig implementation.
 */

public class DeployerConfig implements IDeployerConfig {
    //////////////////////////////////////////////////////////////
    // Private members
    //////////////////////////////////////////////////////////////

    private String             mConfigId           = null;
    private String             mConfigFile         = null;
    private String             mContentType        = null;
    private String             mDeploymentType     = null;    
    private DAComponent        mDAComponent        = null;
    private ContentTypeComponent  mContentTypeComponent = null;
    
    /**
     * Set only by initialize, and only after the config file has been opened. It stays null if the
     * file check fails.
     */
    private IConfigSpaceCS     mIConfigSpaceCS     = null;
    
    /**
     * Only getHandlerComponents sets this. It reads false until getDeploymentHandlerComponents has
     * been called at least once.
     */
    protected boolean          mHasPrimaryDeploymentHandler = false;
    
    private String             mStageName       = null;
    
    private static ContextLogger logger = LoggingManager.getContextLogger(DeployerConfig.class);
    
    //////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////

    /**
     * Creates a new DeployerConfig instance.
     */
    public DeployerConfig() 
    {
    }
    
    /**
     * Flatten a Throwable's stack into a String. For Debugging.
     */
    protected static String stackTrace(final Throwable throwable) 
    {
        StringWriter  sw  = new StringWriter();
        PrintWriter  spw  = new PrintWriter(sw);
        
        throwable.printStackTrace(spw);
        // Closing the PrintWriter flushes it, so the full trace is in the StringWriter before
        // toString.
        spw.close();

        return(sw.toString());
    }    

    //////////////////////////////////////////////////////////////
    // Public methods
    //////////////////////////////////////////////////////////////

    /**
     * initialize the configuration element
     * 
     * @param configFile the DA config file
     * @param configID the DA config id
     * @param contentType the content type represented by the config
     * @param deploymentType the deployment type associated with the config for this subscription
     */
     @Override
     public boolean initialize( final String configFile, 
                                final String configID,
                                final String contentType,
                                final String deploymentType ) 
    {
        // Save the configuration information
        
        mConfigFile      = configFile;
        mConfigId        = configID;
        mContentType     = contentType;
        mDeploymentType  = deploymentType;        
        
        try 
        {        
        // Check for file existence
        
            FileReader cachefile = new  FileReader(mConfigFile);
            cachefile.close();
            
        // Load the config space from the cache file
        
            ConfigSpaceLocal myConfigSpaceLocal = new ConfigSpaceLocal( mConfigFile ); 
            mIConfigSpaceCS = (IConfigSpaceCS)myConfigSpaceLocal;
 
        // Create the top level DA config object
        
            mDAComponent = new DAComponent( mConfigId,
                                                    mIConfigSpaceCS );
                                                                                                                        // Get the appropriate content type config component 
        
            mContentTypeComponent = mDAComponent.getContentTypeComponent(contentType);
            
            // An unknown content type ends initialization with false. Every later handler lookup
            // goes through mContentTypeComponent, so it must be non-null for a configuration that
            // initialized successfully.
            if(mContentTypeComponent == null) 
            {
                if (logger.isErrorEnabled()) 
                {
                    MsgObject mo = VctdMsg.getMsgObject("169", contentType);
                    logger.error(mo);
                }            

                return(false);
            }
            
        // Get the stage name 
        
            CDSComponent cdsComponent = mDAComponent.getCDSComponent();
            
            // The stage name is optional. It stays null when either the CDS or the stage component
            // is absent, and initialize still succeeds.
            if (cdsComponent != null) 
            {
                StageComponent stageComponent = cdsComponent.getStageComponent();
                
                if (stageComponent != null) 
                {
                    mStageName = stageComponent.getStageName();
                }
            }            
        }
        
        catch(Exception e) 
        {    
            DAUtil.unexpectedException(logger, e);
            return(false);
        }
        
        return(true);
    }
    
    /** Get the ConfigId (ConfigFileName) to which this class is configured. 
     *
     * @return config id
     */
    @Override
    public String getConfigId() 
    {
        return mConfigId;
    }
    
    /** Get the config file being used for this instance. 
     *
     * @return the path of the config file used for this instance
     */
    @Override
    public String getConfigFile() 
    {
        return mConfigFile;
    }

    /** Get the Config Space client-side API.
     *
     * @return IConfigSpaceCS client-side API
     */
    @Override
    public IConfigSpaceCS getIConfigSpace() 
    {
        return(mIConfigSpaceCS);
    }
    
    /** Get the DA configuration 
     *
     * @return DAComponent - this is the fully instantiated config object for the DA
     */
    protected DAComponent getDAConfig() 
    {
        return(mDAComponent);
    }     
    
    /** Get the configured deployment type for this object instance
      *
      * @return the name of the deployment type
      */
    @Override
    public String getDeploymentType() 
    {
        return(mDeploymentType);
    }    
    
    /** Get the configured content type for this object instance
      *
      * @return the name of the content type
      */
    @Override
    public String getContentType() 
    {
        return(mContentType);
    }       
    
    /** Has a valid primary (content type) deployment handler chain.
      *
      * @return boolean - true if a configured primary handler was found, otherwise false.
      */
    @Override
    public boolean hasPrimaryDeploymentHandler() 
    {
        return(mHasPrimaryDeploymentHandler);
    }
 
    /** get a list of handlers
      *
      * @return IHandlerComponent[] list of handler config objects
      */
    @Override
    public IHandlerComponent[] getDeploymentHandlerComponents() 
    { 
        if (logger.isDebugEnabled())
        {
            logger.debug("Retrieving list of handlers");
        }
    
        // Content Type Specific Handlers
        List<HandlerComponentWrapper> handlerVector = getHandlerComponents();
        
        if (handlerVector == null)
        {
            handlerVector = new ArrayList<HandlerComponentWrapper>();
        }
        
        // add the All Deployment Type handlers
        handlerVector.addAll(getAllHandlers());
        
        IHandlerComponent[] handlers = new IHandlerComponent[handlerVector.size()];
        handlerVector.toArray(handlers);
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Total handlers in the chain: " + Integer.toString(handlerVector.size()));
        }
        
        return handlers;
    }
    
    /**
     * return the content type config component
     */
    protected ContentTypeComponent getContentTypeComponent()
    {
        return mContentTypeComponent;
    }

    //////////////////////////////////////////////////////////////
    // Private and Protected Methods
    //////////////////////////////////////////////////////////////

    private List<HandlerComponentWrapper> getHandlerComponents() 
    { 
        HandlerComponent[] handlerComponents = null;
        
        try 
        {
        // Use the configured deployment type; fall back to the default otherwise
        // If they are both null then this channel is unconfigured
            DeploymentTypeComponent deploymentTypeComponent = mContentTypeComponent.getDeploymentTypeComponent(mDeploymentType);
            
            if (deploymentTypeComponent == null) 
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Using Default Handler");
                }
                
                deploymentTypeComponent = mContentTypeComponent.getDefaultDeploymentTypeComponent();
                
                if (deploymentTypeComponent == null) 
                {
                    if (logger.isErrorEnabled())
                    {
                        MsgObject mo = VctdMsg.getMsgObject("170", mContentType);
                        logger.error(mo);
                    }                    
                    return(null);
                }
            }
            
            handlerComponents = deploymentTypeComponent.getConfiguredHandlerComponents();
            
            if (handlerComponents == null) 
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Using Default Handler");
                }

                deploymentTypeComponent = mContentTypeComponent.getDefaultDeploymentTypeComponent();
                
                if (deploymentTypeComponent == null) 
                {
                    if (logger.isErrorEnabled())
                    {
                        MsgObject mo = VctdMsg.getMsgObject("171", mDeploymentType,mContentType);
                        logger.error(mo);
                    }
                    
                    return(null);
                }
                
            // Again get the handlers
            
                handlerComponents = deploymentTypeComponent.getConfiguredHandlerComponents();
                
                if (handlerComponents == null) 
                {
                    if (logger.isErrorEnabled())
                    {
                        MsgObject mo = VctdMsg.getMsgObject("172", mContentType);
                        logger.error(mo);
                    }
                    
                    return(null);
                }
            
            // we have a handler, but flagged we are using the default
                mHasPrimaryDeploymentHandler = true;
                
            } 
            else if (handlerComponents.length == 0) 
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("No Primary Handler Configured");
                }
                
                mHasPrimaryDeploymentHandler = false;
            } 
            else 
            {
                mHasPrimaryDeploymentHandler = true;
            }
        } 
        catch (Exception e) 
        {
            // On an exception handlerComponents may still be null. In that case getSortedHandlers
            // returns an empty list, and the all-type handlers are still added.
            DAUtil.unexpectedException(logger, e);        
        }
            
        // 0 marks deployment type handlers
        return getSortedHandlers(handlerComponents, 0);
    }
    
    private List<HandlerComponentWrapper> getAllHandlers() 
    {
        List<HandlerComponentWrapper> handlerVector = new ArrayList<HandlerComponentWrapper>();

        try
        {
            // get All Deployment Type Handler components
            DeploymentTypeComponent allTypes = mContentTypeComponent.getALLDeploymentTypeComponent();
        
            if (allTypes != null)
            {
                HandlerComponent[] allHandlers = allTypes.getHandlerComponents();
    
                if (logger.isDebugEnabled())
                {
                    logger.debug("Total All Deployment Type handlers: " + Integer.toString(allHandlers.length));
                }
                
                // Flag 1 marks handlers for all deployment types of this content type, and flag 2
                // marks those for all content types of the DA.
                handlerVector.addAll(getSortedHandlers(allTypes.getHandlerComponents(), 1));
            }

            // get All Content Type Handlers
            DAAllTypeComponent daatc = mDAComponent.getAllTypeComponent();
            
            if (daatc != null)
            {
                HandlerComponent[] allHandlers = daatc.getHandlerComponents();
                if (logger.isDebugEnabled())
                {
                    logger.debug("Total All Content Type handlers: " + Integer.toString(allHandlers.length));
                }

                handlerVector.addAll(getSortedHandlers(daatc.getHandlerComponents(), 2));
            }
        }
        catch (Exception e)
        {
            DAUtil.unexpectedException(logger, e);
        }

        return handlerVector;
    }

    private List<HandlerComponentWrapper> getSortedHandlers(HandlerComponent[] handlerComponents, int typeFlag)
    {
        List<HandlerComponentWrapper> vector = new ArrayList<HandlerComponentWrapper>();

        // Null and empty input both give an empty, modifiable list. Callers can then addAll
        // without a check.
        if (handlerComponents == null || handlerComponents.length == 0)
        {
            return vector;
        }

        // The map is keyed by ordinal, so handlers with equal ordinals replace each other and only
        // the last one in the array is kept. Ordinals 3,1,3 yield two wrappers: 1, then the second
        // 3.
        SortedMap<Integer, HandlerComponentWrapper> sortedHandlers = new TreeMap<Integer, HandlerComponentWrapper>();

        for (HandlerComponent handlerComponent : handlerComponents)
        {
            try 
            {
                sortedHandlers.put(new Integer(handlerComponent.getOrdinal()),
                                   new HandlerComponentWrapper(handlerComponent, typeFlag));
            }
            catch (Exception e) 
            {
                DAUtil.unexpectedException(logger, e);
            }
        }

        vector.addAll(sortedHandlers.values());

        return vector;
    }

    /** Get the Stage name for the Config file being used for this instance. 
     *
     * @return the stage name for the configured instance
     */
    @Override
    public String getStageName()
    {
        return mStageName;
}
    
}
