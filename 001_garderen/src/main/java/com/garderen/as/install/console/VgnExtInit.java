/*
 * Imports the templating extension package during console install. getImportFiles scans the
 * imports folder under the installDir system property for files named vgn-ext-templating.zip. init
 * hands each path it returns, with the overwrite flag, to the inherited importPackage. Any
 * exception is logged as message 56 and rethrown as ConfigException.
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

public class VgnExtInit extends ImportInit
{
  public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp)
    throws ConfigException
  {
    try
    {
      InstallInit.logDebug("enter VgnExtInit:init");

      // An empty array, which getImportFiles returns when the folder or file is missing, skips the
      // loop, and init logs its exit normally.
      String[] filePathArray = getImportFiles();
      for (int i = 0; i < filePathArray.length; i++)
      {
        InstallInit.logDebug("importing package from: " + filePathArray[i]);
        importPackage(filePathArray[i], overwrite);
      }
    }
    catch (Exception e)
    {
      MsgObject mo = InstallMsg.getMsgObject("56");

      InstallInit.logError(mo);
      throw ConfigException.getOne(this, mo, e);
    }

    InstallInit.logDebug("exit VgnExtInit:init");
  }

  protected String[] getImportFiles()
  {
    List importFileList = new ArrayList();

    String importsPath = System.getProperty("com.garderen.installDir") + File.separator + "imports";

    File importsDir = new File(importsPath);

    if (importsDir.exists())
    {
      File[] files = importsDir.listFiles();

      for (int i = 0; i < files.length; i++)
      {
        // Only a regular file whose name equals vgn-ext-templating.zip, ignoring case, is kept;
        // every other entry, and a directory with that name, is skipped.
        if ((!files[i].getName().equalsIgnoreCase("vgn-ext-templating.zip")) || 
          (files[i].isDirectory())) continue;
        importFileList.add(files[i].getAbsolutePath());
      }
    }
    else
    {
      // This branch does not throw: the missing folder is reported with message 51 and the path,
      // and the method returns an empty array.
      MsgObject mo = InstallMsg.getMsgObject("51", importsPath);
      InstallInit.logError(mo);
    }

    return (String[])importFileList.toArray(new String[0]);
  }
}
