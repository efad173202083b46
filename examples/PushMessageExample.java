import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import pushMessage.GetInfoDao;
import pushMessage.Message;
import pushMessage.MessageSendTask;
import pushMessage.MessageUtil;

/**
 * Plays the calling application: stores a message for its owners, then has a Timer send it.
 * Arguments: the push server's IP, the title, the context and one or more owner ids.
 */
public class PushMessageExample {
	public static void main(String[] args) throws Exception{
		if(args.length < 4){
			System.out.println("usage: PushMessageExample IP title context ownerid [ownerid ...]");
			return;
		}
		String IP = args[0];
		Message message = new Message();
		message.setPushmode(1);
		message.setOwnertype(1);
		message.setProvince(0);
		message.setPlatformid(1);
		message.setPassportcondition(0);
		message.setPassportcreate(0);
		message.setNotifytype(1);
		message.setBusinessid(0);
		message.setBusinesstype(0);
		message.setTitle(args[1]);
		message.setContext(args[2]);
		message.setSender("system");
		message.setLinktype(0);
		message.setLinkcontent("");
		message.setStarttime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		message.setExpiration_date("2099-12-31 23:59:59");
		message.setWeight(1);

		Connection conn = DriverManager.getConnection(
				System.getProperty("db.url", "jdbc:mariadb://localhost:3306/security"),
				System.getProperty("db.user", "security"), System.getProperty("db.password", "security"));
		GetInfoDao dao = new GetInfoDao(conn);
		int messageid = dao.insertInfo(message);
		for(int i = 3; i < args.length; i++){
			dao.insertOwnerInfo(messageid, Integer.parseInt(args[i]));
		}
		conn.close();
		message.setMessageid(messageid);
		System.out.println("messageid=" + messageid);

		final Timer timer = new Timer();
		timer.schedule(new MessageSendTask(message, MessageUtil.packageMessageToXML(message), IP), 0);
		// A Timer runs its tasks one at a time, so this later one ends it after the message is sent.
		timer.schedule(new TimerTask(){
			public void run(){
				timer.cancel();
			}
		}, 100);
	}
}
