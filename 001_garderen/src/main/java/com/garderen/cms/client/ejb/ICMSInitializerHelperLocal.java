/*
 * Local-access variant of ICMSInitializerHelper, adding no members of its own.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface ICMSInitializerHelperLocal extends ICMSInitializerHelper
{
}
