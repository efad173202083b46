/*
 * Runs as a timer task that builds the XML for one message and rejects it when its UTF-8 form
 * exceeds 1296 bytes. It then sends the XML with the PushService obtained for IP, reads the
 * acknowledgement and prints whether it reported success. run catches every exception and prints
 * it, so a failed send ends the task with isSuccess false instead of stopping the timer thread.
 */
package pushMessage;

import java.nio.charset.StandardCharsets;
import java.util.TimerTask;

import org.apache.log4j.Logger;

//消息发送任务

public class MessageSendTask extends TimerTask{
	private String messageXML;
	private Message message;
	private String IP;
	private PushService push;
	static Logger log   =   Logger.getLogger(MessageSendTask.class);
	public MessageSendTask(Message message, String messageXML, String IP){
		this.IP = IP;
		this.push = PushService.getInstance(IP);
		this.message = message;
		this.messageXML = messageXML;
		
	}
	@Override
	public void run() {
		String prefix="===========消息推送=====";
		System.out.println(prefix+"TIMER调度任务已经启动");
		boolean isSuccess=false;
		try {
			String messageXML = MessageUtil.packageMessageToXML(message);
			// The limit counts the XML's UTF-8 bytes, as PushService sends them, not characters.
			if(messageXML.getBytes(StandardCharsets.UTF_8).length > 1296)
				throw new Exception("XML长度超过最大包（1296字节）限制！请联系管理员！");
			push.SendPushPkg(message.getMessageid(), message.getPushmode(), message.getOwnertype(), message.getProvince(), message.getPlatformid(), message.getPassportcondition(), message.getPassportcreate(), message.getStarttime(), messageXML,IP);
			// The acknowledgement is read and checked only after the send returns; an exception
			// from any of these three calls leaves isSuccess false.
			push.GetAckPkg();
			isSuccess=push.IsPushAck();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(prefix+"发行消息到服务器："+IP+"失败!!!异常为："+e);
		}

		if(isSuccess){
			System.out.println(prefix+"IsPushAck()="+isSuccess+";消息服务返回值正确！");
		}else{
			System.out.println(System.getProperty("java.library.path"));
			System.out.println(prefix+"IsPushAck()="+isSuccess+";消息服务返回值异常！");
		}
		System.out.println(prefix+"任务已经结束");
	}
	

}
