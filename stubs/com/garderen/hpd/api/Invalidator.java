// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.Invalidator: invalidates
// cached fragments whose dependencies changed, in sessions (query, then finalize).
package com.garderen.hpd.api;

import java.util.Set;

public interface Invalidator
{
  String querySetLevelInvalidations(String application, Set<String> updatedObjects, Set<String> deletedObjects) throws HPDException;

  Set retrieveSetsInvalidated(String sessionId) throws DependencyMgrException;

  void finalizeSetLevelInvalidation(String sessionId) throws HPDException;
}
