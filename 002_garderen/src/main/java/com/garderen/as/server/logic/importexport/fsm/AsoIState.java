/*
 * Base import state for one resource-typed object. While the automaton reports the current object
 * as valid, it copies each start tag, escaped text and end tag it receives back into buf_ as XML.
 * It keeps the names of open elements on generics_ and copies the text of the name element into
 * nameBuf_, which it reports to the automaton when that element closes. A getId element is
 * replaced by the id it resolves to. reset() must run between objects, and getXML() returns what
 * has built up so far.
 */
package com.garderen.as.server.logic.importexport.fsm;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.server.logic.importexport.NameTypeResolver;
import com.garderen.as.server.logic.importexport.ServerLogicImportExportMsg;
import com.garderen.util.MsgObject;

import java.util.EmptyStackException;
import java.util.Stack;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * The abstract class for defining importing behavior for resource type object.
 * 
 */
public abstract class AsoIState extends ImportState {

  protected static final String EL_NAME          = "name";
  protected static final String AT_VCMID         = "vcmId";

  protected NameTypeResolver ntr_ = new NameTypeResolver();

  /**
   * Stack of the local names of open elements; the top one is the innermost.
   */
  protected Stack generics_ = new Stack();

  protected StringBuffer buf_ = new StringBuffer(1024);

  /**
   * The name buffer.
   */
  protected StringBuilder nameBuf_ = new StringBuilder(128);

  //-------------------------------------------------------------------------
  // Constructors
  //-------------------------------------------------------------------------

  public AsoIState(ImportAutomaton idfa) {
    super(idfa);
  }

  //-------------------------------------------------------------------------
  // Specialized methods
  //-------------------------------------------------------------------------

  /** Reset the state for each resource typed object. */
  public void reset() {
    super.reset();
    ntr_.resetCache();
    generics_.clear();
    buf_.delete(0, buf_.length());
    // nameBuf_ is made anew rather than cleared, because genericMsg(EndTag) sets it to null once
    // the name is captured.
    nameBuf_ = new StringBuilder(128);
  }


  /**
   * Returns null when no element is open, and a name comparison against null is never true.
   */
  public String currentGeneric() {
    try {
      return (String) generics_.peek();
    } catch(EmptyStackException ex) {
      return null;
    }
  }


  public void genericMsg(StartTag stag) throws ApplicationException,
      AuthorizationException, ValidationException {
    if(idfa_.currentObjectValid())
      buf_.append(toXML(stag));
    // The push happens even for an invalid object, so that every end tag has an entry to pop.
    generics_.push(stag.getLocalName());
  }


  public void genericMsg(String pcdata) throws ApplicationException,
      AuthorizationException, ValidationException {
    if(idfa_.currentObjectValid()) {
      String text = xmlEscape(pcdata);
      buf_.append(text);
      // Text counts toward the name only when the name element is the innermost open element. The
      // escaped form is what gets stored, so a name such as a&b is reported as a&amp;b.
      if(nameBuf_ != null && getElementWithName().equals(currentGeneric()))
        nameBuf_.append(text);
    }
  }


  public void genericMsg(EndTag etag) throws ApplicationException,
      AuthorizationException, ValidationException {
    // The pop happens even for an invalid object, to keep the stack matched with the start tags.
    String tagName = (String) generics_.pop();
    if(idfa_.currentObjectValid()) {
      buf_.append(toXML(etag));
      if(nameBuf_ != null && getElementWithName().equals(tagName)) {
        idfa_.setCurrentObjectName(nameBuf_.toString());
        // Setting nameBuf_ to null keeps the first name element only; any name elements after it
        // do not change the reported name.
        nameBuf_ = null;
      }
    }
  }


  public void getIdMsg(StartTag stag) throws ApplicationException,
      AuthorizationException, ValidationException {
    // For an object already found invalid, nothing is looked up and no exception is thrown.
    if(idfa_.currentObjectValid()) {
      doGetIdMsg(stag, buf_);
    }
  }


  /**
   * Nothing is appended, because doGetIdMsg writes only the resolved id text and never the getId
   * tags themselves.
   */
  public void getIdMsg(EndTag etag) throws ApplicationException,
      AuthorizationException, ValidationException {
  }

  /**
    This method parses the input and looks for the getId element.
    If it contains a ref then the method looks up the cache for this reference.
    Otherwise it resolves objectType and objectName to an id.
    If no id is obtained it throws an exception.
    It then puts the obtained id in the XML buffer.
    */
  protected void doGetIdMsg(StartTag stag, StringBuffer buf) throws
      ApplicationException, AuthorizationException, ValidationException {
    String id = null;
    String type = null;
    String name = null;

    // When a ref attribute is present it takes precedence, and objectName and objectType are not
    // read.
    String ref = getAttributeValue(stag, "ref");
    if(ref != null) {
      // only ref use it
      id = idfa_.findIdFromCache(ref);
    } else {
      name  = getAttributeValue(stag, "objectName");
      type = getAttributeValue(stag, "objectType");
      int typeInt = NameTypeResolver.getTypeInt(type);
      // Type codes 3, 4, 5, 6 and 10 are resolved to a VCM reference, while 7, 8, 9 and 11 are
      // resolved to a managed object whose id is taken. For any other code id stays null, which
      // leads to the exception below.
      switch(typeInt) {
        case 3:
        case 4:
        case 5:
        case 6:
        case 10:
          {
            ManagedObjectVCMRef vcmId = ntr_.resolve(typeInt, name);
            if(vcmId != null) {
              id = vcmId.getId();
            }
          }
          break;
        case 7:
        case 8:
        case 9:
        case 11:
          {
            ExtensibleApplicationObject eao =
                (ExtensibleApplicationObject)
                ntr_.resolveManagedObject(typeInt, name);
            if(eao != null) {
              id = eao.getId().getId();
            }
          }
          break;
      } // switch
    } // name
    if(id != null) {
      // The id goes through genericMsg, so it is escaped and appended to buf_ as text.
      genericMsg(id);
    } else {
      StringBuilder attr = new StringBuilder(1024);
      if(ref != null) {
        attr.append("ref").append("=\"").append(ref).append('"');
      } else {
        // The message argument names what failed to resolve, for example objectType="T"
        // objectName="N", or ref="R" when a ref was used.
        attr.append("objectType").append("=\"").append(type).append("\" ");
        attr.append("objectName").append("=\"").append(name).append('"');
      }
      // "17" is the ERR_GET_ID_FAIL key.
      MsgObject msg = ServerLogicImportExportMsg.getMsgObject("17", attr.toString());
      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,
                                        this,msg);
    }
  }

  public String getXML() {
    return buf_.toString();
  }

  /**
  *  Returns the element whose text is the object's name.
  */

  protected String getElementWithName() {
    return EL_NAME;
  }



}
