/*
 * Records client activity events. Each event method validates its arguments, encodes the string
 * fields with VgnURLEncoder and joins them with tabs into one payload. It then passes that
 * payload, a two-letter event code, the ClientInfo and the delivery channel to
 * EventLogger.getInstance().logEvent. Every public method pushes the logging context from
 * getLoggingContext and pops it in a finally block. Exceptions caught in the event methods,
 * including the parameter errors those methods throw themselves, mark the transaction
 * rollback-only and are rethrown through applicationException. flush, rollover, isEnabled and
 * manageEventLogger pass straight through to EventLogger, and all of them except isEnabled are
 * wrapped the same way.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.ejb.IEventOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnURLEncoder;

/**
 * Service class to process event records
 * 
 */
public class EventOpsLogic extends OpsLogic implements IEventOps {

    /**
     * Shared by all instances; the methods below write their trace entries through it only when
     * trace is enabled.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(EventOpsLogic.class);

    /**
     * Pushed onto ContextLogger at the start of every public method here and popped in its finally
     * block; a subclass that overrides this changes the context for all of them.
     */
    protected String getLoggingContext() {
        return "vcm.system";
    }

    /**
     * Generate a login event
     * 
     * @param Info
     *        associated information
     * @param DeliveryChannel
     *        Delivery channel
     * @param LoginId
     *        User logging in
     * @param Succeeded
     *        true if login succeeded, false otherwise
     */
    public void loginEvent(ClientInfo Info, String DeliveryChannel, String LoginId, boolean Succeeded)
            throws ApplicationException {
        // The push comes before the try and the matching pop is in finally, so once the try is
        // entered the context is popped on both normal return and exception.
        ContextLogger.pushContext(getLoggingContext());
        // Parameters are dumped before validation, so null or empty values still show up in the
        // trace.
        if (log.isTraceEnabled()) {
            log.trace("loginEvent(ClientInfo Info,String DeliveryChannel,String LoginId,boolean Succeeded)");
            DebugUtil.logParam(log, "loginEvent", "Info", Info);
            DebugUtil.logParam(log, "loginEvent", "DeliveryChannel", DeliveryChannel);
            DebugUtil.logParam(log, "loginEvent", "LoginId", LoginId);
            DebugUtil.logParam(log, "loginEvent", "Succeeded", Succeeded);
        }
        try {
            MsgObject mo;
            // Validation exceptions are thrown inside the try, so they also reach the catch below
            // and are passed through applicationException. The checks run in the order Info,
            // DeliveryChannel, LoginId, and the first failure decides the error, using key 12 with
            // the parameter name as its argument. A null string and an empty string fail the same
            // way because length() <= 0.
            if (Info == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Info");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // Every event method requires a non-empty DeliveryChannel; it goes to logEvent as its
            // own argument, not inside the payload.
            if (DeliveryChannel == null || DeliveryChannel.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "DeliveryChannel");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (LoginId == null || LoginId.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "LoginId");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }

            // The payload is the encoded LoginId, a tab, then '1' for success or '0' for failure;
            // the flag is not encoded. For LoginId x and Succeeded false the payload is encode(x)
            // followed by a tab and 0. The 128 is only a starting capacity, and the builder grows
            // for longer ids.
            StringBuilder sb = new StringBuilder(128);
            sb.append(VgnURLEncoder.encode(LoginId));
            sb.append('\t');
            sb.append(Succeeded ? '1' : '0');
            // LI tags this payload layout; the other event methods pass their own codes to the
            // same logEvent call.
            EventLogger.getInstance().logEvent("LI", Info, DeliveryChannel, sb.toString());
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Generate an object only viewed event
     * 
     * @param Info
     *        associated information
     * @param DeliveryChannel
     *        Delivery channel
     * @param ContentId
     *        id of viewed object
     */
    public void sawContentObject(ClientInfo Info, String DeliveryChannel, String ContentId)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("sawContentObject(ClientInfo Info,String DeliveryChannel,String ContentId)");
            DebugUtil.logParam(log, "sawContentObject", "Info", Info);
            DebugUtil.logParam(log, "sawContentObject", "DeliveryChannel", DeliveryChannel);
            DebugUtil.logParam(log, "sawContentObject", "ContentId", ContentId);
        }
        try {
            MsgObject mo;
            if (Info == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Info");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (DeliveryChannel == null || DeliveryChannel.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "DeliveryChannel");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // Same checks as loginEvent. ContentId is the whole payload here, encoded on its own
            // with no tab.
            if (ContentId == null || ContentId.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "ContentId");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }

            EventLogger.getInstance().logEvent("TI", Info, DeliveryChannel, VgnURLEncoder.encode(ContentId));
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Generate external content viewed event
     * 
     * @param Info
     *        associated information
     * @param DeliveryChannel
     *        Delivery channel
     * @param ExternalContent
     *        External content viewed
     */
    public void sawExternalContent(ClientInfo Info, String DeliveryChannel, String ExternalContent)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("sawExternalContent(ClientInfo Info,String DeliveryChannel,String ExternalContent)");
            DebugUtil.logParam(log, "sawExternalContent", "Info", Info);
            DebugUtil.logParam(log, "sawExternalContent", "DeliveryChannel", DeliveryChannel);
            DebugUtil.logParam(log, "sawExternalContent", "ExternalContent", ExternalContent);
        }

        try {
            MsgObject mo;
            if (Info == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Info");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (DeliveryChannel == null || DeliveryChannel.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "DeliveryChannel");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // Same shape as sawContentObject, except for the event code TE and the name of the
            // checked parameter.
            if (ExternalContent == null || ExternalContent.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "ExternalContent");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }

            EventLogger.getInstance().logEvent("TE", Info, DeliveryChannel, VgnURLEncoder.encode(ExternalContent));
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Generate a search term logged event
     * 
     * @param Info
     *        associated information
     * @param DeliveryChannel
     *        Delivery channel
     * @param SearchTerm
     *        Search term to be logged
     */
    public void searchTermEvent(ClientInfo Info, String DeliveryChannel, String SearchTerm)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("searchTermEvent(ClientInfo Info,String DeliveryChannel,String SearchTerm)");
            DebugUtil.logParam(log, "searchTermEvent", "Info", Info);
            DebugUtil.logParam(log, "searchTermEvent", "DeliveryChannel", DeliveryChannel);
            DebugUtil.logParam(log, "searchTermEvent", "SearchTerm", SearchTerm);
        }
        try {
            MsgObject mo;
            if (Info == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Info");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (DeliveryChannel == null || DeliveryChannel.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "DeliveryChannel");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // Same shape again, with event code ST; the encoded search term is the entire payload.
            if (SearchTerm == null || SearchTerm.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "SearchTerm");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }

            EventLogger.getInstance().logEvent("ST", Info, DeliveryChannel, VgnURLEncoder.encode(SearchTerm));
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Generate a user defined event
     * 
     * @param Info
     *        associated information
     * @param Event
     *        Event name
     * @param DeliveryChannel
     *        Delivery channel
     * @param Key
     *        Key for user defined event
     * @param Value
     *        Value for user defined event
     */
    public void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String Key, String Value)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("userEvent(ClientInfo Info,String Event,String DeliveryChannel,String Key,String Value)");
            DebugUtil.logParam(log, "userEvent", "Info", Info);
            DebugUtil.logParam(log, "userEvent", "Event", Event);
            DebugUtil.logParam(log, "userEvent", "DeliveryChannel", DeliveryChannel);
            DebugUtil.logParam(log, "userEvent", "Key", Key);
            DebugUtil.logParam(log, "userEvent", "Value", Value);
        }
        try {
            MsgObject mo;
            if (Info == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Info");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // Event is null-checked before its length is compared with 40, so the second test
            // never dereferences null. The limit counts chars of the raw name before encoding: 40
            // chars pass, 41 fail with key 14.
            if (Event == null || Event.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Event");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (Event.length() > 40) {
                mo = ServerLogicEventMsg.getMsgObject("14", "Event");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // DeliveryChannel is checked after Event here, so if both are missing the error names
            // Event.
            if (DeliveryChannel == null || DeliveryChannel.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "DeliveryChannel");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (Key == null || Key.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Key");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (Value == null || Value.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Value");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }

            // The payload is three encoded fields joined by tabs. For Event e, Key k and Value v
            // it is encode(e), tab, encode(k), tab, encode(v).
            StringBuilder sb = new StringBuilder(128);
            sb.append(VgnURLEncoder.encode(Event));
            sb.append('\t');
            sb.append(VgnURLEncoder.encode(Key));
            sb.append('\t');
            sb.append(VgnURLEncoder.encode(Value));
            // Uses the same event code UE as the array overload, which produces this exact layout
            // when given one key and one value.
            EventLogger.getInstance().logEvent("UE", Info, DeliveryChannel, sb.toString());
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Generate a user defined event
     * 
     * @param Info
     *        associated information
     * @param Event
     *        Event name
     * @param DeliveryChannel
     *        Delivery channel
     * @param Keys
     *        Keys for user defined event
     * @param Values
     *        Values for user defined event
     */
    public void userEvent(ClientInfo Info, String Event, String DeliveryChannel, String[] Keys, String[] Values)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("userEvent(ClientInfo Info,String Event,String DeliveryChannel,String[] Keys,String[] Values)");
            DebugUtil.logParam(log, "userEvent", "Info", Info);
            DebugUtil.logParam(log, "userEvent", "Event", Event);
            DebugUtil.logParam(log, "userEvent", "DeliveryChannel", DeliveryChannel);
            DebugUtil.logParam(log, "userEvent", "Keys", Keys);
            DebugUtil.logParam(log, "userEvent", "Values", Values);
        }
        try {
            MsgObject mo;
            if (Info == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Info");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (Event == null || Event.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Event");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (Event.length() > 40) {
                mo = ServerLogicEventMsg.getMsgObject("14", "Event");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (DeliveryChannel == null || DeliveryChannel.length() <= 0) {
                mo = ServerLogicEventMsg.getMsgObject("12", "DeliveryChannel");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // Empty arrays pass; only null is rejected here, and the per-element checks happen in
            // the loop below.
            if (Keys == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Keys");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            if (Values == null) {
                mo = ServerLogicEventMsg.getMsgObject("12", "Values");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }
            // The lengths must match because the loop reads Values at each index of Keys; key 15
            // receives both parameter names.
            if (Keys.length != Values.length) {
                mo = ServerLogicEventMsg.getMsgObject("15", "Keys", "Values");
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
            }

            // The starting capacity is 128 chars per key (Keys.length shifted left by 7), so three
            // keys start at 384. With no keys it starts at 0, and the payload is just the encoded
            // Event.
            StringBuilder sb = new StringBuilder(Keys.length << 7);
            sb.append(VgnURLEncoder.encode(Event));
            for (int i = 0; i < Keys.length; i++) {
                // Elements are checked as they are appended. A bad entry at index 2 throws after
                // indices 0 and 1 were added, the builder is discarded and nothing is logged. The
                // message argument names the element, for example Keys[2].
                if (Keys[i] == null || Keys[i].length() <= 0) {
                    mo = ServerLogicEventMsg.getMsgObject("13", "Keys[" + i + ']');
                    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
                }
                if (Values[i] == null || Values[i].length() <= 0) {
                    mo = ServerLogicEventMsg.getMsgObject("13", "Values[" + i + ']');
                    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
                } else {
                    sb.append('\t');
                    sb.append(VgnURLEncoder.encode(Keys[i]));
                    sb.append('\t');
                    sb.append(VgnURLEncoder.encode(Values[i]));
                }
            }
            // The whole payload goes out in a single logEvent call after the loop; if any element
            // fails, logEvent is never reached.
            EventLogger.getInstance().logEvent("UE", Info, DeliveryChannel, sb.toString());
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Passes through to EventLogger's flush and returns its string unchanged; exceptions are
     * handled as in the event methods.
     */
    public String flush() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("flush()");
        }
        try {
            return EventLogger.getInstance().flush();
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Reports EventLogger's enabled state as it stands at the time of the call.
     */
    public boolean isEnabled() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("isEnabled()");
        }
        // Unlike the other methods there is no catch here, so an unchecked exception from
        // EventLogger reaches the caller as is and the transaction is not marked rollback-only.
        try {
            return EventLogger.getInstance().isEnabled();
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Same wrapping as flush, delegating to EventLogger's rollover and returning its string.
     */
    public String rollover() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("rollover()");
        }
        try {
            return EventLogger.getInstance().rollover();
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    public void manageEventLogger(Boolean loggingEnabled) throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("manageEventLogger(Boolean loggingEnabled)");
            DebugUtil.logParam(log, "manageEventLogger", "loggingEnabled", loggingEnabled);
        }
        try {
            // The returned instance is discarded; the call is made only for what getInstance does
            // with loggingEnabled, which is passed on as given, including null.
            EventLogger.getInstance(loggingEnabled);
        } catch (Exception e) {
            this.enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }



}
