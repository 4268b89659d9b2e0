/*
 * Builds and starts a background approval sequence from an array of container id strings. initData
 * sorts each id by its suffix. A "PROJ" id becomes one project-tree action. A "RCRD" id is looked
 * up as a managed object and becomes either a site action plus channel-tree actions for four of
 * its channels, or a single channel action. The form title and process name come from the message
 * of the last recognised container. runBackgroundProcess is the entry point: it sets the locale
 * before calling initData, then runs the sequence.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.status;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.status.SetChannelStatusTreeController;
import com.garderen.as.client.common.be.status.SetContentComponentContainerStatusTreeController;
import com.garderen.as.client.common.be.status.SetProjectStatusTreeController;
import com.garderen.as.client.common.be.status.VASetManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;

/**
 * Recursively approves projects, sites and channels.
 *
 */
public class SetStatusExecutor extends BEExecutor {
	/**
	 * Serves as the type name and as the prefix of every step key, so project steps are keyed
	 * "Recursive ApproveP".
	 */
	public static final String BEPREFIX = "Recursive Approve";//$NON-NLS-1$
	private static final long serialVersionUID = -5960651720005558363L;
	/**
	 * Overwritten for each recognised container, so after a project id followed by a channel id it
	 * holds message 172, not 170.
	 */
	private MsgObject msgObject = null;

	public SetStatusExecutor(String id) {
		super(id);
	}
	
	public SetStatusExecutor(VirtualActionSequence vas) {
		super(vas);
	}

