/*
 * Imports one site. The start tag marks the beginning of a site object, and nested site tags go to
 * a child state that gathers the site's XML. The end tag turns that XML into a Site and caches its
 * special channels under "<importName>/<channelName>". This state and the child state are cleared
 * afterwards, even when the import throws.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ChannelBaseData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;

import java.io.StringReader;
import java.rmi.RemoteException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

public class ImportSiteIState extends ImportAsoIState {
  public ImportSiteIState(ImportAutomaton idfa) {
    super(idfa);
  }

  public void importSiteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // The start time and type code 8 are set first, and code 8 is passed to importManagedObject
    // again on the end tag.
    idfa_.recordStartTime();
    idfa_.setCurrentObjectType(8);
    setImportName(stag);
  }

  public void importSiteMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    try {
      // If the object was invalidated while its body was read, nothing is imported, but the
      // finally block still clears state.
      if(idfa_.currentObjectValid()) {
        String xml = idfa_.getSiteIState().getXML();
        if(logger_.isDebugEnabled()) {
          logger_.debug(xml);
        }
        Site site = (Site)importManagedObject(8,
                                              Site.getTypeObjectTypeRef(),
                                              idfa_.getCurrentObjectName(),
                                              idfa_.getCurrentObjectId(),
                                              new StringReader(xml));
        // Add special channels to cache
        if(site != null) {
          // Cache keys join the import name and the channel name: import name "s1" and channel "C"
          // give "s1/C".
          String name = getImportName() + '/';
          Channel chan = site.getHomeChannel();
          idfa_.addToIdCache(name + ((ChannelBaseData)chan.getBaseData()).getName(), chan);
          chan = site.getArchivedContentChannel();
          idfa_.addToIdCache(name +
                             ((ChannelBaseData)chan.getBaseData()).getName(), chan);
          chan = site.getUnassignedContentChannel();
          idfa_.addToIdCache(name +
                             ((ChannelBaseData)chan.getBaseData()).getName(), chan);
          // Only this getter can throw RemoteException. A failure skips just this cache entry and
          // leaves the site import in place.
          try {
            chan = site.getApplicationAssetsChannel();
            idfa_.addToIdCache(name +
                               ((ChannelBaseData)chan.getBaseData()).getName(), chan);
          } catch(RemoteException ex) {} // ignore
        }
      }
    } finally {
      // Runs after success and after any exception, so the next object starts from clean states.
      reset();
      idfa_.getSiteIState().reset();
      idfa_.requestHardReset();
    }
  }

  public void siteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // The site tag is handed to the child state and the automaton is switched to it, so the tags
    // inside the site reach that state rather than this one.
    idfa_.checkObjectGroups();
    // pass along to child state
    ImportState state = idfa_.getSiteIState();
    idfa_.nextState(state);
    state.siteMsg(stag);
  }

  public void siteMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // do nothing
  }
}
