/*
 * Imports the content-type package during console initialization. init asks getImportFiles for
 * every file named ContentTypes.zip, in any letter case, in the imports folder under the install
 * directory. It then passes each path to the inherited importPackage, with the upgrade flag as the
 * overwrite switch. Any exception stops the loop, is logged as message 56 and is rethrown as a
 * ConfigException. A missing imports folder is only logged, which leaves nothing to import.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContentTypesInit extends ImportInit
{

  /**
   * Init an instance of the component.
   */

  public void init(CMS mcms, boolean upgrade, AppSvcsComponent asComp)
      throws ConfigException
  {
    try
    {
      InstallInit.logDebug("enter ContentTypesInit:init");

      // Check content type directory
      String[] filePathArray = getImportFiles();

      // An empty array, as when the imports folder is missing, skips the loop and init still ends
      // normally.
      for (int i = 0; i < filePathArray.length; i++)
      {
        InstallInit.logDebug("importing package from: " + filePathArray[i]);

        importPackage(filePathArray[i], upgrade);

      }

    }
    catch (Exception e)
    {
      MsgObject mo = InstallMsg.getMsgObject("56");
      InstallInit.logError(mo);
      throw ConfigException.getOne(this, mo, e);
    }

    InstallInit.logDebug("exit ContentTypesInit:init");
  }

  protected String[] getImportFiles()
  {
    List importFileList = new ArrayList();
    String sep = File.separator;
    // If the install-directory property is unset, the concatenation starts with the text "null",
    // so the exists check below fails.
    String importsPath = System.getProperty("com.garderen.installDir")
        + sep + ImportInit.IMPORTS_DIR;

    File importsDir = new File(importsPath);
    if (importsDir.exists())
    {
      File[] files = importsDir.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].getName()
            .equalsIgnoreCase("ContentTypes.zip")
            && !files[i].isDirectory())
        {
          importFileList.add(files[i].getAbsolutePath());
        }
      }
    }
    else
    {
      MsgObject mo = InstallMsg
          .getMsgObject("51", importsPath);
      InstallInit.logError(mo);
    }

    return (String[]) importFileList.toArray(new String[0]);
  }

}
