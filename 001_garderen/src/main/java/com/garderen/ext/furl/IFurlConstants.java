package com.garderen.ext.furl;

/**
 * The friendly URL constants in one interface: the configuration property names and the message
 * numbers.
 */
public interface IFurlConstants extends IFurlConfigConstants, IFurlMsgConstants
{
}
