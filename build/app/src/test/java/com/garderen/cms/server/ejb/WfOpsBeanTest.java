package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertNull;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.server.dao.WfDefaultBase;
import com.garderen.cms.server.env.Environ;

import java.sql.Connection;

import org.junit.Test;

/**
 * Workflow: a definition with neither its own nor a global escalation handler gets a handler
 * bundle whose ids are null, not an error.
 */
public class WfOpsBeanTest
{
	@Test
	public void escalationHandlerOfADefinitionWithoutOneHasNoIds() throws Exception
	{
		try (Connection conn = BeanDb.connect("p12b_workflow"))
		{
			BeanDb.dropTable(conn, WfDefaultBase.getTableName(null));
			WfDefaultBase.install(new Environ(conn));

			// the connection stands in for the container's data source; the call releases it when it returns
			WfOpsBean bean = new WfOpsBean()
			{
				@Override
				protected Environ newEnviron()
				{
					return BeanDb.environ(conn);
				}
			};
			WfDefaultDefinitionBundle handler = bean.getEscalationHandler(ObjectId.generateNew());
			assertNull(handler.getDefaultId());
			assertNull(handler.getDefaultAssocId());
		}
	}
}
