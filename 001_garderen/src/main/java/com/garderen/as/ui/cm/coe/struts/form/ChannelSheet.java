package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.channel.ServerLogicChannelMsg;
import com.garderen.as.ui.cm.coe.struts.logic.ChannelAssociateLogicBase;
import com.garderen.as.ui.cm.coe.struts.logic.IChannelAssociateLogic;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.channel.struts.logic.ServiceProviderChannelLogicMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileBean;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**  
 *
 * DESCRIPTION
 * ChannelSheet is a
 * generic channel association property sheet that contains 
 * the following:
 * Channel association property page(shows all associated channels of this article)
 */
public class ChannelSheet extends BasePropertySheet
{
  // logs under the ObjectEditorSheet category
  private static Category log = Category.getInstance(ObjectEditorSheet.class.getName());
  /**
   * _associations and _associationLabels are kept as parallel lists: the label at index i belongs
   * to the channel id at index i, and removal in populateChannels relies on that.
   */
  protected ArrayList _associations = new ArrayList();
  protected ArrayList _associationLabels = new ArrayList();
	protected boolean _new=true;
  protected String   _objectId;
  protected String[] _channelIds;
  protected String _unassociate;
  protected ArrayList _existingAssociations;
  private static String _TRUE = "true";

  public void setObjectId(String id)
  {
    _objectId = id;
  }
  
  public String getObjectId()
  {
    return _objectId;
  }
  
  public void setUnassociate(String unassociate)
  {
    _unassociate = unassociate;
  }
  
  public String getUnassociate()
  {
    return _unassociate;
  }
  
  public void setAssociations(ArrayList assoc)
  {
    _associations = assoc;
  }
  public ArrayList getAssociations()
  {
    return _associations;
  }

  public void setChannelIds(String[] channelIds)
  {
    _channelIds = channelIds;
  }
  
  public String[] getChannelIds()
  {
    return _channelIds;
  }
  
  public void setAssociationLabels(ArrayList assoc)
  {
    _associationLabels = assoc;
  }
  
  public ArrayList getAssociationLabels()
  {
    return _associationLabels;
  }
  /**
  * Get the channels that are currently associated with this content.
  * @return a list of channels in this content.
  */
  public ArrayList getExistingAssociations()
  {
    return _existingAssociations;
  }
  /**
  * Set the existing channel associations list for this content.
  * @param  existingAssociations  list of channels currently associated to this content.
  */
  public void setExistingAssociations(ArrayList existingAssociations)
  {
    _existingAssociations = existingAssociations;
  }

  /**
   * Returns null when the page carries no "vignette.coe.ContentType" attribute; otherwise the
   * capabilities depend on whether the page is for a new object.
   */
  public Capability[] getRequiredCapabilities()
  {
    Capability[] cb = null;
    ContentType ctype = (ContentType)_page.getAttribute("vignette.coe.ContentType");
    if (ctype != null)
    {
      if (log.isDebugEnabled())
      log.debug("Checking content instance capabilities..");
      cb = CapabilityLogic.buildContentInstanceCapabilities(ctype, _page.isNewObject());
    }
    else
    {
      if (log.isDebugEnabled())
      log.debug("Cannot check capabilities for content instance because the content type name is not available");
    }
    return cb;
  }

 /**
  * Loads the persisted channel associations of the object and stores
  * their ids and labels on this sheet.
  * @param mapping
  * @param page
  * @param request
  * @param errors
  * @throws com.garderen.as.client.exception.ApplicationException
  */
  public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doPreInit(mapping, page, request, errors);
	  ArrayList channelIds = new ArrayList();
  	ArrayList channelLabels = new ArrayList();
  	
    String objectId = page.getObjectId();
    // An empty object id is treated the same as null, so both mean there is no stored object to
    // read associations from.
    if ("".equals(objectId))
    {
			objectId = null;
    }
    
    // Only an existing object with an id has persisted associations; the id and label lists are
    // filled in repository order as a side effect of the call.
    if(!page.isNewObject() && objectId != null)
    {
      try
      {
      	List associations = getPersistedAssociations(channelIds, channelLabels, objectId);
      	// A copy is stored, so changes to the sheet's existing-associations list do not touch the
      	// list returned by the channel logic.
      	setExistingAssociations(new ArrayList(associations));
    
      }catch(SPFException spf)
			{
				throw ApplicationException.getOne(this, spf);
			}
    
    }
    
