package com.garderen.cms.client.config;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;

public class CMSLocalData {

  private static ContextLogger logger =
    LoggingManager.getContextLogger(CMSLocalData.class);

  private static String CMS_COMP = "cms";
  private static CMSLocalData theCMSLocalData;
  private CMSComponent mCMSComponent;
  private IConfigSpaceCS mConfigSpaceLocal;
  private String mCMSConfigId;
  private static final String DAPROXY_DUMMY_FILENAME = "blankfile.tmp"; 
  private static File DAPROXY_DUMMY_FILE = null; 

  public static CMSLocalData getCMSLocalData() throws ConfigException {
    // The first call builds the instance and every later call returns it, so the component name
    // passed to the factory only matters on that first call.
    if (theCMSLocalData == null) {
      CSLocalInfo localInfo = CSLocalFactory.getAppServerCSLocal(CMS_COMP);
      theCMSLocalData = new CMSLocalData(localInfo);
    }
    return theCMSLocalData;
  }

  public static CMSComponent getCMSComp() throws ConfigException {
    return getCMSLocalData().getCMSComponent();
  }

  public CMSLocalData(CSLocalInfo localInfo) {
    mConfigSpaceLocal = localInfo.getConfigSpace();
    mCMSConfigId = localInfo.getConfigId();

    try {
      // Reading the root node touches the config space when the object is built. A failure is only
      // printed, so construction still completes.
      mConfigSpaceLocal.getNode("/");
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public CMSComponent getCMSComponent() throws ConfigException {
    // The component is built on first request and then kept for the life of this object.
    if (mCMSComponent == null) {
      mCMSComponent = new CMSComponent(mCMSConfigId, mConfigSpaceLocal);
    }
    return mCMSComponent;
  }

  /**
   Returns an empty (blank) file that exists physically in the file system.
   
   When this is first called, the <temp dir> will be checked for the existance of the blankfile.tmp file, if it is not found, 
   it will be created in the <temp dir> file system.  
   
   The subsequent uses will use the same file system file and not recreate it.
   
   */
  public static File getDAProxyBlankFile() throws ConfigException {
    
    try {
      // The file is resolved once and then reused. If anything throws, the error is passed to the
      // caller, and the next call tries again.
      if (DAPROXY_DUMMY_FILE == null) {
        // The separator is always inserted: "/tmp" with "/" gives "/tmp/blankfile.tmp".
        String dummyFileName = getCMSComp().getTemporaryDirectory() + System.getProperty("file.separator") + DAPROXY_DUMMY_FILENAME;
        File dummyFile = new File(dummyFileName);
        // An existing file is left as it is.
        if (!dummyFile.exists()) {
	        dummyFile.createNewFile();
        }
        DAPROXY_DUMMY_FILE = new File(dummyFileName);
      }
    } catch (ConfigException ce) {
      throw ce;
    } catch (Throwable t) {
      t.printStackTrace();
      throw new ConfigException("Unable to resolve " + DAPROXY_DUMMY_FILENAME, t);
    }   
    
    return DAPROXY_DUMMY_FILE;
  }


}
