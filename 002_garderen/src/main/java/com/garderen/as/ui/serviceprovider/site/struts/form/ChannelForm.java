/*
 * Struts property sheet for creating or editing a channel. doInit resets the path and then
 * branches on whether the page holds a new object. For creation, it takes the parent channel from
 * the last segment of an "spfLP" logical path. For an update, it loads the selected channel and
 * fills in the name, description, activation, order and parent fields, storing the channel in the
 * "VgnChannel" page attribute. In both cases the path becomes the breadcrumb names joined by '>'.
 * doPopulate reads the cascade checkbox, and validateSubmit checks name, description and path,
 * collecting every failure instead of stopping at the first.
 */
package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.channel.struts.form.ServiceProviderChannelFormMsg;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ChannelForm extends BasePropertySheet implements ObjectBasedSheet {

	private String channelName = null;
	private String channelId = null;
	private boolean active = false;
	/**
	 * doPopulate sets this from whether the request carries the parameter at all, since an
	 * unchecked checkbox sends nothing.
	 */
	private boolean cascadeActivationUpdate = false;
	private String parentId = null;
	private String parentName = null;
	private int orderAsSibling = 0;
	private String layoutId = null;
	private String pageName = null;
	private String description = null;
	private String path = null;

	/**
	 * Limits apply to trimmed text: MAX_NAME bounds the channel name in validateName, and
	 * MAX_DESCRIPTION bounds the description in validateDescription.
	 */
	private static final int MAX_NAME = 75;
	private static final int MAX_DESCRIPTION = 255;

	/**
	 * Option values for the active selector; getActiveLabels supplies localized labels in the same
	 * order.
	 */
	private static final String[] TRUE_FALSE_ARRAY = {
		"true",
		"false"
	};

	private static final ContextLogger log = LoggingManager.getContextLogger(ChannelForm.class);

	/**
	 * Joins an optional prefix and the breadcrumb names with '>' and drops the trailing separator.
	 * Example: a path of "" and names {"Home","News"} give "Home>News"; a path of "A" gives
	 * "A>Home>News"; a null path with no names gives "". The capacity of 32 characters per name is
	 * only the buffer's starting size.
	 */
	public static String getExistingPath(String path, String[] breadCrumbNamePath) {
		StringBuffer existingPath = new StringBuffer(breadCrumbNamePath.length << 5);
		if (path != null && path.length() != 0) {
			existingPath.append(path).append('>');
		}

		for (int i = 0; i < breadCrumbNamePath.length; ++i) {
			existingPath.append(breadCrumbNamePath[i]).append('>');
		}

		// Every appended piece ends in '>', so a non-empty buffer always ends with exactly one
		// separator to remove.
		if (existingPath.length() > 0) {
			return existingPath.substring(0, existingPath.length() - 1);
		} else {
			return "";
		}
	}

	private void doCreateAction(HttpServletRequest request, ActionErrors errors)
		throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
		try {

			String parentChannelId = null;
			//
			//search for the spfLp parameter in three places - request attribute, portlet property page
			//and the request parameter.
			//
			String logicalPath = (String) getPropertyPage().getParameter("spfLP");
			if (null == logicalPath) {
				logicalPath = (String) request.getAttribute("spfLP");
			}
			if (null == logicalPath) {
				logicalPath = request.getParameter("spfLP");
			}

			//
			//check if we have an spfLP parameter
			//if we have, use the last channel in the list
			//as the "parent" channel
			//
			if (null != logicalPath) {
				// Empty tokens are skipped, so "/a/b/" yields [a, b] and the parent id "b", while
				// a path of only slashes yields no parent.
				StringTokenizer st = new StringTokenizer(logicalPath, "/", false);
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}

				if (list.size() > 0) {
					parentChannelId = (String) list.get(list.size() - 1);
				}
			}

			if (parentChannelId != null) {
				Channel channelParent = ChannelLogic.findChannelByCMId(parentChannelId);
				// Parent fields and path are set only when both the channel and its data are
				// found; otherwise the path stays as doInit left it, empty, and validatePath later
				// rejects it.
				if (channelParent != null) {
					ChannelData channelParentData = channelParent.getData();
					if (null != channelParentData) {
						parentId = parentChannelId;
						parentName = channelParentData.getName();
						String cStr[] = channelParent.getBreadcrumbNamePath(true);
						path = getExistingPath(path, cStr);
					}
				}
			}
		} catch (ApplicationException ce) {
			// Checked failures are rethrown as unchecked exceptions carrying only the message, so
			// doInit's catch blocks do not see them.
			throw new RuntimeException(ce.getMessage());
		} catch (RemoteException re) {
			// The full stack trace is kept only in the debug log, because the rethrown exception
			// carries just the message.
			if (log.isDebugEnabled()) {
				StringWriter s = new StringWriter();
				re.printStackTrace(new PrintWriter(s));
				log.debug(s.toString());
			}

			throw new RuntimeException(re.getMessage());

		}
	}

	private void doUpdateAction(ActionErrors errors, String updateChannelId, PropertyPage page)
		throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
		try {

			Channel channel = ChannelLogic.findChannelByCMId(updateChannelId);

			ChannelData channelData = null;
			if (channel != null) {
				channelData = channel.getData();

				String cStr[] = channel.getBreadcrumbNamePath(true);
				path = getExistingPath(path, cStr);
				boolean alreadyInitialized = false;

				// A channel equal to the one stored in "VgnChannel" by an earlier init means this
				// sheet was already filled in; the block below is then skipped, so the user's
				// edits to name, description, active and cascade survive a repeated init.
				if (page.getAttribute("VgnChannel") != null && ((Channel) page.getAttribute("VgnChannel")).equals(channel)) {
					alreadyInitialized = true;
				}

				if (!alreadyInitialized) {
					// Fills only blanks, so a name already bound from the request is kept;
					// description follows the same rule.
					if (null == channelName) {
						channelName = channelData.getName();
					}
					if (null == description) {
						description = channelData.getDescription();
					}

					active = channelData.getActive();
					// Cascade starts from the configured default rather than from any value stored
					// on the channel.
					cascadeActivationUpdate = getCascadeChannelActivationChanges(); // defaults to true
					page.setAttribute("VgnChannel", channel);
				}

				// Order, id and parent are refreshed on every init, unlike the editable fields
				// above.
				orderAsSibling = channelData.getOrderAsSibling();
				channelId = channel.getContentManagementId().getId();
				ChannelRef parentRef = channelData.getParentChannelRef();
				if (parentRef != null) {
					Channel parentObj = parentRef.getChannel();
					ChannelData parentData = parentObj.getData();
					// Here the parent id comes from the parent's data id, whereas the create path
					// uses the logical-path segment directly.
					parentId = parentData.getId().toString();
					parentName = parentData.getName();
				}
			}
		} catch (ApplicationException ce) {
			throw new RuntimeException(ce.getMessage());
		} catch (RemoteException re) {

			if (log.isDebugEnabled()) {
				StringWriter s = new StringWriter();
				re.printStackTrace(new PrintWriter(s));
				log.debug(s.toString());
			}

			throw new RuntimeException(re.getMessage());

		}

	}

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {

		super.doInit(mapping, page, request, errors);

		try {
			// Reset before either branch so the breadcrumb is not appended to a path left over
			// from an earlier init.
			path = "";
			if (page.isNewObject()) {
				MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject("4");
				page.setObjectName(tmp.localize(request.getLocale()));
				doCreateAction(request, errors);
			} else {
				String tmpId = null;
				// A multi-selection takes precedence over the single id, and only its first entry
				// is edited.
				String selectedIds[] = (String[]) (String[]) page.getAttribute("consolePropertyObjectIds");
				String selectedId = (String) page.getAttribute("consolePropertyObjectId");

				if (null != selectedIds && selectedIds.length > 0) {
					tmpId = selectedIds[0];
				} else if (null != selectedId) {
					tmpId = selectedId;
				}
				doUpdateAction(errors, tmpId, page);

			}
		} catch (ApplicationException ce) {
			// These exceptions become page errors keyed by the exception class name instead of
			// propagating to the caller.
			errors.add(ApplicationException.class.getName(), new VgnActionError(ce));
		} catch (ValidationException ve) {
			errors.add(ValidationException.class.getName(), new VgnActionError(ve));
		} catch (AuthorizationException ae) {
			errors.add(AuthorizationException.class.getName(), new VgnActionError(ae));
		}

	}

	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
		super.doPopulate(page, request, errors);
		// An absent parameter means the checkbox was unchecked, so this always overwrites the
		// value from doUpdateAction.
		setCascadeActivationUpdate(request.getParameter("cascadeActivationUpdate") != null);
	}

	public String getChannelName() {
		return this.channelName;
	}

	public void setChannelName(String aName) {
		this.channelName = aName;
	}

	protected void validateName(
		ActionMapping mapping,
		HttpServletRequest request,
		ActionErrors errors) {

		String trimmedChannelName = null;
		if (this.channelName != null) {
			trimmedChannelName = this.channelName.trim();
		}

		// Length is measured after trimming, so "   " fails as empty and a 76-character name fails
		// as too long; both cases raise the same message.
		if (this.channelName == null || trimmedChannelName.length() < 1 || trimmedChannelName.length() > MAX_NAME) {

			MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject("1");
			errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
			if (log.isInfoEnabled())
				log.debug("Channel Name failed validation with error: " + tmp.localize());
		}

		// Without a name the remaining checks cannot run, so a null name reports only the single
		// error above.
		if (this.channelName == null) {
			return;
		}

		// Each rule adds its own error, so one name can collect several, for example both slash
		// and whitespace errors.
		if (this.channelName.indexOf('/') != -1 || this.channelName.indexOf('\\') != -1) {
			MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject("5");
			errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
			if (log.isInfoEnabled())
				log.debug("Channel Name failed validation with error: " + tmp.localize());
		}

		// Differing lengths mean leading or trailing whitespace; for example, " News" is 5
		// characters against 4 trimmed.
		if (this.channelName.length() != trimmedChannelName.length()) {
			MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject("6");
			errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
			if (log.isInfoEnabled())
				log.debug("Channel Name failed validation with error: " + tmp.localize());
		}
	}

	public String getChannelId() {
		return this.channelId;
	}

	public void setChannelId(String id) {
		this.channelId = id;
	}

	public String getParentId() {
		return this.parentId;
	}

	public void setParentId(String id) {
		this.parentId = id;
	}

	public String getPageName() {
		return this.pageName;
	}

	public void setPageName(String aname) {
		this.pageName = aname;
	}

	public String getParentName() {
		return this.parentName;
	}

	public void setParentName(String pname) {
		this.parentName = pname;
	}

	public String getLayoutId() {
		return this.layoutId;
	}

	public void setLayoutId(String id) {
		this.layoutId = id;
	}

	public int getOrderAsSibling() {
		return this.orderAsSibling;
	}

	public void setOrderAsSibling(int order) {
		this.orderAsSibling = order;
	}

	public boolean getActive() {
		return this.active;
	}

	public void setActive(boolean activeflag) {
		this.active = activeflag;
	}

	public String[] getActiveValues() {
		return TRUE_FALSE_ARRAY;
	}

	/**
	 * Labels follow the order of TRUE_FALSE_ARRAY and are localized for the sheet's locale on each
	 * call.
	 */
	public String[] getActiveLabels() {
		return new String[] {
			ServiceProviderSiteMsg.getMsgObject("79").localize(getLocale()),
			ServiceProviderSiteMsg.getMsgObject("80").localize(getLocale())
		};
	}

	public boolean getCascadeActivationUpdate() {
		return this.cascadeActivationUpdate;
	}

	public void setCascadeActivationUpdate(boolean cascadeActivationflag) {
		this.cascadeActivationUpdate = cascadeActivationflag;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}

	protected void validateDescription(
		ActionMapping mapping,
		HttpServletRequest request,
		ActionErrors errors) {

		// A null description is accepted; only a trimmed length over 255 fails.
		if (this.description != null && this.description.trim().length() > MAX_DESCRIPTION) {

			MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject("3");
			errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
			if (log.isInfoEnabled())
				log.debug("Channel description failed validation with error: " + tmp.localize());
		}
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String apath) {
		this.path = apath;
	}

	protected void validatePath(
		ActionMapping mapping,
		HttpServletRequest request,
		ActionErrors errors) {

		// A null or blank path fails, which is the state doInit leaves when no channel or parent
		// was resolved.
		if (this.path == null || this.path.trim().length() < 1) {
			MsgObject tmp = ServiceProviderChannelFormMsg.getMsgObject("2");
			errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
			if (log.isInfoEnabled())
				log.debug("Channel path failed validation with error: " + tmp.localize());
		}
	}

	public Capability[] getRequiredCapabilities() {
		return CapabilityLogic.buildObjectCapabilities(3, _page.isNewObject());
	}

	public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {

		// Every validator appends to this one object, so all failures come back together in a
		// single submit.
		ActionErrors errors = new ActionErrors();

		validateName(mapping, request, errors);
		validateDescription(mapping, request, errors);
		validatePath(mapping, request, errors);

		return errors;
	}

	public Object getObject() throws ApplicationException, ValidationException, AuthorizationException {

		return Channel.newInstance();
	}

	public boolean getCascadeChannelActivationChanges() {
		try {
			return ConfigUtil.getASComponent().getCascadeChannelActivationChanges();
		} catch (ConfigException ex) {
			// In the unlikely event of a config exception, default to true
			return true;
		}
	}

}
