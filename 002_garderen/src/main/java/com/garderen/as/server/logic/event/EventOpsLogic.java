/*
 * Records analytics-style events (logins, content views, external content, search terms and
 * free-form user events) by checking the caller's arguments and passing one formatted line per
 * event to the shared EventLogger singleton. Each event method follows the same order: push a
 * logging context, optionally debug-log every argument, validate the arguments in a fixed order,
 * build a URL-encoded, tab-separated payload and call logEvent with a short event code. Any
 * ApplicationException marks the container transaction rollback-only and is rethrown, and the
 * logging context is popped in a finally block. The remaining methods (flush, rollover, isEnabled,
 * manageEventLogger) pass straight through to the same EventLogger instance, so all callers share
 * one logger state.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IEventOps;
import com.garderen.as.client.ejb.IEventOpsLocal;
import com.garderen.as.client.ejb.IEventOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnURLEncoder;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Event operations bean.
 * 
 */
@Stateless(name = "EventOps", description = "The EventOps bean", mappedName = "EventOps")
@Remote({ IEventOpsRemote.class })
@Local({ IEventOpsLocal.class })
@EJBs({
		// These entries bind each home interface to a name in this bean's component environment,
		// so that code running under this bean can look the homes up by those names; none of them
		// is referenced directly in the methods below.
		@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
		@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
		@EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
		@EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
		@EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
		@EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
		@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
		@EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
		@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
		@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
		@EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser") })
@Resources({
		// The data source, topic connection factory and topic are likewise only published in the
		// component environment by name; the methods here reach storage and messaging only through
		// EventLogger.
		@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
		@Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")

})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class EventOpsLogic extends OpsLogic implements IEventOps,
		IEventOpsLocal, IEventOpsRemote {

	// Static, so every pooled instance of this stateless bean writes through the same logger.
	private static final ContextLogger log = LoggingManager
			.getContextLogger(EventOpsLogic.class);

	// The returned name is pushed onto the ContextLogger stack at the start of every public method
	// and popped in its finally block.
	@Override
	protected String getLoggingContext() {
		// Every method of this bean logs under this one context name, whatever the event type.
		return "vcm.system";
	}

	/**
	 * Logs a login event.
	 * 
	 * @param Info
	 *            the connection information
	 * @param DeliveryChannel
	 *            the delivery channel
	 * @param LoginId
	 *            the logged in user id
	 * @param Succeeded
	 *            true when login succeeded, false otherwise
	 * @exception ApplicationException
	 *                when a general exception occurs
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void loginEvent(ClientInfo Info, String DeliveryChannel,
			String LoginId, boolean Succeeded) throws ApplicationException {
		// The push sits before the try block, and the matching pop is in the finally block, so the
		// context stack stays balanced even when validation throws.
		ContextLogger.pushContext(getLoggingContext());

		// The guard keeps argument formatting off the normal path; with debug disabled none of the
		// logParam calls run.
		if (log.isDebugEnabled()) {
			log.debug("loginEvent(ClientInfo Info,String DeliveryChannel,String LoginId,boolean Succeeded)");
			DebugUtil.logParam(log, "loginEvent", "Info", Info);
			DebugUtil.logParam(log, "loginEvent", "DeliveryChannel",
					DeliveryChannel);
			DebugUtil.logParam(log, "loginEvent", "LoginId", LoginId);
			DebugUtil.logParam(log, "loginEvent", "Succeeded", Succeeded);
		}

		try {

			// Arguments are checked in declaration order and the first failure wins; for example,
			// a null Info with an empty LoginId reports only Info.
			if (Info == null) {
				// The message object pairs a message key with the name of the offending parameter,
				// so the resulting error names which argument was rejected.
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Info");
				// A null cause is passed because the error comes from validation itself, not from
				// a caught exception.
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// A String length is never negative, so this test rejects exactly null and empty
			// strings; whitespace-only values pass.
			if ((DeliveryChannel == null) || (DeliveryChannel.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"DeliveryChannel");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((LoginId == null) || (LoginId.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "LoginId");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// 128 is only the starting capacity; the builder grows if the encoded id is longer.
			StringBuilder sb = new StringBuilder(128);

			// Payload layout is the encoded id, a tab, then 1 for success or 0 for failure; for
			// example, a successful login gives "<encoded id>\t1".
			sb.append(VgnURLEncoder.encode(LoginId));
			sb.append("\t");
			sb.append((Succeeded) ? "1" : "0");

			// All event methods hand EventLogger the same three inputs plus a code that identifies
			// the event kind; here the payload carries both the id and the outcome.
			EventLogger.getInstance().logEvent("LI", Info,
					DeliveryChannel, sb.toString());

		} catch (ApplicationException e) {
			// mCtx is inherited from OpsLogic and is tested for null before use; when present, the
			// REQUIRED transaction is marked rollback-only so work done by EventLogger in it is
			// not committed.
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			// The same exception object is rethrown, so callers see the original error code and
			// message.
			throw e;
		} finally {
			ContextLogger.popContext();
		}

	}

	/**
	 * Logs a content event.
	 * 
	 * @param Info
	 *            the connection information
	 * @param DeliveryChannel
	 *            the delivery channel
	 * @param ContentId
	 *            the content id
	 * @exception ApplicationException
	 *                when a general exception occurs
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void sawContentObject(ClientInfo Info, String DeliveryChannel,
			String ContentId) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("sawContentObject(ClientInfo Info,String DeliveryChannel,String ContentId)");
			DebugUtil.logParam(log, "sawContentObject", "Info", Info);
			DebugUtil.logParam(log, "sawContentObject", "DeliveryChannel",
					DeliveryChannel);
			DebugUtil.logParam(log, "sawContentObject", "ContentId", ContentId);
		}

		try {

			if (Info == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Info");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((DeliveryChannel == null) || (DeliveryChannel.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"DeliveryChannel");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Same null-or-empty rule as the other strings; the id is not otherwise checked for
			// form.
			if ((ContentId == null) || (ContentId.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "ContentId");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Unlike loginEvent, the payload is just the single encoded id with no tab separator.
			EventLogger.getInstance().logEvent("TI", Info,
					DeliveryChannel, VgnURLEncoder.encode(ContentId));

		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}

	}

	/**
	 * Logs an external content event.
	 * 
	 * @param Info
	 *            the connection information
	 * @param DeliveryChannel
	 *            the delivery channel
	 * @param ExternalContent
	 *            the external content
	 * @exception ApplicationException
	 *                when a general exception occurs
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void sawExternalContent(ClientInfo Info, String DeliveryChannel,
			String ExternalContent) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("sawExternalContent(ClientInfo Info,String DeliveryChannel,String ExternalContent)");
			DebugUtil.logParam(log, "sawExternalContent", "Info", Info);
			DebugUtil.logParam(log, "sawExternalContent", "DeliveryChannel",
					DeliveryChannel);
			DebugUtil.logParam(log, "sawExternalContent", "ExternalContent",
					ExternalContent);
		}
		try {
			if (Info == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Info");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((DeliveryChannel == null) || (DeliveryChannel.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"DeliveryChannel");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Checked last, so a missing Info or DeliveryChannel is reported before an empty
			// ExternalContent.
			if ((ExternalContent == null) || (ExternalContent.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"ExternalContent");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// The external content string is encoded whole and sent as the entire payload under
			// its own event code.
			EventLogger.getInstance().logEvent("TE",
					Info, DeliveryChannel, VgnURLEncoder.encode(ExternalContent));

		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Logs a search term event.
	 * 
	 * @param Info
	 *            the connection information
	 * @param DeliveryChannel
	 *            the delivery channel
	 * @param SearchTerm
	 *            the search term
	 * @exception ApplicationException
	 *                when a general exception occurs
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void searchTermEvent(ClientInfo Info, String DeliveryChannel,
			String SearchTerm) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("searchTermEvent(ClientInfo Info,String DeliveryChannel,String SearchTerm)");
			DebugUtil.logParam(log, "searchTermEvent", "Info", Info);
			DebugUtil.logParam(log, "searchTermEvent", "DeliveryChannel",
					DeliveryChannel);
			DebugUtil.logParam(log, "searchTermEvent", "SearchTerm", SearchTerm);
		}

		try {
			if (Info == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Info");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((DeliveryChannel == null) || (DeliveryChannel.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"DeliveryChannel");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// An empty search term is rejected rather than logged as a blank search.
			if ((SearchTerm == null) || (SearchTerm.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"SearchTerm");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// As with the content events, the payload is one encoded field.
			EventLogger.getInstance()
					.logEvent("ST", Info, DeliveryChannel,
							VgnURLEncoder.encode(SearchTerm));

		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Logs a user event with a single key and value.
	 * 
	 * @param Info
	 *            the connection information
	 * @param Event
	 *            the user event type
	 * @param DeliveryChannel
	 *            the delivery channel
	 * @param Key
	 *            the key
	 * @param Value
	 *            the value of the key
	 * @exception ApplicationException
	 *                when a general exception occurs
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void userEvent(ClientInfo Info, String Event, String DeliveryChannel,
			String Key, String Value) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("userEvent(ClientInfo Info,String Event,String DeliveryChannel,String Key,String Value)");
			DebugUtil.logParam(log, "userEvent", "Info", Info);
			DebugUtil.logParam(log, "userEvent", "Event", Event);
			DebugUtil.logParam(log, "userEvent", "DeliveryChannel",
					DeliveryChannel);
			DebugUtil.logParam(log, "userEvent", "Key", Key);
			DebugUtil.logParam(log, "userEvent", "Value", Value);
		}

		try {

			if (Info == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Info");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Event is checked for presence before its length so the length test below never sees
			// null.
			if ((Event == null) || (Event.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Event");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// The 40-character limit applies to the raw Event string, before encoding; a
			// 41-character value fails here even if DeliveryChannel is also missing, because this
			// check comes first.
			if (Event.length() > 40) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"14", "Event");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((DeliveryChannel == null) || (DeliveryChannel.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"DeliveryChannel");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Key and Value must both be non-empty; a present key with an empty value is rejected
			// rather than logged.
			if ((Key == null) || (Key.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Key");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((Value == null) || (Value.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Value");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Payload layout is encoded Event, tab, encoded Key, tab, encoded Value; for example
			// Event "E", Key "k", Value "v" gives "E\tk\tv" when encoding leaves them unchanged.
			StringBuilder sb = new StringBuilder(128);

			sb.append(VgnURLEncoder.encode(Event));
			sb.append("\t");

			sb.append(VgnURLEncoder.encode(Key));
			sb.append("\t");

			sb.append(VgnURLEncoder.encode(Value));

			// Both userEvent overloads share one event code, so a reader of the log tells them
			// apart only by how many tab-separated fields follow Event.
			EventLogger.getInstance().logEvent("UE", Info,
					DeliveryChannel, sb.toString());

		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}

	}

	/**
	 * Logs a user event with several keys and values.
	 * 
	 * @param Info
	 *            the connection information
	 * @param Event
	 *            the user event type
	 * @param DeliveryChannel
	 *            the delivery channel
	 * @param Keys
	 *            the keys
	 * @param Values
	 *            the values
	 * @exception ApplicationException
	 *                when a general exception occurs
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void userEvent(ClientInfo Info, String Event, String DeliveryChannel,
			String[] Keys, String[] Values) throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("userEvent(ClientInfo Info,String Event,String DeliveryChannel,String[] Keys,String[] Values)");
			DebugUtil.logParam(log, "userEvent", "Info", Info);
			DebugUtil.logParam(log, "userEvent", "Event", Event);
			DebugUtil.logParam(log, "userEvent", "DeliveryChannel",
					DeliveryChannel);
			DebugUtil.logParam(log, "userEvent", "Keys", Keys);
			DebugUtil.logParam(log, "userEvent", "Values", Values);
		}

		try {

			if (Info == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Info");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((Event == null) || (Event.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Event");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if (Event.length() > 40) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"14", "Event");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if ((DeliveryChannel == null) || (DeliveryChannel.length() <= 0)) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12",
						"DeliveryChannel");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Only null arrays are rejected here; empty arrays pass, and with zero pairs the
			// payload is just the encoded Event.
			if (Keys == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Keys");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			if (Values == null) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"12", "Values");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// Pairs are matched by index, so the arrays must be the same length; three keys with
			// two values fail here before any element is examined.
			if (Keys.length != Values.length) {
				MsgObject mo = ServerLogicEventMsg.getMsgObject(
						"15", "Keys",
						"Values");
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER, null, mo);
			}

			// 128 characters reserved per key/value pair
			StringBuilder sb = new StringBuilder(Keys.length << 7);

			sb.append(VgnURLEncoder.encode(Event));
			// Elements are validated inside the building loop, so a bad element at index i throws
			// after earlier pairs were appended; nothing is logged because the builder is local
			// and logEvent has not yet run.
			for (int i = 0; i < Keys.length; i++) {
				// The message names the failing element, for example "Keys[2]", using a different
				// message key from the whole-argument checks.
				if ((Keys[i] == null) || (Keys[i].length() <= 0)) {
					MsgObject mo = ServerLogicEventMsg.getMsgObject(
							"13",
							"Keys[" + i + ']');
					throw ApplicationException.getOne(
							ASErrorCode.INVALID_PARAMETER, null, mo);
				}
				if ((Values[i] == null) || (Values[i].length() <= 0)) {
					MsgObject mo = ServerLogicEventMsg.getMsgObject(
							"13",
							"Values[" + i + ']');
					throw ApplicationException.getOne(
							ASErrorCode.INVALID_PARAMETER, null, mo);
				}
				// Each pair adds a tab before its key and before its value, so keys [a, b] with
				// values [1, 2] under Event "E" give "E\ta\t1\tb\t2" when encoding leaves them
				// unchanged.
				sb.append("\t");
				sb.append(VgnURLEncoder.encode(Keys[i]));

				sb.append("\t");
				sb.append(VgnURLEncoder.encode(Values[i]));
			}

			// The whole multi-pair line goes out as one event, in the same format the single-pair
			// overload produces when the arrays hold one element.
			EventLogger.getInstance().logEvent("UE", Info,
					DeliveryChannel, sb.toString());
		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}

	}

	/**
	 * Flushes the event logger.
	 * 
	 * @return the result of the event logger's flush
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String flush() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("flush()");
		}

		try {
			// The string from EventLogger is returned unchanged; this bean adds nothing to it.
			return EventLogger.getInstance().flush();

		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Is logging currently enabled?
	 * 
	 * @return true when logging events
	 */
	public boolean isEnabled() throws ApplicationException {
		// isEnabled has no REQUIRED annotation, so it takes the class-level SUPPORTS setting and
		// runs in the caller's transaction only if one exists.
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("isEnabled()");
		}

		try {
			// No catch block here, so an ApplicationException from EventLogger propagates without
			// marking the transaction rollback-only.
			return EventLogger.getInstance().isEnabled();

		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Rolls the event logger over.
	 * 
	 * @return the result of the event logger's rollover
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String rollover() throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("rollover()");
		}

		try {
			// Like flush, this forwards to the shared logger and returns its result as is.
			return EventLogger.getInstance().rollover();

		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Manages event logger.
	 * 
	 * @param loggingEnabled
	 *            to enable or disable event logging
	 * @exception ApplicationException
	 *                when a general exception occurs
	 * 
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void manageEventLogger(Boolean loggingEnabled)
			throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("manageEventLogger(Boolean loggingEnabled)");
			DebugUtil.logParam(log, "manageEventLogger", "loggingEnabled",
					loggingEnabled);
		}

		try {
			// The instance returned is discarded; the call is made only for the effect the Boolean
			// argument has on the shared EventLogger, which the event methods above then use.
			EventLogger.getInstance(loggingEnabled);
		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

}
