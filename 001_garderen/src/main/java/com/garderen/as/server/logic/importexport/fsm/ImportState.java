/*
 * Forms the base of the states in a finite state machine that receives parsed XML tags, one
 * handler per element kind, with separate overloads for start tags, end tags and, for genericMsg,
 * text. Every handler by default throws a ValidationException naming the tag, so a subclass
 * overrides only the tags that are legal while it is the current state. States share the automaton
 * passed to them, which holds per-import data and switches the current state. The helpers here
 * look up attributes with fallbacks and write tags back out as escaped XML text.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * ImportExport finite state machine state interface for handling the begin
 * tags.
 *
 */
public abstract class ImportState {
  /**
   * Static and package-private, so one logger serves every state class; the site and static file
   * states use it to dump the gathered XML at debug level.
   */
  static final ContextLogger logger_
    = LoggingManager.getContextLogger(ImportState.class);

  /**
   * Holds the automaton shared by all states; states read and write the current object, the id
   * cache and child states through it, and call nextState on it to move the machine.
   */
  protected ImportAutomaton idfa_ = null;

  /**
   * Set only here; no shown code assigns it again.
   */
  public ImportState(ImportAutomaton idfa) {
    idfa_ = idfa;
  }

  /**
   * Optional method to release state.
   */
  public void reset() {
    // do nothing
  }

  /**
   * By default every message is rejected as unsupported.
   */
  private void throwException(String name) throws ValidationException {
    // Uses message "12" with the tag name as its argument and throws with ASErrorCode.UNKNOWN and
    // this state as the source. It never returns normally, so a default handler always aborts
    // handling of the tag.
    MsgObject msg = ServerLogicImportExportMsg.getMsgObject(
      "12", name);
    throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
  }

  public void packageBodyMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // Both overloads report the tag's local name, so the error names the element without any
    // namespace prefix.
    throwException(stag.getLocalName());
  }

  public void packageBodyMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  /**
   * ImportSite state handles the importSite message tag.
   */
  public void importSiteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // ImportSiteIState overrides both importSite overloads; any other state that gets this tag
    // fails here.
    throwException(stag.getLocalName());
  }

  public void importSiteMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importSiteContentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importSiteContentTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  /**
   * Site state handles the site message tag.
   */
  public void siteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // ImportSiteIState passes site start tags on to its child state; the call lands here, and is
    // rejected, only when that child does not override siteMsg(StartTag).
    throwException(stag.getLocalName());
  }

  public void siteMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void siteContentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void siteContentTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importChannelMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importChannelMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void channelMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void channelMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importContentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importContentTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void contentTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void contentTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importObjectTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importObjectTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void objectTypeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void objectTypeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importContentInstanceMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importContentInstanceMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void contentInstanceMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void contentInstanceMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  /**
   * ImportStaticFile state handles the importStaticFile message tag.
   */
  public void importStaticFileMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // ImportStaticFileIState overrides both overloads; in every other state the tag is rejected.
    throwException(stag.getLocalName());
  }

  public void importStaticFileMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  /**
   * StaticFile state handles the staticFile message tag.
   */
  public void staticFileMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    // Reached through ImportStaticFileIState's forwarding only when its child state does not
    // override staticFileMsg(StartTag).
    throwException(stag.getLocalName());
  }

  public void staticFileMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importAsLocaleMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importAsLocaleMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void asLocaleMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void asLocaleMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importObjectLabelMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importObjectLabelMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void objectLabelMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void objectLabelMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importWorkflowMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importWorkflowMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void workflowMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void workflowMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importProgramTaskMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importProgramTaskMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void programTaskMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void programTaskMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importProjectMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importProjectMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void projectMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void projectMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importConfigNodeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importConfigNodeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void configNodeMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void configNodeMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importPreferencesMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importPreferencesMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void preferencesMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void preferencesMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importTaxonomyMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importTaxonomyMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void taxonomyMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void taxonomyMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void importRolesMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void importRolesMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void rolesMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void rolesMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  /**
   * The delete, group, contents and getId handlers follow the same default and fail until a state
   * overrides them.
   */
  public void deleteMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void deleteMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void groupMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void groupMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void contentsMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void contentsMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  public void getIdMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void getIdMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  /**
   * The generic handlers are the fallback overloads, including one for text content between tags.
   */
  public void genericMsg(StartTag stag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(stag.getLocalName());
  }

  public void genericMsg(String pcdata)
    throws ApplicationException, AuthorizationException, ValidationException {
    // The text itself, not a tag name, goes into the error message, so a long text body appears in
    // full.
    throwException(pcdata);
  }

  public void genericMsg(EndTag etag)
    throws ApplicationException, AuthorizationException, ValidationException {
    throwException(etag.getLocalName());
  }

  // state utilities

  protected String getAttributeValue(StartTag stag, String name) {
    // The first try matches the name as written in the document, so "id" finds id="..." but not a
    // prefixed x:id.
    String value = stag.getAttributeValueFromRawName(name);
    if(value != null) {
      return value;
    }
    // The second try resolves the name in the element's own namespace; an empty URI is turned into
    // null before the lookup.
    String uri = stag.getNamespaceUri();
    if(uri != null && uri.length() == 0)
      uri = null;
    value = stag.getAttributeValueFromName(uri, name);
    if(value != null) {
      return value;
    }
    // The last try compares local names, so "id" also matches x:id; when several attributes share
    // a local name, the first in document order wins.
    for(int i = 0; i < stag.getAttributeCount(); i++) {
      if(name.equals(stag.getAttributeLocalName(i))) {
        return stag.getAttributeValue(i);
      }
    }
    // Null when none of the three lookups matches, so callers must check for a missing attribute.
    return null;
  }

  static protected String toXML(StartTag stag) {
    // Rebuilds only the opening tag, using local names for the element and its attributes and
    // escaping only the values; <x:site a:n="A&B"> comes out as <site n="A&amp;B">. The result is
    // never self-closing, so the closing tag must be written through the EndTag overload.
    int attrCount = stag.getAttributeCount();
    StringBuilder buf = new StringBuilder(128 + attrCount << 6);
    buf.append('<').append(stag.getLocalName());
    for(int i = 0; i < attrCount; i++) {
      String attrName = stag.getAttributeLocalName(i);
      String attrValue = stag.getAttributeValue(i);
      buf.append(' ').append(attrName).append("=\"").append(
        xmlEscape(attrValue)).append('\"');
    }
    buf.append('>');
    return buf.toString();
  }

  static protected String toXML(EndTag etag) {
    // Also uses only the local name: an end tag for x:site gives "</site>".
    return "</" + etag.getLocalName() + '>';
  }

  /**
   * Replaces the five XML special characters with their entities; "a<b" becomes "a&lt;b".
   */
  static protected String xmlEscape(String str) {
    // str must not be null, since str.length() would throw. Each character is looked at once, and
    // characters other than the five listed, non-ASCII included, are copied as they are. Tom's
    // "a&b" becomes Tom&apos;s &quot;a&amp;b&quot;.
    StringBuilder buf = new StringBuilder(str.length() << 2);
    for(int i = 0; i < str.length(); i++) {
      char c;
      switch(c = str.charAt(i)) {
        case '<' : buf.append("&lt;"); break;
        case '>' : buf.append("&gt;"); break;
        case '&' : buf.append("&amp;"); break;
        case '\"' : buf.append("&quot;"); break;
        case '\'' : buf.append("&apos;"); break;
        default : buf.append(c);
      }
    }
    return buf.toString();
  }
}
