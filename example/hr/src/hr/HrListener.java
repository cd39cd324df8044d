/*
 * Message-driven bean that takes JMS messages through onMessage.
 */
package hr;

import javax.ejb.MessageDriven;
import javax.jms.Message;
import javax.jms.MessageListener;

@MessageDriven
public class HrListener implements MessageListener {
    public void onMessage(Message message) {
    }
}
