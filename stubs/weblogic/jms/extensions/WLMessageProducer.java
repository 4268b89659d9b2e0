// Stand-in for WebLogic's weblogic.jms.extensions.WLMessageProducer: the WebLogic JMS producer
// extension; only the delivery delay that WeblogicSpecifics sets.
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.MessageProducer;

public interface WLMessageProducer extends MessageProducer
{
   /** Delay, in milliseconds after sending, before a message is delivered; 0 delivers at once. */
   void setTimeToDeliver(long timeToDeliver) throws JMSException;
}
