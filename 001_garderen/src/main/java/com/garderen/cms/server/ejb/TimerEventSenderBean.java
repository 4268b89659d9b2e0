package com.garderen.cms.server.ejb;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ITimerEventSender;
import com.garderen.cms.client.ejb.ITimerEventSenderLocal;
import com.garderen.cms.client.ejb.ITimerEventSenderRemote;
import com.garderen.cms.server.timer.ITimerManager;
import com.garderen.resourceinfo.IResourceFactory;
import com.garderen.resourceinfo.VgnCommonResources;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Session;

/**
 * Sends the map messages of the scheduled-operation timers (TimerManager): the caller passes the
 * JNDI name of the destination, the message type, the names and values of the map entries and the
 * timer's iteration, which travels under ITimerManager.ITERNUM. A queue message goes through the
 * transactional (XA) queue connection factory, so it is sent when the transaction commits; a topic
 * message goes through the non-transactional topic connection factory and is sent at once.
 */
@Stateless(name = ITimerEventSender.MAPPED_NAME, description = "The TimerEventSender bean")
@Remote({ITimerEventSenderRemote.class})
@Local({ITimerEventSenderLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class TimerEventSenderBean implements ITimerEventSender, ITimerEventSenderLocal, ITimerEventSenderRemote
{
	public void sendMapMessage(String destination, String msgType, String[] keys, Object[] values, int iteration)
		throws CMSException
	{
		send(VgnCommonResources.getXAQueueConnectionFactory().getJNDIName(), destination, msgType, keys, values,
			iteration);
	}

	public void publishMapMessage(String destination, String msgType, String[] keys, Object[] values, int iteration)
		throws CMSException
	{
		send(VgnCommonResources.getNonXATopicConnectionFactory().getJNDIName(), destination, msgType, keys, values,
			iteration);
	}

	private void send(String factoryName, String destination, String msgType, String[] keys, Object[] values,
		int iteration) throws CMSException
	{
		Connection connection = null;
		try
		{
			IResourceFactory resources = ConfigUtil.getResourceFactory();
			ConnectionFactory factory = (ConnectionFactory) resources.lookup(factoryName);
			Destination dest = (Destination) resources.lookup(destination);
			connection = factory.createConnection();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MapMessage message = session.createMapMessage();
			message.setJMSType(msgType);
			for (int i = 0; keys != null && i < keys.length; i++)
			{
				// the receivers (MDBMessage.retrieveValues, SchedOpsImpl, ScanFilesImpl, SchedOpsBm) drop the
				// first character of each text value, so a text value goes with one leading character
				message.setObject(keys[i], values[i] instanceof String ? "S" + values[i] : values[i]);
			}
			message.setInt(ITimerManager.ITERNUM, iteration);
			MessageProducer producer = session.createProducer(dest);
			producer.setDeliveryMode(DeliveryMode.PERSISTENT);
			producer.send(message);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
		finally
		{
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}
	}
}
