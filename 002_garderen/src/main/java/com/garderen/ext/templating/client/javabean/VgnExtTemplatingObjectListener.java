/*
 * Dispatches the content platform's persistence events to the templating handlers. A
 * pre-persistence event for a content type first checks that it declares the attribute definitions
 * required by a static table, but only on create or update and only when no upgrade is running.
 * The managed object's type then picks a handler: the object's own pre/post methods for templating
 * objects, or static handlers on ContentInstancePage, SiteCTFormatMap, Page, Theme and
 * VgnExtTemplatingBusinessObject. Post-persistence events are routed the same way, but for fewer
 * types and with no validation. The only shared state is the static attribute table, which the
 * constructor fills.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Listens for events originating in the System. Priority should be set to 0.
 */

public class VgnExtTemplatingObjectListener implements IAsEventListener {

	/**
	 * Written to only at debug level, when the upgrade status cannot be read.
	 */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(VgnExtTemplatingObjectListener.class);

	/**
	 * Maps a content type name to the attribute definitions it must declare. It is static and
	 * shared by every instance, and each constructor call puts the same keys again, replacing the
	 * arrays without changing the contents.
	 */
	private static final Map<String, String[]> vgnExtTemplatingUpgradeCTMapFor80 = new HashMap<>();


	public VgnExtTemplatingObjectListener() {
		// We need this to do the 80 CTD validation
		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtTextBlock",
				new String[] { "vgnExtTemplatingComponentThumbnail" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtImage",
				new String[] { "vgnExtTemplatingComponentThumbnail" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtChannelNavComponent",
				new String[] { "vgnExtTemplatingComponentThumbnail" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtQuery",
				new String[] { "vgnExtTemplatingComponentThumbnail" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtContentSelectComponent",
				new String[] { "vgnExtTemplatingComponentThumbnail" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtMultiSelect",
				new String[] { "vgnExtTemplatingComponentThumbnail" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtPage",
				new String[] { "PageRegionID" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtTemplate",
				new String[] { "TemplateRegionID" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtDisplayView",
				new String[] { "Thumbnail" });

		// A type may list several attributes, and each one must be present, not just one of them.
		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtContentInstancePage",
				new String[] { "CIPageID", "CIPageRegionID" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtRegion", new String[] {
				"Id", "RegionContentComponents" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtRegionLayout",
				new String[] { "Parameters", "Script" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtPageLayout", new String[] {
				"Script", "Parameters" });

		vgnExtTemplatingUpgradeCTMapFor80.put("VgnExtTheme", new String[] {
				"Script", "Parameters" });
	}

	/**
	 * Utility method to convert a Throwable stack trace to a String
	 *
	 * @param e
	 * @return String of e's stack trace
	 */
	protected static String stackTrace(Throwable e) {
		// Closing the PrintWriter flushes the trace into the StringWriter, so it has to happen
		// before toString.
		StringWriter sw = new StringWriter();
		PrintWriter spw = new PrintWriter(sw);
		e.printStackTrace(spw);
		spw.close();
		return sw.toString();
	}

	/**
	 * @see com.garderen.as.server.event.IAsEventListener#consume(com.garderen.as.server.event.AsEvent)
	 */
	public void consume(AsEvent event) throws ApplicationException,
			AuthorizationException, ValidationException {

		ManagedObject mo = null;
		VgnExtTemplatingObject subject = null;

		if (event instanceof AsPrePersistenceEvent) {

			AsPrePersistenceEvent ppe = (AsPrePersistenceEvent) event;
			mo = ppe.getManagedObject();

			if (mo instanceof ContentType) {

				// Starts as false, so if CMS.isUpgrade throws, the validation below still runs on
				// create and update.
				boolean upgradeStatus = false;

				try {
					upgradeStatus = CMS.isUpgrade();
				} catch (CMSException e) {
					logger
							.debug("Failed to get upgrade status due to unexpected Exception "
									+ e);
					logger.debug("Stack Trace: \n" + stackTrace(e));
				}

				// Delete events, and any event while an upgrade is running, skip validation.
				if (!upgradeStatus
						&& (ppe.getType().equals(
								"PrePersistence.Create") || ppe
								.getType()
								.equals(
										"PrePersistence.Update"))) {

					perform80CTDValidation((ContentType) mo);
				}
			}

			// This chain is separate from the content type check above, so a content type that
			// passes validation still falls through to the type dispatch here.
			if (mo instanceof VgnExtTemplatingObject) {

				subject = (VgnExtTemplatingObject) mo;

				// Type strings must match exactly; any other pre-persistence type is ignored for
				// templating objects.
				if (ppe.getType().equals(
						"PrePersistence.Create")) {
					subject.handlePreCreate(ppe);
				} else if (ppe.getType().equals(
						"PrePersistence.Update")) {
					subject.handlePreUpdate(ppe);
				} else if (ppe.getType().equals(
						"PrePersistence.Delete")) {
					subject.handlePreDelete(ppe);
				}
			} else if (mo instanceof ContentInstance) {
				// These two checks are independent, but one event type can match at most one of
				// them.
				if (ppe.getType().equals(
						"PrePersistence.Delete")) {
					ContentInstancePage
							.handleContentInstancePreDelete(ppe);
				}
				if (ppe.getType().equals(
						"PrePersistence.Update")) {
					ContentInstancePage
							.handleContentInstancePreUpdate(ppe);
				}
			} else if (mo instanceof SiteContentType) {
				// If a SiteContentType is deleted, the SiteCTFormatMaps
				// of its Site are deleted.
				if (ppe.getType().equals(
						"PrePersistence.Delete")) {

					// A RemoteException while resolving the owning site is rethrown as an
					// ApplicationException with client message "4".
					Site site = null;
					try {
						site = ((SiteContentType) mo).getData().getSiteId()
								.getSite();
					} catch (RemoteException re) {
						MsgObject msg = ClientJavaBeanMsg.getMsgObject("4");
						throw ApplicationException.getOne(this, msg, re);
					}
					// List of SCTFM assoc with the Site
					IPagingList siteCTFormatMaps = SiteCTFormatMap
							.findBySiteId(site.getId().toString());
					// Every SiteCTFormatMap found for the owning site is removed, not only those
					// tied to the deleted content type.
					Iterator it = siteCTFormatMaps.asList().iterator();
					// Delete each SCTFM associated with the Site.
					while (it.hasNext()) {
						SiteCTFormatMap siteCTFormatMap = (SiteCTFormatMap) it
								.next();

						siteCTFormatMap.remove();
					}

				}
			} else if (mo instanceof Site) {
				Site site = (Site) mo;
				// Resolved before the branch on event type because create, update and the final
				// "default" clearing all use it.
				String appInstanceName = SysUtil
						.getDefaultAppInstanceNameIfNull(site);

				// on create, check to make sure VgnExtTemplatingAppInstance is
				// valid
				if (ppe.getType().equals(
						"PrePersistence.Create")) {
					Map appInstancesMap = SysUtil.getAppInstanceMap();
					// Creating a site whose app instance name is not a key of the app instance map
					// fails with message 103 for the site's id.
					if (!appInstancesMap.keySet().contains(appInstanceName)) {
						MsgObject msg = CustomerMsg
								.getMsgObject(
										"com.garderen.ext.templating.TemplatingJavaMsgs",
										"103");
						throw ValidationException.getOne(ASErrorCode.UNKNOWN,
								site.getId(), msg);
					}
				} else if (ppe.getType().equals(
						"PrePersistence.Update")) {
					// onUpdate, check to make sure VgnExtTemplatingAppInstance
					// is valid
					// and then update all descendant pages
					Site existingSite = Site
							.findById(site.getSiteRefs()[0]);
					// The stored version comes from the site's first site reference. Validation
					// and the SiteCTFormatMap and Page updates run only when the name changes; a
					// site that stays on "default" skips all three.
					String existingAppInstanceName = SysUtil
							.getDefaultAppInstanceNameIfNull(existingSite);
					// if AppInstance property has changed, check whether new
					// value is valid
					if (!appInstanceName.equals(existingAppInstanceName)) {
						Map appInstancesMap = SysUtil.getAppInstanceMap();
						if (!appInstancesMap.keySet().contains(
								appInstanceName)) {
							MsgObject msg = CustomerMsg
									.getMsgObject(
											"com.garderen.ext.templating.TemplatingJavaMsgs",
											"103");
							throw ValidationException.getOne(
									ASErrorCode.UNKNOWN, site.getId(), msg);
						}
						// if valid, update SCTFM and Page MOs
						// with new AppInstance value
						SiteCTFormatMap
								.handleSitePreUpdate(ppe);
						// Runs only after the new name has passed validation, so an invalid name
						// leaves these objects unchanged.
						Page.handleSitePreUpdate(ppe);
					}
				} else if (ppe.getType().equals(
						"PrePersistence.Delete")) {
					// Only the site's content management id is passed, not the event.
					VgnExtTemplatingBusinessObject.handleSitePreDelete(mo
							.getContentManagementId().getId());
				}
				// if value is default, we don't want to store it in the MO
				if ("default".equals(appInstanceName))
					site.getData().setAppInstanceName(null);
			} else if (mo instanceof Channel) {
				// Every channel deletion reaches the Page handler; the exact name check below
				// limits the SiteCTFormatMap handler to one channel.
				if (ppe.getType()
						.equals("PrePersistence.Delete")) {
					// Only the 'VgnExtTemplating' Channel affects the
					// special SiteCTFM object
					if (mo.getName().equals("VgnExtTemplating")) {
						SiteCTFormatMap.handleExtTemplatingChannelPreDelete(ppe);
					}

					// Handle the Pages that refer to this Channel.
					Page.handleChannelPreDelete(ppe);
				}
			} else if (mo instanceof StaticFile) {
				// If a StaticFile is deleted, the related Themes are
				// handled as well.
				if (ppe.getType().equals(
						"PrePersistence.Delete")) {
					Theme.handleStaticFilePreDelete(ppe);
				}
			}
		}

		else if (event instanceof AsPostPersistenceEvent) {

			AsPostPersistenceEvent ppe = (AsPostPersistenceEvent) event;
			mo = ppe.getManagedObject();

			// Post events carry no content type validation; templating objects react to Create,
			// Update and Delete.
			if (mo instanceof VgnExtTemplatingObject) {

				subject = (VgnExtTemplatingObject) mo;

				if (ppe.getType().equals(
						"PostPersistence.Create")) {
					subject.handlePostCreate(ppe);
				} else if (ppe.getType().equals(
						"PostPersistence.Update")) {
					subject.handlePostUpdate(ppe);
				} else if (ppe.getType().equals(
						"PostPersistence.Delete")) {
					subject.handlePostDelete(ppe);
				}
			} else if (mo instanceof SiteContentType) {
				// For site content types, only updates matter after persistence; deletions are
				// handled in the pre-persistence branch.
				if (ppe.getType().equals(
						"PostPersistence.Update")) {
					SiteCTFormatMap
							.handleSiteContentTypePostUpdate(ppe);
				}
			} else if (mo instanceof Channel) {
				if (ppe.getType().equals(
						"PostPersistence.Update")) {
					Page.handleChannelPostUpdate(ppe);
				}
			}
		}
	}

	/**
	 * @see com.garderen.as.server.event.IAsEventListener#getPriority()
	 */
	public int getPriority() {
		return 0;
	}

	/**
	 * perform80CTDValidation ; validates the CTD Validation for 80.
	 *
	 * @param contentType
	 * @throws ApplicationException if a required attribute definition is missing
	 */

	private void perform80CTDValidation(ContentType contentType)
			throws ApplicationException {
		// Content types not named in the table pass without any check.
		String ctName = contentType.getData().getName();

		if (vgnExtTemplatingUpgradeCTMapFor80.containsKey(ctName)) {
			// The cast gives access to getAttributeDefinition, which the missing-attribute test
			// needs.
			ContentTypeData contentTypeData = (ContentTypeData) contentType
					.getData();
			String[] attributeArr = vgnExtTemplatingUpgradeCTMapFor80
					.get(ctName);
			// Every array in the table has at least one entry, so for a listed type the loop
			// always runs.
			if (attributeArr.length > 0) {
				for (String attrib : attributeArr) {
					// The first missing definition aborts the save. For example, creating
					// "VgnExtPage" without "PageRegionID" throws MGD_OBJ_PRE_CREATE_ERROR with
					// message 123, which carries the content type name.
					if (contentTypeData.getAttributeDefinition(attrib) == null) {

						MsgObject msg = CustomerMsg
								.getMsgObject(
										"com.garderen.ext.templating.TemplatingJavaMsgs",
										"123", contentType.getData().getName());
						throw ApplicationException
								.getOne(
										com.garderen.as.client.exception.ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
										VgnExtTemplatingObjectListener.class,
										msg);
					}
				}
			}
		}
	}
}
