package com.garderen.as.apps.contentscan;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IContentInstanceOps;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.persist.IPersistor;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.ObjectId;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

/**
 * The content scan's update of a row's item in the management stage: its HEAVY touch asks to keep the item's status
 * (setMaintainApprovalStatus), so the commit keeps an unapproved item unapproved unless the scan's approval is on;
 * a commit with the default approves it.
 */
public class ContentScanUpdateStatusTest
{
	/** the status of the item as the persistor was given it */
	static String stored;

	/** the content instances' ops with their persistence stood in: a commit stores the item's status */
	public static class StoredOps extends ManagedObjectOpsLogic
	{
		protected IPersistor getPersistor()
		{
			return (IPersistor) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IPersistor.class },
				(p, m, a) -> {
					if ("exists".equals(m.getName()))
						return Boolean.TRUE;
					if (!"commit".equals(m.getName()))
						throw new UnsupportedOperationException(m.getName());
					stored = ((ManagedObject) a[0]).getStatus();
					return FastClone.object(a[0]);
				});
		}
	}

	private static ContentInstance unapprovedNote() throws Exception
	{
		ContentType ct = new ContentType();
		ct.getData().setName("Note");
		ct.getData().setJavaClassName(ContentInstance.class.getName());
		ContentInstance ci = (ContentInstance) ct.newInstance();
		ObjectOpener.getMap(ci).getMetaData().setContentManagementId(
			new ManagedObjectVCMRef(ObjectId.generateNew(CMSConstantsBase.Record.TYPE)));
		ci.setNew(false);
		ci.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
		return ci;
	}

	private static String update(ContentInstance ci, boolean approval)
	{
		ContentScanTaskHandler handler = new ContentScanTaskHandler();
		handler.init(null, null, approval, null);
		handler.handleTask(new ContentScanTask(ContentScanTaskType.UPDATE, ci, "Note", null, ""));
		return stored;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void anUpdateKeepsTheStatusUnlessItsApprovalIsOn() throws Exception
	{
		// the management server, where the scan's touch runs (bin/startserver.sh names its process so)
		System.setProperty("com.garderen.processid", "mgmt.vcm");
		// its configuration without the listeners after an update, which keep the content engine's object (none runs here)
		File cfg = File.createTempFile("mgmt", ".cfg");
		cfg.deleteOnExit();
		Files.write(cfg.toPath(), new String(Files.readAllBytes(Paths.get("../../001_garderen/src/main/install/config/mgmt.cfg")),
			StandardCharsets.UTF_8).replaceAll("(PostPersistence.Update\"/>\\s*<VAR NAME=\"LISTENERS\" VALUE=\")[^\"]*", "$1")
			.getBytes(StandardCharsets.UTF_8));
		ConfigUtil.initialize(cfg.getPath(), "/mgmt/cds/as");
		Field field = OpsFactory.class.getDeclaredField("localOpsLogicClasses");
		field.setAccessible(true);
		Map<Class, Class> logic = (Map<Class, Class>) field.get(null);
		logic.put(IContentInstanceOps.class, StoredOps.class);
		try
		{
			assertEquals("unapproved", update(unapprovedNote(), false));
			assertEquals("approved", update(unapprovedNote(), true));

			ContentInstance changed = unapprovedNote();
			changed.commit();
			assertEquals("approved", stored);
		}
		finally
		{
			logic.clear();
			System.clearProperty("com.garderen.processid");
			ConfigUtil.reset();
		}
	}
}
