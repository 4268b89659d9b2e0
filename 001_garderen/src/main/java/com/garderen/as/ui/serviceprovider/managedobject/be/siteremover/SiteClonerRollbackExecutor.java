package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveCIController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveCIPageController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveChannelController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveComponentController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveFileController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemovePageController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveRegionController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveSCTFMapController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveTemplateController;
import com.garderen.as.client.common.be.sitecloner.undo.ForceRemoveXIPageController;
import com.garderen.as.client.common.be.siteremover.CAForceRemoveManagedObject;
import com.garderen.as.client.common.be.siteremover.CARemoveOmnibusOp;
import com.garderen.as.client.common.be.siteremover.SiteRemoveConstants;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.cms.client.common.ObjectId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class executes the delete operation for a site cloner operation.
 * 
 * <p>
 * It gathers ALL IDs together, and iterates the deletion in Type Groups
 * (Channels, XI-Page, CI-Page, Content Items, Page, ...).
 * 
 */
public class SiteClonerRollbackExecutor extends BEExecutor implements
		SiteRemoveConstants
{

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the id of the data source object
	 */
	public SiteClonerRollbackExecutor(final String id)
	{
		// The id names this background process; the sequence being rolled back is passed
		// separately to initData.
		super(id);

	}

	/**
	 * Return type name
	 * 
	 * @return the type name of this business process executor
	 */
	public String getTypeName()
	{
		return "Rollback Site Cloning"; //$NON-NLS-1$
	}

	/**
	 * Initialize data for this business process executor
	 * 
	 * @param inputObject
	 *            the input object to initialize data
	 * @exception ApplicationException
	 *                the exception thrown when internal error for invalid input
	 *                object
	 * @exception ValidationException
	 *                the exception thrown when input object is not properly set
	 * @exception AuthorizationException
	 *                the exception thrown when user has no permission on input
	 *                object
	 */
	public void initData(final Object inputObject)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		super.initData(inputObject);

		// The chunk size and interval are applied before any action is added, so every step of
		// this rollback uses them.
		setChunkSize(5);

		setChunkInterval(1);

		// The input must be the cloning operation's id as a String; any other type fails the cast.
		ObjectId opId = new ObjectId((String) inputObject);
		VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(opId);

		String opName = ""; //$NON-NLS-1$
		// If no operation is found for the id, opName stays empty and the titles and process name
		// are still built without it.
		if (op != null)
		{
			opName = op.getDisplayName();
		}

		// Kept as an ObjectId so setupVirtualActionSequence can reload the cloning sequence later;
		// initData must therefore run before it.
		setProperty("siteClonerId", opId); //$NON-NLS-1$
		setProperty("beProcessName", "Rollback " + opName); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("___windowTitle", BEUIMsg.getMsgObject("155")); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("___formTitle", BEUIMsg.getMsgObject("149", opName)); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("___confirmMsg", BEUIMsg.getMsgObject("148", opName)); //$NON-NLS-1$ //$NON-NLS-2$
		setProperty("beVerbose", Boolean.TRUE); //$NON-NLS-1$
	}

	public void runVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException
	{
		// The actions are built here, just before the run, from the property stored by initData.
		setupVirtualActionSequence();
		super.runVirtualActionSequence();
	}

	/**
	 * Set up each action in the VA sequence.
	 */
	public void setupVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException
	{

		ObjectId opId = (ObjectId) getProperty("siteClonerId"); //$NON-NLS-1$
		// This reloads the cloning operation's own sequence to read its registries. It is not this
		// executor's sequence, which only receives the removal steps.
		VirtualActionSequence siteClonerVAS = VirtualActionSequence.load(opId);
		String siteClonerVASId = opId.getId();

		Map siteClonerData = siteClonerVAS.getDataMap();
		Map ccRegistry = (Map) siteClonerData
				.get("ccRegistry"); //$NON-NLS-1$
		Map regionIdRegistry = (Map) siteClonerData
				.get("regionIdRegistry"); //$NON-NLS-1$
		Map ciPageIdRegistry = (Map) siteClonerData
				.get("ciPageIdRegistry"); //$NON-NLS-1$
		Map xiPageIdRegistry = (Map) siteClonerData
				.get("xiPageIdRegistry"); //$NON-NLS-1$
		Map pageIdRegistry = (Map) siteClonerData
				.get("pageIdRegistry"); //$NON-NLS-1$
		Map templateIdRegistry = (Map) siteClonerData
				.get("templateIdRegistry"); //$NON-NLS-1$
		Map sctfmIdRegistry = (Map) siteClonerData
				.get("sctfmIdRegistry"); //$NON-NLS-1$
		Map ciRegistry = (Map) siteClonerData
				.get("ciRegistry"); //$NON-NLS-1$
		Map sfRegistry = (Map) siteClonerData
				.get("sfRegistry"); //$NON-NLS-1$
		Map chRegistry = (Map) siteClonerData
				.get("chRegistry"); //$NON-NLS-1$

		// A registry missing from the data map becomes an empty list, so each list put here is
		// never null.
		getData().put("componentIds", getValueList(ccRegistry)); //$NON-NLS-1$
		getData().put("regionIds", getValueList(regionIdRegistry)); //$NON-NLS-1$
		getData().put("ciPageIds", getValueList(ciPageIdRegistry)); //$NON-NLS-1$
		getData().put("xiPageIds", getValueList(xiPageIdRegistry)); //$NON-NLS-1$
		getData().put("pageIds", getValueList(pageIdRegistry)); //$NON-NLS-1$
		getData().put("templateIds", getValueList(templateIdRegistry)); //$NON-NLS-1$
		getData().put("sctfmIds", getValueList(sctfmIdRegistry)); //$NON-NLS-1$
		getData().put("ciIds", getValueList(ciRegistry)); //$NON-NLS-1$
		getData().put("sfIds", getValueList(sfRegistry)); //$NON-NLS-1$

		// Actions are added in this order: mappings, pages, CI pages, XI pages, templates,
		// regions, components, content items, files, channels, site, and last the operation record
		// itself. Every controller gets the cloning sequence id, not this executor's id.
		addVirtualAction(new ForceRemoveSCTFMapController(siteClonerVASId,
				getVirtualActionSequence().createStep("SCTFM", //$NON-NLS-1$
						BEMsg.getMsgObject("172")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemovePageController(siteClonerVASId,
				getVirtualActionSequence().createStep("CHPAGES", //$NON-NLS-1$
						BEMsg.getMsgObject("169")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveCIPageController(siteClonerVASId,
				getVirtualActionSequence().createStep("CIPAGES", //$NON-NLS-1$
						BEMsg.getMsgObject("167")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveXIPageController(siteClonerVASId,
				getVirtualActionSequence().createStep("XIPAGES", //$NON-NLS-1$
						BEMsg.getMsgObject("182")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveTemplateController(siteClonerVASId,
				getVirtualActionSequence().createStep("TPL", //$NON-NLS-1$
						BEMsg.getMsgObject("165")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveRegionController(siteClonerVASId,
				getVirtualActionSequence().createStep("REG", //$NON-NLS-1$
						BEMsg.getMsgObject("168")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveComponentController(siteClonerVASId,
				getVirtualActionSequence().createStep("CC", //$NON-NLS-1$
						BEMsg.getMsgObject("171")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveCIController(siteClonerVASId,
				getVirtualActionSequence().createStep("CI", //$NON-NLS-1$
						BEMsg.getMsgObject("170")))); //$NON-NLS-1$

		addVirtualAction(new ForceRemoveFileController(siteClonerVASId,
				getVirtualActionSequence().createStep("SF", //$NON-NLS-1$
						BEMsg.getMsgObject("166")))); //$NON-NLS-1$

		List channels = getValueList(chRegistry);

		if (channels != null && !channels.isEmpty())
		{
			List channelIds = new ArrayList();

			// Every channel of the list is removed.
			// Note however that the channel order is not guaranteed.
			for (int i = 0; i < channels.size(); i++)
			{
				// Inserting at index 0 reverses the order taken from the registry, so the last
				// channel taken ends up first in the list.
				channelIds.add(0, channels.get(i));
			}

			getData().put("channelIds", channelIds); //$NON-NLS-1$

			addVirtualAction(new ForceRemoveChannelController(siteClonerVASId,
					getVirtualActionSequence().createStep("CH", //$NON-NLS-1$
							BEMsg.getMsgObject("164")))); //$NON-NLS-1$
		}

		// Site removal code.
		Map siteIdRegistry = (Map) siteClonerData
				.get("siteRegistry"); //$NON-NLS-1$

		// Only the first value of the site registry is used, and the site is removed after the
		// channels.
		if (!siteIdRegistry.isEmpty())
		{
			Collection values = siteIdRegistry.values();

			ManagedObjectVCMRef siteId = null;

			// There should only be one site id.
			Iterator iterator = values.iterator();
			if (iterator.hasNext())
			{
				siteId = (ManagedObjectVCMRef) iterator.next();
			}

			if (siteId != null)
			{
				addVirtualAction(new DefaultVirtualAction(siteId.getId(),
						new CAForceRemoveManagedObject(siteId)
						, getVirtualActionSequence().createStep("SITE",
								BEMsg.getMsgObject("173"))));
			}
		}

		// The operation record is removed last, after every object it created.
		CARemoveOmnibusOp caRemoveOmnibusOp = new CARemoveOmnibusOp(opId
				.getId());

		VirtualActionStep removeOp = getVirtualActionSequence().createStep(
				"OP", BEUIMsg.getMsgObject("129")); //$NON-NLS-1$

		addVirtualAction(new DefaultVirtualAction(opId.getId(),
				caRemoveOmnibusOp, removeOp));

	}

	/**
	 * Never returns null: a null or empty map gives an empty, modifiable list. The copy lets
	 * callers change the list without touching the map.
	 */
	private static List getValueList(final Map map)
	{
		List ret = new ArrayList();

		if (map != null && !map.isEmpty())
		{
			ret.addAll(map.values());
		}

		return ret;
	}

}