	/**
	 * @param containerIds
	 * @param locale
	 * @return the id of the started background process
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public static String runBackgroundProcess(String[] containerIds,Locale locale)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		String id = VirtualActionSequence.generateId();
		SetStatusExecutor executor = new SetStatusExecutor(id);
		// Must come before initData, which localizes msgObject with getLocale() to build the
		// process name.
		executor.setLocale(locale);
		executor.initData(containerIds);
		// The display name is the prefix, a dash and the current date's text.
		executor.setDisplayName(BEPREFIX + "-" + new Date().toString()); //$NON-NLS-1$
		executor.runVirtualActionSequence();
		// The same generated id was given to the constructor, so callers can use it to find the
		// running sequence.
		return id;
	}
	
	public String getTypeName() {
		return BEPREFIX; //$NON-NLS-1$
	}

	/**
	 * @param inputObject
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public void initData(Object inputObject) throws ApplicationException,
			ValidationException, AuthorizationException {
		super.initData(inputObject);
		this.getVirtualActionSequence().setAutoprune(true);
		String[] containerIds = (String[])inputObject;
		for(String containerId:containerIds) {
			// Ids that fail GUID.isValid are skipped without error, so an input made only of such
			// ids reaches the null check below and throws there.
			if(!GUID.isValid(containerId)){
				continue;
			}
			if(containerId.endsWith("PROJ")) { //$NON-NLS-1$
				this.setMsgObject(BEUIMsg.getMsgObject("170")); //$NON-NLS-1$
				Project p = Project.findById(new ObjectId(containerId));
				// A project id that finds no project still sets msgObject but adds no action.
				if(p!=null) {
					VirtualActionStep step = this.getVirtualActionSequence().createStep(BEPREFIX+"P",BEUIMsg.getMsgObject("171",p.getProjectData().getName()));//$NON-NLS-1$ //$NON-NLS-2$
					this.addVirtualAction(new SetProjectStatusTreeController(containerId,step));	
				}
			}else if(containerId.endsWith("RCRD")) { //$NON-NLS-1$
				// Only Site and Channel results are accepted. A lookup that yields null falls
				// through both isInstance checks to the exception below.
				ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(containerId));
				if(Site.class.isInstance(mo)) {
					Site site = (Site)mo;
					this.setMsgObject(BEUIMsg.getMsgObject("174")); //$NON-NLS-1$
					VirtualActionStep step = this.getVirtualActionSequence().createStep(BEPREFIX+"S",BEUIMsg.getMsgObject("175",mo.getName()));//$NON-NLS-1$ //$NON-NLS-2$
					this.addVirtualAction(new VASetManagedObjectStatus(containerId,step));
					// The site's home, archived-content and unassigned-content channels each get
					// their own step, keyed H, AC and UC, after the site's own status action.
					Channel channel = site.getHomeChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
					step = this.getVirtualActionSequence().createStep(BEPREFIX+"H", BEUIMsg.getMsgObject("175",channel.getName()));//$NON-NLS-1$ //$NON-NLS-2$
					this.addVirtualAction(new SetChannelStatusTreeController(channel.getId().getId(),step));
					channel = site.getArchivedContentChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
					step = this.getVirtualActionSequence().createStep(BEPREFIX+"AC", BEUIMsg.getMsgObject("175",channel.getName()));//$NON-NLS-1$ //$NON-NLS-2$
					this.addVirtualAction(new SetChannelStatusTreeController(channel.getId().getId(),step));
					channel = site.getUnassignedContentChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
					step = this.getVirtualActionSequence().createStep(BEPREFIX+"UC", BEUIMsg.getMsgObject("175",channel.getName()));//$NON-NLS-1$ //$NON-NLS-2$
					this.addVirtualAction(new SetChannelStatusTreeController(channel.getId().getId(),step));
					try{
						// Only this lookup is wrapped, with a RemoteException rethrown as
						// ApplicationException. The channel gets two actions that share one step.
						channel = site.getApplicationAssetsChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
						step = this.getVirtualActionSequence().createStep(BEPREFIX+"AA", BEUIMsg.getMsgObject("175",channel.getName()));//$NON-NLS-1$ //$NON-NLS-2$
						this.addVirtualAction(new SetContentComponentContainerStatusTreeController(channel.getId().getId(),step));
						this.addVirtualAction(new SetChannelStatusTreeController(channel.getId().getId(),step));
					}catch(RemoteException e) {
						throw ApplicationException.getOne(this,e);
					}
				}else if(Channel.class.isInstance(mo)) {
					Channel channel = (Channel)mo;
					this.setMsgObject(BEUIMsg.getMsgObject("172")); //$NON-NLS-1$
					VirtualActionStep step = this.getVirtualActionSequence().createStep(BEPREFIX+"C",BEUIMsg.getMsgObject("173",mo.getName()));//$NON-NLS-1$ //$NON-NLS-2$
					// Channels that BEUtils reports as application-asset channels get the same
					// pair of actions as a site's assets channel; any other channel gets only the
					// channel-tree action.
					if(BEUtils.isApplicationAssetChannel(channel)) {
						this.addVirtualAction(new SetContentComponentContainerStatusTreeController(channel.getId().getId(),step));
						this.addVirtualAction(new SetChannelStatusTreeController(channel.getId().getId(),step));
					}else {
						this.addVirtualAction(new SetChannelStatusTreeController(channel.getId().getId(),step));
					}
				}else{
					throw ApplicationException.getOne(this,
					new IllegalStateException("Input Data are not valid"));  //$NON-NLS-1$
				}
			}else{
				// A valid id with neither suffix aborts initData, even when earlier ids have
				// already added actions.
				throw ApplicationException.getOne(this,
				new IllegalStateException("Input Data are not valid"));  //$NON-NLS-1$
			}
		}
		// msgObject is set by the loop above only when at least one container has been recognised
		// before this point.
		if(msgObject==null) {
			throw ApplicationException.getOne(this,
			new IllegalStateException("Input Data are not valid"));  //$NON-NLS-1$
		}
		this.setProperty("___formTitle", msgObject); //$NON-NLS-1$
		// The process name is built from the localized form title through
		// OmnibusOpDef.getDefaultDisplayName.
		this.setProperty("beProcessName",OmnibusOpDef.getDefaultDisplayName(msgObject.localize(this.getLocale()))); //$NON-NLS-1$
	}
	
	private void setMsgObject(MsgObject msg) {
		this.msgObject = msg;
	}
}
