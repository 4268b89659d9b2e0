/*
 * Imports a channel from XML into a Channel object. The simple elements and their types are
 * declared by populateValueElementNames and getValueElementType. Three nested sections are routed
 * to their own handlers by getNestedElementHandler, and populateInstance copies each value that is
 * present into the channel's ChannelData. There are two commit paths. commit checks parentless
 * channels against the site unless primitive persistence is on, then saves the channel and its
 * content associations. commitRootChannel checks against the given site's locales and formats,
 * marks the channel as system-created, and saves it without associations.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.ChannelPersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.List;

/**
 * <code>Object</code> Handler for Channels.
 */
public class ChannelHandler extends ExtensibleApplicationObjectHandler
{
  public ChannelHandler(ObjectTypeRef typeRef, IImportXMLControl importControl)
  {
    super(typeRef, importControl);
  }

  protected boolean supportsSchedulingDates()
  {
    return true;
  }

  /**
   * Add names of simple types.
   */
  protected void populateValueElementNames(HashSet valueElemNames)
    throws VgnException
  {
    super.populateValueElementNames(valueElemNames);
    valueElemNames.add("name");
    valueElemNames.add("description");
    valueElemNames.add("parentChannelId");
    valueElemNames.add("active");
    valueElemNames.add("pageRef");
    valueElemNames.add("orderAsSibling");
    valueElemNames.add("wrapperSpec");
    valueElemNames.add("hideMissingLocales");
    valueElemNames.add("hideMissingFormats");

    // descriptor is handled in populateInstance()
    valueElemNames.add("descriptor");

  }

  /**
   * Get the type of a simple element (like int, boolean, string, etc).
   */
  public Object getValueElementType(String elemName)
    throws VgnException
  {
    // These three elements are parsed as Booleans and orderAsSibling as an Integer, which matches
    // the casts in populateInstance. Every other name defers to the superclass.
    if (elemName.equals("active") || elemName.equals("hideMissingLocales") ||
      elemName.equals("hideMissingFormats"))
    {
      return DataType.BOOLEAN;
    }

    if (elemName.equals("orderAsSibling"))
    {
      return DataType.INT;
    }

    return super.getValueElementType(elemName);
  }

  /**
   * Add the names of nested elements (like classes).
   */
  protected void populateNestedElementNames(HashSet nestedElemNames)
    throws VgnException
  {
    super.populateNestedElementNames(nestedElemNames);
    nestedElemNames.add("channelAssociation");
    nestedElemNames.add("localizedDataEntries");
    nestedElemNames.add("inactiveFormatAssociations");
  }

  /**
   * Get the handler for a nested element. Unknown elements are passed
   * on to the superclass.
   */
  protected VgnObjectXmlHandler getNestedElementHandler(String elemName)
    throws VgnException
  {
    // Each call returns a fresh handler that shares this handler's import control, so nested
    // sections follow the same import options.
    if (elemName.equals("channelAssociation"))
    {
      return new ChannelContentAssociationHandler(getImportControl());
    }
    if (elemName.equals("localizedDataEntries"))
    {
      return new ChannelLocalizedDataEntriesHandler(getImportControl());
    }

    if (elemName.equals("inactiveFormatAssociations"))
    {
      return new ChannelInactiveFormatAssociationsHandler(getImportControl());
    }
    return super.getNestedElementHandler(elemName);
  }

  /**
   * Populate this object based on its serialized XML.
   */
  public void populateInstance(Object obj)
    throws VgnException
  {
    super.populateInstance(obj);

    // obj must be a Channel. Its ChannelData is changed in place, and only elements present in the
    // XML overwrite fields, so absent ones keep their current values.
    Channel channel = (Channel)obj;
    ChannelData channelData = channel.getData();

    if (hasElementValue("name"))
    {
      channelData.setName((String)getElementValue("name"));
    }
    if (hasElementValue("description"))
    {
      channelData.setDescription((String)getElementValue("description"));
    }
    if (hasElementValue("parentChannelId"))
    {
      // The id string is wrapped in a ChannelRef. A channel whose parent ref stays null is the
      // case that commit checks against the site.
      ChannelRef channelRef =
        new ChannelRef((String)getElementValue("parentChannelId"));

      channelData.setParentChannelRef(channelRef);
    }
    if (hasElementValue("active"))
    {
      channelData.setActive((Boolean)getElementValue("active"));
    }
    if (hasElementValue("pageRef"))
    {
      channelData.setPageRef((String)getElementValue("pageRef"));
    }
    if (hasElementValue("orderAsSibling"))
    {
      channelData.setOrderAsSibling((Integer)getElementValue("orderAsSibling"));
    }
    if (hasElementValue("wrapperSpec"))
    {
      channelData.setWrapperSpec((String)getElementValue("wrapperSpec"));
    }
    if (hasElementValue("hideMissingLocales"))
    {
      channelData.setHideMissingLocales((Boolean)getElementValue("hideMissingLocales"));
    }
    if (hasElementValue("hideMissingFormats"))
    {
      channelData.setHideMissingFormats((Boolean)getElementValue("hideMissingFormats"));
    }
    if (hasElementValue("descriptor"))
    {
      channelData.setDescriptorXml((String)getElementValue("descriptor"));
    }
    if (hasElementValue("localizedDataEntries"))
    {
      // Clear the localized data in the channelData
      channelData.clearLocalizedData();

      // The first nested handler's instance must be a List of ChannelLocalizedData. Any other
      // element type makes toArray throw ArrayStoreException. Existing entries were cleared just
      // before, so only the imported ones remain.
      ChannelLocalizedDataEntriesHandler[] channelLocalizedDataEntriesHandlers =
        (ChannelLocalizedDataEntriesHandler[])
        getElementValue("localizedDataEntries");

      // Only the first handler is used
      List localizedDataEntries =
        (List)channelLocalizedDataEntriesHandlers[0].getInstance();

      channelData.setLocalizedData(
        (ChannelLocalizedData[])localizedDataEntries.toArray(new ChannelLocalizedData[localizedDataEntries.
        size()]));

    }

    if (hasElementValue("inactiveFormatAssociations"))
    {
      // Clear the inactive format data in the channelData
      channelData.clearInactiveFormatData();

      // As with localized data, the old inactive-format data is cleared and then replaced by the
      // first handler's list, which must hold ChannelInactiveFormatAssocData.
      ChannelInactiveFormatAssociationsHandler[] channelInactiveFormatAssociationsHandlers =
        (ChannelInactiveFormatAssociationsHandler[])
        getElementValue("inactiveFormatAssociations");

      // Only the first handler is used
      List inactiveFormatData =
        (List)channelInactiveFormatAssociationsHandlers[0].getInstance();

      channelData.setInactiveFormatData(
        (ChannelInactiveFormatAssocData[])inactiveFormatData.toArray(new
        ChannelInactiveFormatAssocData[inactiveFormatData.size()]));
    }
  }

