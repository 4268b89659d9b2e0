package com.garderen.as.server.logic.site;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.Context;

import org.junit.Test;

/**
 * The touch a site's content types give their site after their commit (SiteContentTypeOpsLogic.fullCommit): on the
 * management stage it synchronizes the site's content-management object and commits nothing, so the site's stored
 * modCount stays that of the copy its page holds, and the page's next Apply or OK is not refused as outdated.
 */
public class SiteTouchTest
{
	@Test
	public void aSitesTouchSynchronizesItAndCommitsNothing() throws Exception
	{
		// the content engine's bean stands in for the server's: it keeps the ids it is asked to synchronize
		final List<ObjectId> synchronizedIds = new ArrayList<ObjectId>();
		final Object bean = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ICMSOpsRemote.class },
			(proxy, method, args) -> {
				if (method.getName().equals("getVersionInfo"))
					return VersionInfo.getInstance();
				if (!method.getName().equals("synchronize"))
					throw new IllegalStateException(method.getName());
				synchronizedIds.add((ObjectId) args[0]);
				return null;
			});
		Context context = (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class },
			(proxy, method, args) -> ICMSOpsRemote.JNDI.equals(args[0]) ? bean : null);
		// the management stage's server, as bin/startserver.sh names its process
		System.setProperty("com.garderen.processid", "mgmt.vcm");
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
		try
		{
			ConfigUtil.setCMS(new CMS(context));
			Site site = new Site();
			ObjectId id = ObjectId.generateNew(CMSConstantsBase.Record.TYPE);
			ObjectOpener.getMap(site).getMetaData().setContentManagementId(new ManagedObjectVCMRef(id));
			site.getData().setId(AppObjectId.generateNew());
			site.init();

			// as SiteContentTypeOpsLogic.fullCommit touches it, through the javabean and the site's ops
			site.touch(false);
			assertEquals(Collections.singletonList(id), synchronizedIds);
		}
		finally
		{
			System.clearProperty("com.garderen.processid");
			ConfigUtil.reset();
		}
	}
}
