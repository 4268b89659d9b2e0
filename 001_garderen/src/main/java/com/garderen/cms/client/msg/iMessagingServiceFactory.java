package com.garderen.cms.client.msg;

/**
 * Currently an empty interface.
 */
public interface iMessagingServiceFactory 
{
}
