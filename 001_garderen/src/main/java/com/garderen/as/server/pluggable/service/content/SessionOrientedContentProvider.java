/*
 * Merges the session-oriented provider contract and the content provider contract into one type
 * and adds no members.
 */
package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.as.server.pluggable.service.SessionOrientedProvider;

public interface SessionOrientedContentProvider<C extends SessionOriented.Context, P extends ContentProvider.Properties>
  extends SessionOrientedProvider<C, P>, ContentProvider<P>
{
}
