/*
 * Resolves which widget components a container exposes by drawing on three sub-containers:
 * customer extension, system extension and system widgets. Each sub-container is the first child
 * id returned for its type string, and its widgets are the node paths related to it by physical
 * inclusion with type "vmc.widget". Merging keys widgets by the last '/' segment of their config
 * id, so a customer extension widget hides a system extension widget of the same name, and either
 * hides a system widget. When all three yield nothing, widgets held directly by this container are
 * used instead. The nested classes wrap the sub-container nodes and can rebuild their parent
 * container from their own path.
 */
package com.garderen.as.config.component;

import com.garderen.as.client.common.DataType;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class WidgetContainerComponent extends ASBaseComponent {

	private static final ContextLogger LOGGER = LoggingManager
			.getContextLogger(WidgetContainerComponent.class.getName());

	public static String SYSTEM_WC_CONTAINER_TYPE_STR = "vmc.systemwc";
	public static String SYSTEM_WC_CONTAINER_PREFIX = "system";
	public static String SYSTEM_WC_CONTAINER_LABEL = "System Widgets";

	public static String EXT_WC_CONTAINER_TYPE_STR = "vmc.systemextwc";
	public static String EXT_WC_CONTAINER_PREFIX = "systemext";
	public static String EXT_WC_CONTAINER_LABEL = "System Extension Widgets";

	public static String CUST_WC_CONTAINER_TYPE_STR = "vmc.custextwc";
	public static String CUST_WC_CONTAINER_PREFIX = "custext";
	public static String CUST_WC_CONTAINER_LABEL = "Customer Extension Widgets";
	public static final String TYPE_STR = "vmc.wc";

	public WidgetContainerComponent(String configId,
			IConfigSpaceCS configSpace) {
		// The key prefix is the type string plus a dot, while the nested containers pass their
		// type string with no dot.
		super(configId, TYPE_STR, configSpace, TYPE_STR + ".");
	}

	@Override
	public MsgObject getLabelMsgObj() {
		return ConfigComponentMsg.getMsgObject("13");
	}

	/**
	 * Throws a ConfigException on a null type. Otherwise it keeps, in merged order, each widget
	 * whose valid data types contain the given type. The inner break adds a widget at most once,
	 * even if it lists that type several times.
	 */
	public WidgetComponent[] getWidgetComponentsByDataType(
			DataType dataType) throws ConfigException {
		if (dataType == null) {
			MsgObject mo = ConfigComponentMsg.getMsgObject("15", dataType);
			throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
		}
		ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

		WidgetComponent[] wComps = getWidgetComponents();
		for (int i = 0; i < wComps.length; ++i) {
			DataType[] validDataTypes = wComps[i].getValidDataTypes();
			for (int j = 0; j < validDataTypes.length; ++j) {
				if (!(validDataTypes[j].equals(dataType))) {
					continue;
				}
				list.add(wComps[i]);
				break;
			}

		}
		// This fallback runs only when no merged widget matched. It then checks the widgets held
		// directly by this container against the same data type.
		if (list.size() <= 0) {
			String[] widgetCompIds = getPhysicallyIncludedComponentIds("vmc.widget");
			for (int i = 0; i < widgetCompIds.length; ++i) {
				WidgetComponent widgetComp = new WidgetComponent(
						widgetCompIds[i], getIConfigSpace());
				DataType[] validDataTypes = widgetComp.getValidDataTypes();
				for (int j = 0; j < validDataTypes.length; ++j) {
					if (!(validDataTypes[j].equals(dataType))) {
						continue;
					}
					list.add(widgetComp);
					break;
				}

			}

		}

		WidgetComponent[] widgetComps = new WidgetComponent[list
		                                                    .size()];
		widgetComps = list
				.toArray(widgetComps);

		return widgetComps;
	}

	/**
	 * Returns an empty array when there is no system sub-container. If several exist, only the
	 * first id is used.
	 */
	public WidgetComponent[] getSystemWidgetComponents() throws ConfigException {
		ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

		String[] wcSysCompIds = getPhysicallyIncludedComponentIds(SYSTEM_WC_CONTAINER_TYPE_STR);
		if (wcSysCompIds.length > 0) {
			SystemWidgetContainerComponent sysWcComp = new SystemWidgetContainerComponent(
					wcSysCompIds[0], getIConfigSpace());
			String[] widgetSysCompIds = getIConfigSpace()
					.getNodePathsRelatedTo(sysWcComp.getConfigId(),
							"vmc.widget",
							ConfigRelation.PHYSICAL_INCLUSION, true);
			for (int i = 0; i < widgetSysCompIds.length; ++i) {
				WidgetComponent widgetComp = new WidgetComponent(
						widgetSysCompIds[i], getIConfigSpace());
				list.add(widgetComp);
			}
		}

		WidgetComponent[] widgetComps = new WidgetComponent[list.size()];
		widgetComps = list.toArray(widgetComps);

		return widgetComps;
	}

	/**
	 * Works like the system lookup, but for the system extension sub-container. Only the first
	 * matching id is used, and an empty array comes back when there is none.
	 */
	public WidgetComponent[] getSysExtWidgetComponents()
			throws ConfigException {
		ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

		String[] wcExtCompIds = getPhysicallyIncludedComponentIds(EXT_WC_CONTAINER_TYPE_STR);
		if (wcExtCompIds.length > 0) {
			ExtWidgetContainerComponent ExtWcComp = new ExtWidgetContainerComponent(
					wcExtCompIds[0], getIConfigSpace());
			String[] widgetExtCompIds = getIConfigSpace()
					.getNodePathsRelatedTo(ExtWcComp.getConfigId(),
							"vmc.widget",
							ConfigRelation.PHYSICAL_INCLUSION, true);
			for (int i = 0; i < widgetExtCompIds.length; ++i) {
				WidgetComponent widgetComp = new WidgetComponent(
						widgetExtCompIds[i], getIConfigSpace());
				list.add(widgetComp);
			}
		}

		WidgetComponent[] widgetComps = new WidgetComponent[list.size()];
		widgetComps = list.toArray(widgetComps);

		return widgetComps;
	}

	/**
	 * Works like the system lookup, but for the customer extension sub-container. Only the first
	 * matching id is used, and an empty array comes back when there is none.
	 */
	public WidgetComponent[] getCustExtWidgetComponents()
			throws ConfigException {
		ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

		String[] wcCustCompIds = getPhysicallyIncludedComponentIds(CUST_WC_CONTAINER_TYPE_STR);
		if (wcCustCompIds.length > 0) {
			CustWidgetContainerComponent CustWcComp = new CustWidgetContainerComponent(
					wcCustCompIds[0], getIConfigSpace());
			String[] widgetCustCompIds = getIConfigSpace()
					.getNodePathsRelatedTo(CustWcComp.getConfigId(),
							"vmc.widget",
							ConfigRelation.PHYSICAL_INCLUSION, true);
			for (int i = 0; i < widgetCustCompIds.length; ++i) {
				WidgetComponent widgetComp = new WidgetComponent(
						widgetCustCompIds[i], getIConfigSpace());
				list.add(widgetComp);
			}
		}

		WidgetComponent[] widgetComps = new WidgetComponent[list.size()];
		widgetComps = list.toArray(widgetComps);

		return widgetComps;
	}

	/**
	 * Matches id against the text after the last '/' of each widget's config id. A config id with
	 * no '/' gives index -1, so the whole id is compared. Customer extension widgets are searched
	 * first, then system extension widgets, then system widgets, and the first match wins. The
	 * method returns null when no group has a match.
	 */
	public WidgetComponent getWidgetComponent(String id)
			throws ConfigException {
		// find the widget component for the given id
		WidgetComponent[] wCustExtComps = getCustExtWidgetComponents();
		for (int i = 0; i < wCustExtComps.length; i++) {
			String custExtCfgId = wCustExtComps[i].getConfigId();
			int loc = custExtCfgId.lastIndexOf('/');
			String instanceId = custExtCfgId.substring(loc + 1,
					custExtCfgId.length());
			if (instanceId.equals(id))
				return wCustExtComps[i];
		}

		// cannot find in the customext widgets, try sysext widgets instead...
		WidgetComponent[] wSysExtComps = getSysExtWidgetComponents();
		for (int i = 0; i < wSysExtComps.length; i++) {
			String sysExtCfgId = wSysExtComps[i].getConfigId();
			int loc = sysExtCfgId.lastIndexOf('/');
			String instanceId = sysExtCfgId.substring(loc + 1,
					sysExtCfgId.length());
			if (instanceId.equals(id))
				return wSysExtComps[i];
		}

		WidgetComponent[] wSysComps = getSystemWidgetComponents();
		for (int i = 0; i < wSysComps.length; i++) {
			String sysCfgId = wSysComps[i].getConfigId();
			int loc = sysCfgId.lastIndexOf('/');
			String instanceId = sysCfgId.substring(loc + 1, sysCfgId.length());
			if (instanceId.equals(id))
				return wSysComps[i];
		}
		return null;
	}

	/**
	 * Example: customer extension {a/x}, system extension {b/x, b/y} and system {c/y, c/z} give
	 * the order a/x, b/y, c/z. Here b/x is hidden by a/x, and c/y is hidden by b/y.
	 */
	public WidgetComponent[] getWidgetComponents() throws ConfigException {

		ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

		WidgetComponent[] wCustExtComps = getCustExtWidgetComponents();
		for (int i = 0; i < wCustExtComps.length; ++i) {
			list.add(wCustExtComps[i]);
		}

		WidgetComponent[] wSysExtComps = getSysExtWidgetComponents();
		// Each system extension widget is compared only with the customer extension widgets, so
		// two system extension widgets with the same instance name are both kept.
		for (int i = 0; i < wSysExtComps.length; ++i) {

			String sysExtCfgId = wSysExtComps[i].getConfigId();
			int loc = sysExtCfgId.lastIndexOf('/');
			String seInstanceName = sysExtCfgId.substring(loc + 1,
					sysExtCfgId.length());

			// check custExtWidget 1st
			boolean bExists = false;
			for (int j = 0; j < wCustExtComps.length; j++) {
				String cExtCfgId = wCustExtComps[j].getConfigId();
				int cLoc = cExtCfgId.lastIndexOf('/');
				String ceInstanceName = cExtCfgId.substring(cLoc + 1,
						cExtCfgId.length());
				if (ceInstanceName.equals(seInstanceName)) {
					// if finds match, then ignore the sysExt widget (already
					// captured by
					// the custWidget)
					bExists = true;
					break;
				}
			}
			if (!bExists)
				list.add(wSysExtComps[i]);
		}

		// add system widgets not overridden by an extension widget
		WidgetComponent[] wSysComps = getSystemWidgetComponents();
		// listComps is a snapshot of the customer and system extension results taken before any
		// system widget is added. System widgets are therefore checked only against extension
		// widgets, never against each other.
		if (list.size() > 0) {
			WidgetComponent[] listComps = new WidgetComponent[list.size()];
			listComps = list.toArray(listComps);

			for (int i = 0; i < wSysComps.length; ++i) {

				String sysCfgId = wSysComps[i].getConfigId();
				int loc = sysCfgId.lastIndexOf('/');
				String sInstanceName = sysCfgId
						.substring(loc + 1, sysCfgId.length());

				boolean bExists = false;
				if (listComps != null) {
					for (int j = 0; j < listComps.length; j++) {
						String wCfgId = listComps[j].getConfigId();
						int cLoc = wCfgId.lastIndexOf('/');
						String ceInstanceName = wCfgId.substring(cLoc + 1,
								wCfgId.length());
						if (ceInstanceName.equals(sInstanceName)) {
							bExists = true;
							break;
						}
					}
				}
				if (!bExists)
					list.add(wSysComps[i]);
			}
		} else {
			for (int i = 0; i < wSysComps.length; ++i) {
				list.add(wSysComps[i]);
			}
		}

		// fall back to widgets included directly in this container
		if (list.size() == 0) {
			String[] widgetCompIds = getPhysicallyIncludedComponentIds("vmc.widget");
			for (int i = 0; i < widgetCompIds.length; ++i) {
				WidgetComponent widgetComp = new WidgetComponent(
						widgetCompIds[i], getIConfigSpace());
				list.add(widgetComp);
			}
		}

		WidgetComponent widgetComps[] = new WidgetComponent[list.size()];
		widgetComps = list.toArray(widgetComps);
		return widgetComps;
	}

	/**
	 * Wraps the system widget sub-container. Its label message differs from the other two
	 * wrappers.
	 */
	public static class SystemWidgetContainerComponent extends
			ASBaseComponent {
		public SystemWidgetContainerComponent(String configId,
				IConfigSpaceCS cfgSpace) {
			super(configId, SYSTEM_WC_CONTAINER_TYPE_STR,
					cfgSpace, SYSTEM_WC_CONTAINER_TYPE_STR);
		}

		@Override
		public MsgObject getLabelMsgObj() {
			return ConfigComponentMsg.getMsgObject("71");
		}

		@Override
		public String getParentId() {
			// The parent id is the base path of this node's config id, which is the path of the
			// enclosing widget container.
			ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
			String parentConfigId = nodePath.getBasePath();
			return parentConfigId;
		}

		/**
		 * Builds a new container object on each call from the parent id and the same config space.
		 */
		public WidgetContainerComponent getWidgetContainerComponent() {
			return new WidgetContainerComponent(getParentId(),
					getIConfigSpace());
		}

		/**
		 * Lists only widgets held directly by this sub-container, without any merging or override
		 * checks.
		 */
		public WidgetComponent[] getWidgetComponents() throws ConfigException {
			ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

			String[] wcCompIds = getPhysicallyIncludedComponentIds("vmc.widget");

			for (int i = 0; i < wcCompIds.length; ++i) {
				WidgetComponent wcComp = new WidgetComponent(wcCompIds[i],
						getIConfigSpace());
				list.add(wcComp);
			}

			WidgetComponent[] wcComps = new WidgetComponent[list.size()];
			wcComps = list.toArray(wcComps);
			return wcComps;
		}
	}

	/**
	 * Wraps the system extension sub-container and shares the parent lookup and widget listing
	 * logic of the system wrapper.
	 */
	public static class ExtWidgetContainerComponent extends ASBaseComponent {

		public ExtWidgetContainerComponent(String configId,
				IConfigSpaceCS cfgSpace) {
			super(configId, EXT_WC_CONTAINER_TYPE_STR, cfgSpace,
					EXT_WC_CONTAINER_TYPE_STR);
		}

		@Override
		public MsgObject getLabelMsgObj() {
			return ConfigComponentMsg.getMsgObject("72");
		}

		@Override
		public String getParentId() {
			ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
			String parentConfigId = nodePath.getBasePath();
			return parentConfigId;
		}

		public WidgetContainerComponent getWidgetContainerComponent() {
			return new WidgetContainerComponent(getParentId(),
					getIConfigSpace());
		}

		public WidgetComponent[] getWidgetComponents() throws ConfigException {
			ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

			String[] wcCompIds = getPhysicallyIncludedComponentIds("vmc.widget");

			for (int i = 0; i < wcCompIds.length; ++i) {
				WidgetComponent wcComp = new WidgetComponent(wcCompIds[i],
						getIConfigSpace());
				list.add(wcComp);
			}

			WidgetComponent[] wcComps = new WidgetComponent[list.size()];
			wcComps = list.toArray(wcComps);
			return wcComps;
		}
	}

	/**
	 * Wraps the customer extension sub-container. Its parent lookup and widget listing are the
	 * same as in the other two wrappers.
	 */
	public static class CustWidgetContainerComponent extends
			ASBaseComponent {

		public CustWidgetContainerComponent(String configId,
				IConfigSpaceCS cfgSpace) {
			super(configId,
					CUST_WC_CONTAINER_TYPE_STR, cfgSpace,
					CUST_WC_CONTAINER_TYPE_STR);
		}

		@Override
		public MsgObject getLabelMsgObj() {
			return ConfigComponentMsg.getMsgObject("73");
		}

		@Override
		public String getParentId() {
			ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
			String parentConfigId = nodePath.getBasePath();
			return parentConfigId;
		}

		public WidgetContainerComponent getWidgetContainerComponent() {
			return new WidgetContainerComponent(getParentId(),
					getIConfigSpace());
		}

		public WidgetComponent[] getWidgetComponents() throws ConfigException {
			ArrayList<WidgetComponent> list = new ArrayList<WidgetComponent>();

			String[] wcCompIds = getPhysicallyIncludedComponentIds("vmc.widget");

			for (int i = 0; i < wcCompIds.length; ++i) {
				WidgetComponent wcComp = new WidgetComponent(wcCompIds[i],
						getIConfigSpace());
				list.add(wcComp);
			}

			WidgetComponent[] wcComps = new WidgetComponent[list.size()];
			wcComps = list.toArray(wcComps);
			return wcComps;
		}
	}
}
