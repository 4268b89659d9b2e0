/*
 * Turns one channel-to-content association in the XML into a ChannelContentAssociationData bean.
 * populateValueElementNames and isValueElementRepeatable declare referenceId as a simple element
 * that may repeat. newInstance supplies an empty bean, and populateInstance fills in the id from
 * the mgmtId attribute and the first usable reference. getContentRefs is package-visible, so
 * ChannelHandler can read every reference from the same handler after parsing.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * <code>Object</code> Handler for ChannelContentAssociation.
 */
public class ChannelContentAssociationHandler extends AsObjectXmlHandler
{
  public ChannelContentAssociationHandler(IImportXMLControl importControl)
  {
    super(importControl);
  }

  public boolean isAttributed()
    throws VgnException
  {
    return true;
  }

  /**
   * Only referenceId may repeat, and getContentRefs relies on getting its value back as a String
   * array.
   */
  public boolean isValueElementRepeatable(String elementName)
    throws VgnException
  {
    if (elementName.equals("referenceId"))
    {
      return true;
    }

    return false;
  }

  /**
   * Add values element names to an existing HashSet
   */
  protected void populateValueElementNames(HashSet valueElemNames)
    throws VgnException
  {
    super.populateValueElementNames(valueElemNames);
    valueElemNames.add("referenceId");
  }

  /**
   * Create a new ChannelContentAssociationData object.
   */
  public Object newInstance()
    throws VgnException
  {
    ChannelContentAssociationData channelContentAssociation = new ChannelContentAssociationData();
    return channelContentAssociation;
  }

  /**
   * Populate this object with information from its serialized XML.
   */
  public void populateInstance(Object obj)
    throws VgnException
  {
    // The type check runs before super.populateInstance, so a wrong bean type fails before any
    // field is touched.
    if (!(obj instanceof ChannelContentAssociationData))
    {
      throw new IllegalArgumentException(
        "Object is not a ChannelContentAssociationData");
    }

    super.populateInstance(obj);

    ChannelContentAssociationData channelContentAssociationData =
      (ChannelContentAssociationData)obj;

    if (hasAttributeValue("mgmtId"))
    {
      AppObjectId mgmtID =
        new AppObjectId((String)getAttributeValue("mgmtId"));
      channelContentAssociationData.setId(mgmtID);

    }
    // Only the first reference becomes the bean's content ref. For example, references "", "a" and
    // "b" become [a, b], so contentRef is a. ChannelHandler.commitContentAssociations uses all of
    // them.
    ManagedObjectVCMRef[] contentRefs = getContentRefs();
    if (contentRefs.length > 0)
    {
      ManagedObjectVCMRef contentRef = contentRefs[0];

      channelContentAssociationData.setContentRef(contentRef);
    }
  }

  /**
   * Obtain the references from the XML to the content to be associated.
   * Empty references are skipped; an empty array is returned if there
   * are none.
   */
  ManagedObjectVCMRef[] getContentRefs()
    throws VgnException
  {
    ArrayList contentRefList = new ArrayList();
    if (hasElementValue("referenceId"))
    {
      String[] references = (String[])getElementValue("referenceId");
      for (int j = 0; j < references.length; j++)
      {
        String refStr = references[j];
        // Blank entries are dropped, so an element holding only empty strings gives a zero-length
        // array and no error.
        if (refStr.length() > 0)
        {
          ManagedObjectVCMRef contentRef = new ManagedObjectVCMRef(refStr);
          contentRefList.add(contentRef);
        }
      }
    }

    ManagedObjectVCMRef[] contentRef =
      new ManagedObjectVCMRef[contentRefList.size()];
    contentRefList.toArray(contentRef);

    return contentRef;
  }
}
