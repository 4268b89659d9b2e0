/*
 * Local EJB view of IImportExportOps, declaring nothing beyond it.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IImportExportOpsLocal extends IImportExportOps
{
}
