/*
 * Extends IImportXMLControl without adding members, so it inherits that interface's contract
 * unchanged.
 */
package com.garderen.config.client.common;

import com.garderen.util.IImportXMLControl;

public interface IConfigImportXMLControl extends IImportXMLControl
{
}
