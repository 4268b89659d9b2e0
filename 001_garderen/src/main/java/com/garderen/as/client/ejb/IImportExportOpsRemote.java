/*
 * Adds only JNDI, here ImportExportOps#com.garderen.as.client.ejb.IImportExportOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IImportExportOpsRemote extends IImportExportOps
{
  public static final String JNDI = "ImportExportOps#" + IImportExportOpsRemote.class.getName();
}
