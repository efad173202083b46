package pushMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the push server. A push packet is sent over TCP to the server's IP, on the port of the
 * system property push.port; its body holds messageid, pushmode, ownertype, province, platformid,
 * passportcondition, passportcreate and the byte length of starttime as ints, then starttime and
 * the XML, both in UTF-8. The server answers with an ack whose payload is CRC, type and error code.
 */
public class PushService {
	public static final int PKG_FLAG = 0x4B50;
	public static final int PUSH_TYPE = 1;
	public static final int ACK_TYPE = 2;
	public static final int DEFAULT_PORT = 9900;

	private static Map<String, PushService> instances = new HashMap<String, PushService>();
	private Socket socket;
	private AckPacket ack;

	public static synchronized PushService getInstance(String IP){
		return instances.computeIfAbsent(IP, key -> new PushService());
	}

	public void SendPushPkg(int messageid, int pushmode, int ownertype, int province, int platformid, int passportcondition, int passportcreate, String starttime, String messageXML, String IP) throws IOException{
		byte[] time = starttime.getBytes(StandardCharsets.UTF_8);
		byte[] xml = messageXML.getBytes(StandardCharsets.UTF_8);
		int[] fields = {messageid, pushmode, ownertype, province, platformid, passportcondition, passportcreate, time.length};
		byte[] body = new byte[fields.length*4 + time.length + xml.length];
		for(int i = 0; i < fields.length; i++){
			BasePacket.IntToByte(fields[i], body, i*4);
		}
		System.arraycopy(time, 0, body, fields.length*4, time.length);
		System.arraycopy(xml, 0, body, fields.length*4 + time.length, xml.length);

		BasePacket pkg = new BasePacket();
		pkg.SetPkgHead(PKG_FLAG, 8 + body.length);
		pkg.SetPkgPayLoadType(PUSH_TYPE);
		pkg.SetPkgPayLoad(body);
		pkg.SetPayLoadData(pkg.GetPayLoadData());

		ack = null;
		socket = new Socket(IP, Integer.getInteger("push.port", DEFAULT_PORT));
		OutputStream out = socket.getOutputStream();
		out.write(pkg.data);
		out.flush();
	}

	public void GetAckPkg() throws IOException{
		try{
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] word = new byte[4];
			in.readFully(word);	// flag
			in.readFully(word);	// payload length
			byte[] payload = new byte[BasePacket.ByteToInt(word)];
			in.readFully(payload);
			ack = new AckPacket();
			ack.ParsePayLoad(payload);
		}finally{
			socket.close();
		}
	}

	public boolean IsPushAck(){
		return ack != null && ack.GetPKGType() == ACK_TYPE && ack.GetErrorCode() == 0;
	}
}
