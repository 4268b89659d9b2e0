/*
 * Import state used while a channel element is being read. At the start tag it records the
 * channel's vcmId attribute as the current object id and then echoes the tag like any other
 * element. While reading, it copies the text of the name element and the parentChannelId element
 * into separate buffers. At the closing tag it finishes the echo and returns the automaton to its
 * previous state.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Class to implement the state when the automaton is 'reading' a channel.
 * It collects the channel's name and parent channel id while reading.
 */
public class ChannelIState extends AsoIState {

  private static final String EL_PARENTCHANNELID  = "parentChannelId";

  private StringBuilder parentChannelIdBuf_ = new StringBuilder(256);
  /**
   * Stays null until a parentChannelId element closes while the object is valid, and reset()
   * clears it again.
   */
  private String parentChannelId_ = null;

  public ChannelIState(ImportAutomaton idfa) {
    super(idfa);
  }

  public void reset() {
    super.reset();
    // The buffer is made anew because it is set to null after the first capture.
    parentChannelIdBuf_ = new StringBuilder(256);
    parentChannelId_ = null;
  }

  public String getParentChannelId() {
    return parentChannelId_;
  }

  //-------------------------------------------------------------------------
  // Specialized Methods
  //-------------------------------------------------------------------------

  public void channelMsg(StartTag stag) throws ApplicationException,
      AuthorizationException, ValidationException {
    idfa_.setCurrentObjectId(getAttributeValue(stag, AT_VCMID));
    genericMsg(stag);
  }

  public void channelMsg(EndTag etag) throws ApplicationException,
      AuthorizationException, ValidationException {
    genericMsg(etag);
    // genericMsg runs first, so the closing tag is echoed and the channel element is popped while
    // this state is still current.
    idfa_.previousState();
  }

  public void genericMsg(String pcdata) throws ApplicationException,
      AuthorizationException, ValidationException {
    if(idfa_.currentObjectValid()) {
      String text = xmlEscape(pcdata);
      buf_.append(text);
      // Only the innermost open element decides where text goes, and name is checked before
      // parentChannelId.
      if(nameBuf_ != null && EL_NAME.equals(currentGeneric()))
        nameBuf_.append(text);
      else if(parentChannelIdBuf_ != null && EL_PARENTCHANNELID.equals(currentGeneric()))
        parentChannelIdBuf_.append(text);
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
      } else if(parentChannelIdBuf_ != null && EL_PARENTCHANNELID.equals(tagName)) {
        parentChannelId_ = parentChannelIdBuf_.toString();
        // Setting the buffer to null means a later parentChannelId element in the same channel
        // cannot replace the first value.
        parentChannelIdBuf_ = null;
      }
    }
  }

}
