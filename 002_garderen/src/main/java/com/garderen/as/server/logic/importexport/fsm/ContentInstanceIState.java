/*
 * Import state used while a contentInstance element is being read. At the start tag it takes the
 * vcmId attribute as the current object id and then echoes the tag. While reading, it copies the
 * text of the name element and the contentTypeId element into separate buffers. At the closing tag
 * it echoes that tag and moves the automaton back to its previous state.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Class to implement the state when the automaton is 'reading' a contentInstance.
 * It collects the content instance's name and content type id while reading.
 */
public class ContentInstanceIState extends AsoIState {

  private static final String EL_CONTENTTYPEID  = "contentTypeId";

  private StringBuilder contentTypeIdBuf_ = new StringBuilder(128);
  /**
   * Null until a contentTypeId element closes for a valid object, and reset again by reset().
   */
  private String contentTypeId_ = null;

  public ContentInstanceIState(ImportAutomaton idfa) {
    super(idfa);
  }

  public void reset() {
    super.reset();
    // The buffer is made anew because genericMsg(EndTag) sets it to null after the first capture.
    contentTypeIdBuf_ = new StringBuilder(128);
    contentTypeId_ = null;
  }

  public String getContentTypeId() {
    return contentTypeId_;
  }

  //-------------------------------------------------------------------------
  // Specialized Methods
  //-------------------------------------------------------------------------

  public void contentInstanceMsg(StartTag stag) throws ApplicationException,
      AuthorizationException, ValidationException {
    idfa_.setCurrentObjectId(getAttributeValue(stag, AT_VCMID));
    genericMsg(stag);
  }

  public void contentInstanceMsg(EndTag etag) throws ApplicationException,
      AuthorizationException, ValidationException {
    genericMsg(etag);
    // The end tag is echoed and popped before the state changes, which keeps generics_ matched
    // with the start tag pushed in contentInstanceMsg.
    idfa_.previousState();
  }

  public void genericMsg(String pcdata) throws ApplicationException,
      AuthorizationException, ValidationException {
    if(idfa_.currentObjectValid()) {
      String text = xmlEscape(pcdata);
      buf_.append(text);
      // Text is captured only when name or contentTypeId is the innermost open element, so text
      // inside their child elements is not captured.
      if(nameBuf_ != null && EL_NAME.equals(currentGeneric()))
        nameBuf_.append(text);
      else if(contentTypeIdBuf_ != null && EL_CONTENTTYPEID.equals(currentGeneric()))
        contentTypeIdBuf_.append(text);
    }
  }


  public void genericMsg(EndTag etag) throws ApplicationException,
      AuthorizationException, ValidationException {
    String tagName = (String) generics_.pop();
    if(idfa_.currentObjectValid()) {
      buf_.append(toXML(etag));
      if(nameBuf_ != null && EL_NAME.equals(tagName)) {
        idfa_.setCurrentObjectName(nameBuf_.toString());
        nameBuf_ = null;
      } else if(contentTypeIdBuf_ != null && EL_CONTENTTYPEID.equals(tagName)) {
        contentTypeId_ = contentTypeIdBuf_.toString();
        // Only the first contentTypeId element sets the value; the buffer is null after that.
        contentTypeIdBuf_ = null;
      }
    }
  }

}