  protected void commit(Object obj)
    throws VgnException
  {

    // With primitive persistence requested, both site checks are skipped and the channel goes
    // straight to commit.
    if (!getImportControl().getUsePrimitivePersistence())
    {
      Channel channel = (Channel)obj;
      // Channels without a parent are validated against the site
      if (channel.getData().getParentChannelRef() == null)
      {
        ChannelPersistor.validateAddedChannelLocalesWithSite(channel);
        ChannelPersistor.validateInactiveFormatsWithSite(channel);
      }
    }

    // Passing true means the references from channelAssociation are committed after the channel
    // itself.
    commit(obj, true);
  }

  protected Channel commitRootChannel(Site site)
    throws VgnException
  {
    // The channel checked here is this handler's own instance. It is validated against the locale
    // and format lists of the site passed in, not through a site lookup.
    Channel channel = (Channel)getInstance();

    if (!getImportControl().getUsePrimitivePersistence())
    {
      ChannelPersistor.validateAddedChannelLocalesWithSiteLocales(channel,
        site.getSupportedLocales());
      ChannelPersistor.validateInactiveFormatsWithSiteFormats(channel,
        site.getSupportedFormats());
    }
    // Mark the root channel as created by the system
    ObjectOpener.setCreatingFromSystem(channel, true);

    // commit the root channel, but don't commit the content associations
    commit(channel, false);
    return channel;
  }

  /**
   * Commit the object to the database
   */
  protected void commit(Object obj, boolean commitContentAssoc)
    throws VgnException
  {
    // The channel is saved first, so commitContentAssociations builds its ChannelRef from the
    // stored channel.
    super.commit(obj);

    if (commitContentAssoc)
    {
      commitContentAssociations((Channel)obj);
    }
  }

  /**
    * Stores the managed objects content references for  the new channel.
    *
    * @throws  VgnException
    */
  protected void commitContentAssociations(Channel channel)
    throws VgnException
  {
    // Without a channelAssociation element there is nothing to store. An empty reference list also
    // ends without fetching any content item.
    if (!hasElementValue("channelAssociation"))
    {
      return;
    }

    ChannelContentAssociationHandler[] assocHandlers =
      (ChannelContentAssociationHandler[])getElementValue("channelAssociation");
    // Only the first handler is used
    ChannelContentAssociationHandler assocHandler = assocHandlers[0];

    // All non-empty references are used here, unlike the handler's populateInstance, which keeps
    // only the first.
    ManagedObjectVCMRef[] contentRefs = assocHandler.getContentRefs();

    if (contentRefs.length > 0)
    {
      // Create the reference of this Channel
      ChannelRef channelRef = new ChannelRef(channel);

      // Go through all associated content references for this channel...
      try
      {
        for (int iter = 0; iter < contentRefs.length; iter++)
        {
          // Get the ContentItem by the contentReference
          ManagedObjectVCMRef moVCMref = contentRefs[iter];
          // Each reference is fetched and committed on its own. With refs [r1, r2], r1's item is
          // saved with the association before r2 is looked up, so a missing r2 throws FINDER_ERROR
          // after r1 is already stored.
          ContentItem contentItem =
            (ContentItem)moVCMref.retrieveManagedObject();
          if(contentItem == null)
          {
            throw ApplicationException.
              getOne(ASErrorCode.FINDER_ERROR, this, 
                ServerPersistMsg.getMsgObject("100",moVCMref.getId()));  
          }
          // Add the ChannelContentAssociation and save the ContentItem
          contentItem.addChannelAssociation(channelRef);
          
          contentItem.setResetStatusAfterCommit(false);

          // When the import control asks to suppress workflows, each content item is saved in
          // SUPPRESSED workflow mode.
          if (getImportControl().getSuppressWorkflows())
          {
            contentItem.setUpdateWorkflowMode(ManagedObjectWorkflowMode.
                                              SUPPRESSED);
          }

          commitManagedObject(contentItem, getImportControl());
        }
      }
      catch (RemoteException ex)
      {
        // A RemoteException from any item is rethrown as REMOTE_ERROR with the original exception
        // attached as the cause.
        MsgObject msg = ServerPersistMsg.getMsgObject("42");

        throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg,
                                          ex);
      }
    }
  }

  protected String getChannelType()
    throws VgnException
  {
    // The raw channelType attribute value is cast to String, with no default applied here.
    return (String) getAttributeValue("channelType");
  }
}
