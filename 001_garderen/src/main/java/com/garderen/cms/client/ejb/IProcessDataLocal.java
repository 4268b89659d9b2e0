/*
 * Marks every IProcessData operation, unchanged, as the EJB local business view.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface IProcessDataLocal extends IProcessData
{
}
