/*
 * Static helpers that resolve a workflow payload to its content objects and act on them. They
 * encode selected process inputs, enlist each object for auto-publishing, and find the single site
 * that all the objects belong to. Workflow and CMS handles are fetched lazily from ConfigUtil and
 * cached in static fields shared by all callers. getObjectIds feeds both enlist and
 * getUniqueSiteAssociation.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WfGatewayUtil {
	private static final ContextLogger log = LoggingManager.getContextLogger(WfGatewayUtil.class);
	private static final String EMPTY_STRING = "";

	/**
	 * Splits inputs into names with listDelim, finds the payload's process, and reads each name
	 * from its input process data. It then re-encodes the values found, as strings, with listDelim
	 * and pairDelim. Names with no value are dropped: for inputs naming a and b where only a is
	 * set, the encoding holds a alone.
	 */
	public static String encodeInputs(String id, String list, String listDelim, String pairDelim) throws Exception {

		if (log.isDebugEnabled()) {
			log.debug("encodeInputs(payloadId=" + id + ",inputs=" + list + ",listDelimiter=" + listDelim
					+ ",pairDelimiter=" + pairDelim + ')');
		}

		// Declared before the try so the finally block can release it. If a lookup fails before
		// assignment, the call on null throws and the catch discards that failure.
		IProcessData ipd = null;

		try {
			String[] names = WfProcessData.decodeList(list, listDelim);
			WfProcess wfProcess = getWfOps().getProcess(getProcessId(id));
			ipd = wfProcess.getInputProcessData();

			HashMap hashMap = new HashMap(names.length);

			for (int i = 0; i < names.length; i++) {
				Object o = ipd.get(names[i]);

				if (o != null) {
					hashMap.put(names[i], o.toString());
				} else if (log.isDebugEnabled()) {
					log.debug("encodeInputs : omitting non-existing input : " + names[i]);
				}
			}

			return WfProcessData.encode(hashMap, listDelim, pairDelim);
		} finally {
			try {
				// Release is best-effort, so a failure here cannot replace the return value or the
				// exception from the try block.
				ipd.remove();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Resolves the site name in context to a SiteRef and validates an AutoPublisher for that site
	 * and category. It then builds and enlists one AutoPublishItem per CMS object found in the
	 * payload. A payload with no matching objects enlists nothing and raises no error.
	 */
	public static void enlist(String id, String context, String category, Date time, String type, String enlister)
			throws Exception {

		if (log.isDebugEnabled()) {
			log.debug("enlist(payloadId=" + id + ",site=" + context + ",stage=" + category + ",time=" + time
					+ ",jobType=" + type + ",enlister=" + enlister + ")");
		}

		SiteRef siteId = new SiteRef(SiteDao.getIdFromName(context));

		if (siteId == null) {
			MsgObject mo = ServerLogicCommonMsg.getMsgObject("27", "site", context);

			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, mo);
		}

		AutoPublisher ap = new AutoPublisher(siteId, category);
		ap = AutoPublisherUtil.validate(ap, true);

		ObjectId[] ids = getObjectIds(id);

		for (int i = 0; i < ids.length; i++) {
			ManagedObjectVCMRef movref = new ManagedObjectVCMRef(ids[i]);

			// time is replaced at most once, so when no date is given, every item in this call
			// shares the Date taken on the first pass.
			if (time == null) {
				time = new Date();
			}

			AutoPublishItem api = new AutoPublishItem(time, movref, JobType.getInstance(type), ap);

			// A null or empty enlister leaves setEnlister uncalled.
			if (enlister != null && enlister.length() != 0) {
				api.setEnlister(enlister);
			}

			api.enlist();
		}
	}

	private static WfOps _wfOps = null;

	/**
	 * The first call fetches the handle and later calls reuse that same instance for every
	 * payload.
	 */
	private static WfOps getWfOps() throws Exception {
		if (_wfOps == null) {
			_wfOps = ConfigUtil.getWfOps();
		}

		return _wfOps;
	}

	private static CMS _cms = null;

	private static CMS getCMS() throws Exception {
		if (_cms == null) {
			_cms = ConfigUtil.getCMS();
		}

		return _cms;
	}

	/**
	 * Loads the payload and requests a bundle with the process-id flag set, then returns the
	 * process id that bundle carries.
	 */
	private static WfId getProcessId(String id) throws Exception {
		WfPayload payload = getWfOps().getPayload(id);

		WfPayloadBundleFlags wpbf = new WfPayloadBundleFlags();
		wpbf.setProcessId();

		WfPayloadBundle payloadBundle = (WfPayloadBundle) payload.getBundle(wpbf);

		return payloadBundle.getProcessId();
	}

	/**
	 * Treats the keys of the payload's root content map as candidate ids. A key is kept only if
	 * its length equals ObjectId.ID_LENGTH and the CMS finds an object for it, so other entries
	 * are skipped and the array may be empty.
	 */
	private static ObjectId[] getObjectIds(String id) throws Exception {
		WfPayload payload = getWfOps().getPayload(id);

		Map content = payload.getContent("/");

		Set keys = content.keySet();
		ArrayList objectIds = new ArrayList(keys.size());

		for (Iterator itr = keys.iterator(); itr.hasNext();) {
			String key = (itr.next()).toString();

			if (key != null && key.length() == ObjectId.ID_LENGTH) {
				ObjectId oid = new ObjectId(key);

				if (getCMS().findObjectById(oid) != null) {
					objectIds.add(oid);
				}
			}
		}

		return (ObjectId[]) objectIds.toArray(new ObjectId[objectIds.size()]);
	}

	/**
	 * Finds the site that all objects in the payload are associated with.
	 * 
	 * @return a unique site name to which all payload objects are associated or
	 *         "" if there is none
	 */
	public static String getUniqueSiteAssociation(String payloadId) throws Exception {
		String uniqueName = EMPTY_STRING;

		Connection conn = null;

		try {
			conn = ConfigUtil.getASConnection();

			HashMap assocRowMap = AsChannelFileAssociationDao.getChannelAssociations(conn, getObjectIds(payloadId));

			// Only the map values, lists of association rows, are used; the keys are ignored.
			for (Iterator i = assocRowMap.values().iterator(); i.hasNext();) {
				List assocRows = (List) i.next();

				for (Iterator j = assocRows.iterator(); j.hasNext();) {
					AsChannelFileAssociationRow assoc = (AsChannelFileAssociationRow) j.next();

					// Each row's channel is mapped to its site and then to the site's name.
					ChannelRef chRef = new ChannelRef(assoc.getchannelId().getId());
					SiteRef siteRef = AsChannelDao.getSiteRef(chRef);

					String siteName = AsSiteDao.getSiteNameFromSiteRef(siteRef);

					// The first name becomes the candidate and any later different name returns ""
					// at once. Sites A, A, B give ""; A, A give A; no associations leave "".
					if (uniqueName.equals(EMPTY_STRING)) {
						uniqueName = siteName;
					}
					if (!siteName.equals(uniqueName)) {
						return EMPTY_STRING;
					}
				}
			}
		} finally {
			// Closing is best-effort; any failure, including when no connection was obtained, is
			// discarded.
			try {
				conn.close();
			} catch (Exception ignored) {
			}
		}

		return uniqueName;
	}

}
