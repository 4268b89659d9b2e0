package com.garderen.as.server.logic.site;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.ejb.ISiteContentTypeOps;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.ObjectId;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.junit.Test;

/**
 * A site's page saved twice (Apply, Apply), as SiteLogic.doCommit saves it: the site is committed, then its content
 * types, whose commit touches the site (SiteContentTypeOpsLogic.fullCommit); a touch with the default parameters
 * commits the site again, and the page goes on from the site as stored, so its next save is not refused as outdated.
 */
public class SiteTouchTest
{
	/** the site as the database holds it; the ops below stand in for its persistence */
	static Site stored;

	/** the site ops: a commit is refused when its copy is older than the stored one, as the persistor refuses it */
	public static class StoredSiteOps extends SiteOpsLogic
	{
		public ManagedObject commit(ManagedObject object) throws AuthorizationException
		{
			if (object.getModCount() < stored.getModCount())
				throw new IllegalStateException("outdated: " + object.getModCount() + " < " + stored.getModCount());
			stored = (Site) FastClone.object(object);
			ObjectOpener.getMap(stored).getMetaData().setModCount(object.getModCount() + 1);
			return FastClone.object(stored);
		}
	}

	/** the content types' ops: after their commit the owning site is touched, as SiteContentTypeOpsLogic.fullCommit does */
	public static class StoredSiteContentTypeOps extends SiteContentTypeOpsLogic
	{
		public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
		{
			Site.findById(((SiteContentType) object).getData().getSiteId()).touch(false);
			return object;
		}
	}

	/** the finders: each answers a copy of the stored site */
	public static class StoredObjectOps extends ManagedObjectOpsLogic
	{
		public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
		{
			return FastClone.object(stored);
		}

		public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms)
		{
			return FastClone.object(stored);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aSitePageSavesAgainAfterItsContentTypesTouchTheSite() throws Exception
	{
		// the management stage's server, as bin/startserver.sh names its process
		System.setProperty("com.garderen.processid", "mgmt.vcm");
		ConfigUtil.initialize(new File("../../001_garderen/src/main/install/config/mgmt.cfg").getPath(), "/mgmt/cds/as");
		Field field = OpsFactory.class.getDeclaredField("localOpsLogicClasses");
		field.setAccessible(true);
		Map<Class, Class> logic = (Map<Class, Class>) field.get(null);
		logic.put(ISiteOps.class, StoredSiteOps.class);
		logic.put(ISiteContentTypeOps.class, StoredSiteContentTypeOps.class);
		logic.put(IManagedObjectOps.class, StoredObjectOps.class);
		try
		{
			Site site = new Site();
			ObjectOpener.getMap(site).getMetaData().setContentManagementId(
				new ManagedObjectVCMRef(ObjectId.generateNew(CMSConstantsBase.Record.TYPE)));
			ObjectOpener.getMap(site).getMetaData().setModCount(1);
			site.getData().setId(AppObjectId.generateNew());
			site.init();
			stored = FastClone.object(site);

			// the page as SiteForm.doInit leaves it for a stored site
			PropertyPage page = new PropertyPage();
			SiteForm general = new SiteForm();
			general.setSiteName("orchardsite");
			page.addSheet(general);
			page.addSheet(new SiteDeploymentForm());
			page.setAttribute(SiteLogic.SITE_OBJ, site);
			SiteContentType contentTypes = new SiteContentType();
			contentTypes.getData().setSiteId(new SiteRef(site));
			page.setAttribute(SiteLogic.SITE_CONTENT_TYPE, contentTypes);
			HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (p, m, a) -> "getLocale".equals(m.getName()) ? Locale.US : null);
			page.setCmd(com.garderen.as.ui.spf.PropertyPage.DO_APPLY.localize(Locale.US));

			new SiteLogic().doCommit(page, new ActionErrors(), request, new PersistorResult());
			// the site's commit and its touch
			assertEquals(3, stored.getModCount());
			new SiteLogic().doCommit(page, new ActionErrors(), request, new PersistorResult());
			assertEquals(5, stored.getModCount());
		}
		finally
		{
			logic.clear();
			System.clearProperty("com.garderen.processid");
			ConfigUtil.reset();
		}
	}
}
