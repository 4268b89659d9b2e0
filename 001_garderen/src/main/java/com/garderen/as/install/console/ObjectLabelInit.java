/*
 * Imports the object-label package during console initialization. init collects every
 * non-directory file named ObjectLabels.zip, in any letter case, from the imports folder under the
 * install directory. It hands each path to the inherited importPackage, using the upgrade flag as
 * the overwrite switch. The first exception ends the loop, is logged as message 59 and is rethrown
 * as a ConfigException. A missing imports folder is logged as message 51 with its path and yields
 * no files.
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

public class ObjectLabelInit extends ImportInit
{

  public void init(CMS mcms, boolean upgrade, AppSvcsComponent asComp)
      throws ConfigException
  {

    try
    {
      InstallInit.logDebug("enter ObjectLabelInit:init");

      // Get the ObjectLabels.zip package(s) from the imports directory
      String[] filePaths = getImportFiles();

      for (String filePath : filePaths)
      {
        InstallInit.logDebug("importing package from: " + filePath);

        importPackage(filePath, upgrade);

      }

    }
    catch (Exception e)
    {
      MsgObject mo = InstallMsg.getMsgObject("59");
      InstallInit.logError(mo);
      // Packages after the failing one are not imported.
      throw ConfigException.getOne(this, mo, e);
    }

    InstallInit.logDebug("exit ObjectLabelInit:init");
  }

  protected String[] getImportFiles()
  {
    List<String> importFileList = new ArrayList<String>();
    String sep = File.separator;
    String importsPath = System.getProperty("com.garderen.installDir")
        + sep + ImportInit.IMPORTS_DIR;

    File importsDir = new File(importsPath);
    if (importsDir.exists())
    {
      File[] files = importsDir.listFiles();
      for (File file : files)
      {
        // Directories are skipped even when named ObjectLabels.zip, and the case-insensitive match
        // also takes a file named objectlabels.ZIP.
        if (!file.isDirectory() && file.getName()
            .equalsIgnoreCase("ObjectLabels.zip"))
        {
          importFileList.add(file.getAbsolutePath());
        }
      }
    }
    else
    {
      MsgObject mo = InstallMsg
          .getMsgObject("51", importsPath);
      InstallInit.logError(mo);
    }

    // An empty list gives an empty array, so init then imports nothing.
    return importFileList.toArray(new String[importFileList.size()]);
  }

}