    // A new object always starts with an empty existing-associations list. A non-new object with
    // no id keeps whatever list it had before.
    if(page.isNewObject())
    {
      setExistingAssociations(new ArrayList());
    }
    	// The working id and label lists are replaced on every pre-init, so selections left over
    	// from an earlier request are discarded.
    	setAssociations(channelIds);
    	setAssociationLabels(channelLabels);
  }     

  /**
  * Determine if we need to update
  * _associations, _associationLabels, based on request parms.
  * Procedure:
  * 1. Gather selected Channel Association list from the http form and store it into the _associations.
  * 2. Populate the appropriate _associationLabels.
  * 3. Clear the session
  *
  *
  * @param page
  * @param request
  * @param errors
  * @throws com.garderen.as.client.exception.ApplicationException
  * @throws com.garderen.as.client.exception.ValidationException
  */
  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);
  	String[] assocIds = null; 
  	boolean isUnassociate = _TRUE.equalsIgnoreCase(getUnassociate());
		// No session is created here. A missing session is reported as an invalid-session
		// validation error rather than continuing with no callback results.
		VgnSession session=VgnSessionMgr.getSession(request, false);
		
  	// get the current contentId from the propertyPage
		String objectId = page.getObjectId();
    if ("".equals(objectId))
    {
			objectId = null;
    }
    
    // declare lists to hold channel ids and labels
  	ArrayList channelIds = new ArrayList();
  	ArrayList channelLabels = new ArrayList();

  	//verify that session is not null
  	if(session == null)
  	{
  		MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
  	}
		
  	// retrieve channel list and channel labels from the associate property page
  	channelIds = getAssociations();
  	channelLabels = getAssociationLabels();
 
  	// if we are retrieving simple HB callbacks, retrieve from the session
  	if(!isUnassociate)
  	{
  		assocIds = (String[]) session.getAttribute("hb_results");
  		session.removeAttribute("hb_results");
  	}
  
  	// determine whether to change icon state
  	if((assocIds != null && assocIds.length > 0) || isUnassociate)
  	{
  		setDirty(true);
  	}

  	try
  	{
  		populateChannels(channelIds, channelLabels, objectId, assocIds, isUnassociate);
  	}
  	catch(RemoteException re)
  	{
  		MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("2");
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, re);
  	}
  
  	// The unassociate flag is cleared, so a later request removes channels only if it sends the
  	// flag again.
  	setUnassociate(null);
  	setAssociations(channelIds);
  	setAssociationLabels(channelLabels);
  	setObjectId(objectId);
  }
  
  /**
	 * Get the list of existing HB channel associations from the repository
	 * using ChannelAssociateLogicBase class.  Return the list to the caller.
	 * 
	 * @param channelIds 
	 * @param channelLabels
	 * @param objectId
	 * @return List 
	 * @throws com.garderen.as.ui.spf.SPFException
	 */
	private List getPersistedAssociations(ArrayList channelIds, ArrayList channelLabels, String objectId)
		throws SPFException
	{	
		List existingAssociations = null;
		try
		{	
		  IChannelAssociateLogic channelLogic = ChannelAssociateLogicBase.getChannelAssociateLogicClass(objectId);
		  existingAssociations = channelLogic.getAssociations(objectId);
		    
		  Iterator iter = existingAssociations.iterator();
		    
		  while(iter.hasNext())
		  {
		    Channel channel = (Channel)iter.next();
		    channelIds.add(channelLogic.getChannelId(channel));
		    channelLabels.add(channelLogic.getBreadcrumbNamePath(channel));
		    
		  }
		  return	(existingAssociations);
		    
		}catch(ApplicationException ae)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, CoeFormMsg.getMsgObject("10"), ae);
		}
		catch(CMSException e)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, CoeFormMsg.getMsgObject("10"), e);
		}  
	}
  
	/**
	 * Abstracted method will populate channel lists and channel labels.
	 * 
	 * @param channelIds
	 * @param channelLabels
	 * @param objectId
	 * @param assocIds
	 * @param isUnassociate
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * @throws com.garderen.as.client.exception.ValidationException
	 * @throws java.rmi.RemoteException
	 * @throws com.garderen.as.client.exception.AuthorizationException
	 */
	private void populateChannels(ArrayList channelIds, ArrayList channelLabels,
		String objectId, String[] assocIds, boolean isUnassociate)
	throws ApplicationException, ValidationException, RemoteException, AuthorizationException
	{
  	// The index advances only after a successful add. A duplicate throws, so the loop always ends.
  	if(assocIds != null && assocIds.length > 0)
  	{
			int i = 0;
  		while(i < assocIds.length)
  		{
  			// The entry is overwritten in place with the derived id, so a site id becomes the id
  			// of its unassigned-content channel before it is checked.
  			assocIds[i] = deriveChannelId(assocIds[i]);
  			//if returned asset not already associated:
  			if(!channelIds.contains(assocIds[i]))
  			{
  
		    	// Without an object id the default logic class is used; with one, the class chosen
		    	// for that object replaces it.
		    	IChannelAssociateLogic channelLogic = new ChannelAssociateLogicBase();
  			  if (objectId!=null)
          {
            try {
		    			channelLogic = ChannelAssociateLogicBase.getChannelAssociateLogicClass(objectId);
            } catch (CMSException e) {
              throw ApplicationException.getOne(this, e);
            }
          }
		    	// The label is looked up and both lists are appended together, keeping them
		    	// parallel.
		    	channelLabels.add(channelLogic.getBreadcrumbNamePath(assocIds[i]));
		   		channelIds.add(assocIds[i]);
  				i++;
  			}
  			else
  			{
  				// the channel is already associated
  				MsgObject msg = null;
          // The validation message depends on whether the base object is a content instance or a
          // static file.
          if(_page.getBaseObject() instanceof ContentInstance)
  				{
			  		msg = ServerLogicChannelMsg.getMsgObject("8");
  				}
			  	else if(_page.getBaseObject() instanceof StaticFileBean)
  				{
			  		msg = ServerLogicChannelMsg.getMsgObject("14");
  				}
			  	throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
  			}
  		}
  	}
  
		// is unassociate. get channels from getChannelIds, remove from associations
		if(isUnassociate)
		{
	  	// Each requested id is removed at most once, at its first position in the list. Ids that
	  	// are not in the list are ignored, and a null array removes nothing.
	  	String[] unassocChannelIds = getChannelIds();
	  	if(unassocChannelIds != null)
	  	{
	  		for(int i = 0; i < unassocChannelIds.length; i++)
	  		{
	  			if(channelIds.contains(unassocChannelIds[i]))
	  			{
	  				int removeNdx = channelIds.indexOf(unassocChannelIds[i]);
	  				channelIds.remove(removeNdx);
	  				// The label is removed at the same index as the id to keep the two lists
	  				// aligned.
	  				channelLabels.remove(removeNdx);
	  			}
	  		}
	  	}
		}
	}
 
	/**
	 * A channel id is returned unchanged. Any other id must belong to a site, and the
	 * content-management id of that site's unassigned-content channel is returned instead. An id
	 * of any other type raises a validation error.
	 */
	private String deriveChannelId(String channelId)
		throws ValidationException, ApplicationException, RemoteException
	{
	
		boolean isChannel = isChannelId(channelId);
		String returnId = null;
		
		if(isChannel)
		{
			if(log.isDebugEnabled())
				log.debug("deriveChannelId: channel - isChannel=" + isChannel);
			returnId = channelId;
		}
		else
		{
			// simple verification that the id is not just bogus
		    Site site = new Site();
		    ObjectType siteType = site.getObjectType();
		    ManagedObject mo = findSimpleManagedObjectByCMId(channelId);
			if(!(siteType.equals(mo.getObjectType())))
			
			{
					MsgObject msg = ServiceProviderChannelLogicMsg.getMsgObject("5");
	        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, msg);
			}
			
			if(log.isDebugEnabled())
				log.debug("deriveChannelId: site - isChannel=" + isChannel);
			Channel channel =
				((Site)mo).getData().getUnassignedContentChannelId().getChannel(new RequestParameters(true));
			returnId = channel.getContentManagementId().getId();
		}

		return(returnId);
	}

	public ManagedObject findManagedObjectByCMId(String id)
		throws ApplicationException, RemoteException
	{
		ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
		return movcmRef.retrieveManagedObject();
	}

	private ManagedObject findSimpleManagedObjectByCMId(String id)
		throws ApplicationException, ValidationException, RemoteException
	{
		ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
		return movcmRef.retrieveManagedObject(new RequestParameters(true));
	}
	
	private boolean isChannelId(String id)
		throws ApplicationException, ValidationException 
	{
		  ManagedObjectDBQuery query = new ManagedObjectDBQuery();
			ManagedObjectWhereClause wc = new ManagedObjectWhereClause();

			// Both conditions must hold: the content-management id matches and the object type is
			// Channel. Any matching row means the id is a channel.
			ObjectTypeRef ref = Channel.getTypeObjectTypeRef();
			ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);
			

			wc.setMatchAny (false /* match all */);
			wc.checkContentManagementId(ObjectQueryOp.EQUAL, movcmRef);
			wc.checkObjectTypeId(ObjectQueryOp.EQUAL, ref);
			query.setWhereClause(wc);

			IPagingList results = QueryManager.execute(query);
			List mos = results.asList();

			return (mos.size() != 0);
	}
}
