package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * An object that can be associated with channels.
 */
public interface IChannelAssociate
{
  public void addChannelAssociation(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException;

  public void removeChannelAssociation(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException;

  public boolean hasChannelAssociation(ChannelRef ref) throws ApplicationException, AuthorizationException, ValidationException;

  public void commit() throws ApplicationException, AuthorizationException, ValidationException;
}
