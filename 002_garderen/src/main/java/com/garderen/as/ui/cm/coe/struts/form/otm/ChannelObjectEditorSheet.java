/*
 * Supplies the channel being edited to the object editor base sheet, which calls getManagedObject
 * from its init and populate steps. On the first call in edit mode it looks up the channel by the
 * page's object id and copies its data into the page's ChannelForm sheet. It then caches the
 * channel in the "VgnChannel" page attribute, so later calls return it without reloading.
 */
package com.garderen.as.ui.cm.coe.struts.form.otm;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelForm;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;

/**
 *  Channel object sheet
 */
public class ChannelObjectEditorSheet extends ObjectEditorSheet
{

    /**
     * Retrieve the channel being edited, loading it and filling the channel form on first use
     * @return the channel being edited
     */
    public ManagedObject getManagedObject()
    {
        // A cached channel skips the lookup and leaves the form as the user last changed it.
        ManagedObject mo = (ManagedObject)_page.getAttribute("VgnChannel");
        // In create mode nothing is loaded, so the result is null unless the attribute was already
        // set.
        if (isEditMode() && (mo == null))
		{
			String channelId = _page.getObjectId();
			try
			{
			    Channel channel = ChannelLogic.findChannelByCMId(channelId);
			    ChannelData channelData = null;
                
			    ChannelForm channelForm = (ChannelForm)_page.getSheet(ChannelForm.class);
                
			    if(channel != null)
			    {
			        channelData = channel.getData();
			        String[] breadCrumbNamePath = channel.getBreadcrumbNamePath(true);
			        String path = channelForm.getPath();
			        String newPath = ChannelForm.getExistingPath(path, breadCrumbNamePath);
			        channelForm.setPath(newPath);
                    
			        channelForm.setChannelId(channelId);
                    
			        String channelName = channelForm.getChannelName();
			        // A null name means the form has no value yet, so the stored name fills it; a
			        // name already entered is kept.
			        if(null == channelName)
			        {
			            channelName = channelData.getName();
			            channelForm.setChannelName(channelName);
			        }
			        String description = channelForm.getDescription();
			        if(null == description)
			        {
			            description = channelData.getDescription();
			            channelForm.setDescription(description);
			        }
                    
			        channelForm.setActive(channelData.getActive());
			        channelForm.setOrderAsSibling(channelData.getOrderAsSibling());
			        ChannelRef parentRef = channelData.getParentChannelRef();
			        // A channel with no parent reference leaves the parent id and name on the form
			        // unchanged.
			        if(parentRef != null)
			        {
			            Channel parentObj = parentRef.getChannel();
			            ChannelData parentData = parentObj.getData();
			            channelForm.setParentId(parentData.getId().toString());
			            channelForm.setParentName(parentData.getName());
			        }
			        mo = channel;
                    // This is reached only when a channel is found; otherwise the lookup repeats
                    // on every call.
                    _page.setAttribute("VgnChannel", channel);
                }
			}
			catch(Exception e)
			{
			    // getManagedObject declares no checked exceptions, so lookup failures are rethrown
			    // unchecked with the original cause.
			    throw new RuntimeException(e.getMessage(), e);
			}
			
		}
        return mo;
    }
}
