package com.garderen.cms.server.backup;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * File path placeholder processor.
 */
public class FilePathPlaceholderProcessor 
{

  /**
   * Replaces all placeholders found in input file path with correct replacements.
   * 
   * @param filePath path of file to which file pattern is applied
   * @return output file path
   * @throws CMSException if a placeholder cannot be replaced
   */
  public static String replacePlaceholders(String filePath)
  throws CMSException
  {
    // Handlers run in HashMap order, which is unspecified. Each one replaces only its own token.
    // If a replacement text contains another token, that token is expanded only when its handler
    // happens to run later. Every registered handler runs for every path, even one with no
    // placeholders.
    Set<String> placeholders = handlerMap.keySet();
    for (String placeholder : placeholders) {
      filePath = handlerMap.get(placeholder).replacePlaceholder(filePath);
    }
    return filePath;
  }

  /** 
   * Interface of file path placeholder handlers.
   */
  public interface FilePathPlaceholderHandler 
  {
    public String replacePlaceholder(String filePath) throws CMSException;
    public String getPlaceholder();
    public String getReplacement() throws CMSException;
  }
  
  /** Simple file path placeholder handler base class. */
  public abstract static class SimpleFilePathPlaceholderHandlerBase
  implements FilePathPlaceholderHandler
  {
    /** Returns the replaced string for the placeholder represented by this handler. */
    protected abstract String getReplacementString()
    throws ConfigException;
    
    /**
     * Configuration failures are rethrown as an IO_ERROR CMSException with the original exception
     * attached, so callers handle a single exception type.
     */
    @Override
    public String getReplacement() throws CMSException {
      try {
        return getReplacementString();
      } catch (ConfigException e) {
        throw CMSException.getOne(CMSErrorCode.IO_ERROR, FilePathPlaceholderProcessor.class, e);
      }
    }
    
    @Override
    public String replacePlaceholder(String filePath) throws CMSException 
    {   
      // A null path is returned as null, so replacePlaceholders(null) also returns null; a path
      // without this handler's token is returned as it is.
      if (filePath == null || !filePath.contains(getPlaceholder())) {
        return filePath;
      }
      
      // The message names this handler's token.
      if (!FileBackupHandler.isWemConfigAvailable()) {
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, FileBackupHandler.class,
                                  SBackupMsg.getMsgObject(SBackupMsg.CONFIG_REQUIRED_FOR_PLACEHOLDER,
                                                          getPlaceholder()));
      }
      // String.replace is literal and replaces every occurrence. For example, "%AS_ROOT_DIR%/logs"
      // with root "/opt/as" becomes "/opt/as/logs". A null replacement makes String.replace throw
      // NullPointerException.
      return filePath.replace(getPlaceholder(), getReplacement()); 
    }
  }
  
  /** 
   * Handler for the INSTALL_DIR placeholder. 
   */
  private static final SimpleFilePathPlaceholderHandlerBase InstallDirPlaceholderHandler =
    new SimpleFilePathPlaceholderHandlerBase() 
  {
    @Override
    public String getPlaceholder() {
      return FilePathPlaceholder.INSTALL_DIR.getPlaceholderString();
    }
    @Override
    public String getReplacementString()
    throws ConfigException {
      // Each handler walks the configuration tree to its component. Any ConfigException along the
      // way is converted by getReplacement.
      return ConfigUtil.getASComponent().getCSComponent().getInstallDirectory();
    }
  };

  /** 
   * Handler for the CS_ROOT_DIR placeholder. 
   */
  private static final SimpleFilePathPlaceholderHandlerBase ContentServicesRootDirPlaceholderHandler =
    new SimpleFilePathPlaceholderHandlerBase() 
  {
    @Override
    public String getPlaceholder() {
      return FilePathPlaceholder.CS_ROOT_DIR.getPlaceholderString();
    }
    @Override
    public String getReplacementString()
    throws ConfigException {
      return ConfigUtil.getASComponent().getCSComponent().getWorkingDirectory();
    }
  };

  /** 
   * Handler for the CA_ROOT_DIR placeholder. 
   */
  private static final SimpleFilePathPlaceholderHandlerBase ConfigAgentRootDirPlaceholderHandler =
    new SimpleFilePathPlaceholderHandlerBase() 
  {
    @Override
    public String getPlaceholder() {
      return FilePathPlaceholder.CA_ROOT_DIR.getPlaceholderString();
    }
    @Override
    public String getReplacementString()
    throws ConfigException {
      return ConfigUtil.getASComponent().getConfigAgent().getRootDirectory();
    }
  };

  /** 
   * Handler for the CMS_ROOT_DIR placeholder. 
   */
  private static final SimpleFilePathPlaceholderHandlerBase ContentManagementServerRootDirPlaceholderHandler =
    new SimpleFilePathPlaceholderHandlerBase() 
  {
    @Override
    public String getPlaceholder() {
      return FilePathPlaceholder.CMS_ROOT_DIR.getPlaceholderString();
    }
    @Override
    public String getReplacementString()
    throws ConfigException {
      return ConfigUtil.getASComponent().
          getCSComponent().getCMSProduct().getCMSComponent().getRootDirectory();
    }
  };

  /** 
   * Handler for the AS_ROOT_DIR placeholder. 
   */
  private static final SimpleFilePathPlaceholderHandlerBase ApplicationServicesRootDirPlaceholderHandler =
    new SimpleFilePathPlaceholderHandlerBase() 
  {
    @Override
    public String getPlaceholder() {
      return FilePathPlaceholder.AS_ROOT_DIR.getPlaceholderString();
    }
    @Override
    public String getReplacementString()
    throws ConfigException {
      return ConfigUtil.getASComponent().
        getRootDirectory();
    }
  };
  
  /** 
   * Handler for the DA_ROOT_DIR placeholder. 
   */
  private static final SimpleFilePathPlaceholderHandlerBase DeploymentAgentRootDirPlaceholderHandler =
    new SimpleFilePathPlaceholderHandlerBase() 
  {
    @Override
    public String getPlaceholder() {
      return FilePathPlaceholder.DA_ROOT_DIR.getPlaceholderString();
    }
    @Override
    public String getReplacementString()
    throws ConfigException {
      return ConfigUtil.getASComponent().
        getDAComponent().getDAServicesComponent().getRootDirectory();
    }
  };
  
  /*
   * Handler mapping 
   */
  private static Map<String, FilePathPlaceholderHandler> handlerMap =
    new HashMap<String, FilePathPlaceholderHandler>();

  /*
   * Initialize handler map 
   */
  static {
    // This must run after handlerMap is initialised. Static initialisers execute in source order,
    // and the field is declared just above.
    registerFilePathPlaceholderHandler(InstallDirPlaceholderHandler);
    registerFilePathPlaceholderHandler(ContentServicesRootDirPlaceholderHandler);
    registerFilePathPlaceholderHandler(ConfigAgentRootDirPlaceholderHandler);
    registerFilePathPlaceholderHandler(ContentManagementServerRootDirPlaceholderHandler);
    registerFilePathPlaceholderHandler(ApplicationServicesRootDirPlaceholderHandler);
    registerFilePathPlaceholderHandler(DeploymentAgentRootDirPlaceholderHandler);
  }
  
  /** 
   * Registers the file path placeholder handler.
   */
  public static void registerFilePathPlaceholderHandler(FilePathPlaceholderHandler handler) {
    // A null handler is ignored rather than rejected.
    if (handler == null) {
      return;
    }
    // Handlers are keyed by their token, so registering another handler for the same token
    // replaces the existing one.
    handlerMap.put(handler.getPlaceholder(), handler);
  }
  
}
