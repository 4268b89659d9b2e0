package com.garderen.as.apps.contentIndex;

import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.AutonomyContentReg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.Hashtable;

/**
 * This plugin reindexes the content that have data in both metadata and Autonomy.
 */
public class UpgradeAutonomyContentReg extends AutonomyContentReg
{
	/**
     * The category for this class.
     */
    private static final Category logger = Category.getInstance(
     (UpgradeAutonomyContentReg.upgradeAutonomyContentRegClass == null) ? (upgradeAutonomyContentRegClass = classForName("com.garderen.as.apps.contentIndex.UpgradeAutonomyContentReg")) : UpgradeAutonomyContentReg.upgradeAutonomyContentRegClass
    ); 

    /**
     * Cached class reference used to obtain the logger.
     */
    static Class upgradeAutonomyContentRegClass;
    
    /**
     * Upgrades the Autonomy content of the specified {@link ManagedObject}
     * if it has Autonomy data.
     * @param mo
     * @throws ValidationException
     * @throws ApplicationException
     * @throws ConfigException
     * @throws AuthorizationException
     */
    public void upgradeContentMetadata(ManagedObject mo)
        throws ValidationException, ApplicationException, ConfigException, AuthorizationException
    {
        AutonomyContent autnContent = this.getAutonomyContent(mo.getContentManagementId());
        AutonomyContentData data    = autnContent.getData();
        
        // Objects whose Autonomy data has no content management id are only logged with message 51
        // and left unchanged.
        if( null != data.getContentManagementId())
        {
            // Fill in additional metadata attributes
            setMetadata(autnContent, mo);
            // setMetadata must run first, because getMgmtAttributes reads the project id it sets.
            upgradeContent(autnContent, mo);
        }else{
        	logger.info(ContentIndexMsg.getMsgObject("51", mo.getContentManagementId().getId()));
        }
    }  
  
    /**
     * Commits the {@link AutonomyContent} object and replaces its index item.
     * @param autnContent
     * @param mo
     * @throws ApplicationException
     * @throws ValidationException
     */
    private void upgradeContent(AutonomyContent autnContent, ManagedObject mo)
        throws ApplicationException, ConfigException, ValidationException, AuthorizationException
    {
    	long time1 = 0;
        
        String guid = mo.getContentManagementId().getId();
        if (logger.isDebugEnabled())
            logger.debug("Update Managed Object" + guid);
        
        // The attributes are read before the commit and then used by replaceItem after it.
        Hashtable attributes = this.getMgmtAttributes(autnContent);
        if (logger.isDebugEnabled())
        {
            // Timing happens only with debug enabled; otherwise time1 stays 0 and is never read.
            time1=System.currentTimeMillis();
        }
        this.commitAutonomyContent(autnContent);
        if (logger.isDebugEnabled())
        {
          long time2=System.currentTimeMillis();
          logger.debug("autnContent.commit() elapsed time: " + (time2-time1) + "ms");
        }
        
        
        int indexId = replaceItem(attributes, mo.getContentManagementId());
        if (logger.isDebugEnabled())
            logger.debug("Done updating managed object" + mo.getContentManagementId().getId());
        // Only a positive index id logs success; zero or negative gives no message.
        if (indexId >0)
        {
            MsgObject msg = ContentIndexMsg.getMsgObject("10",guid);
            logger.info(msg);
        }
    }
    
    /**
     * Sets the metadata for the {@link AutonomyContent}object.
     * 
     * @param autnContent
     * @param mo
     * @throws ConfigException
     */
    private void setMetadata(AutonomyContent autnContent, ManagedObject mo) throws ConfigException 
    {
        AutonomyContentData data = autnContent.getData();
        
        // The project id is copied only in the management DA or management CDS setups. Elsewhere
        // it stays as stored, and PROJECT may be left out.
        if( ConfigUtil.isMgmtDA() || ConfigUtil.inMgmtCDS())
        	data.setProjectId(mo.getParentProjectId().getId());
    }
    
    /**
     * Gets an attribute table for the attributes managed in Autonomy.
     * 
     * @param autnContent
     * @return the attribute table
     */
    protected Hashtable getMgmtAttributes(AutonomyContent autnContent) 
    {
        Hashtable attributes = new Hashtable();

        AutonomyContentData data = autnContent.getData();
        String projectId = data.getProjectId();
        // Hashtable.put throws NullPointerException on a null value, so an unset project id must
        // be skipped rather than stored.
        if (projectId != null)
        {
            // only add project to attributes if set already
            attributes.put("PROJECT", projectId);
        }

        return attributes;
    }
    
    /**
     * Call logger.debug if logger is set to DEBUG level
     * 
     * @param debugMessage
     */
    protected void logDebug(Object debugMessage)
    {
      if (logger.isDebugEnabled())
        logger.debug(debugMessage);
    }
    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so this can run from the logger's
     * static initializer.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
      
}
