// Stands in for the push server, which is outside code and can't be had here. It answers each push
// packet with an ack whose error code is 0 when the packet holds, 1 for a wrong flag, 2 for a wrong
// CRC, 3 for a wrong type and 4 for a payload too short to decode.
package pushserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import pushMessage.BasePacket;
import pushMessage.PushService;

public class PushServer {
	public static void main(String[] args) throws IOException{
		int port = Integer.getInteger("push.port", PushService.DEFAULT_PORT);
		System.out.println("push server stand-in listening on port " + port);
		serve(new ServerSocket(port));
	}

	/**
	 * Answers one packet a connection until the server socket is closed.
	 */
	public static void serve(ServerSocket server) throws IOException{
		while(true){
			Socket client = server.accept();
			try{
				DataInputStream in = new DataInputStream(client.getInputStream());
				byte[] word = new byte[4];
				in.readFully(word);
				int error = 1;
				if(BasePacket.ByteToInt(word) == PushService.PKG_FLAG){
					in.readFully(word);
					byte[] payload = new byte[BasePacket.ByteToInt(word)];
					in.readFully(payload);
					error = Check(payload);
				}
				client.getOutputStream().write(Ack(error).data);
				System.out.println("answered with error code " + error);
			}catch(IOException e){
				System.out.println("connection failed: " + e);
			}finally{
				client.close();
			}
		}
	}

	public static BasePacket Ack(int error){
		BasePacket ack = new BasePacket();
		ack.SetPkgHead(PushService.PKG_FLAG, 12);
		ack.SetPkgPayLoadType(PushService.ACK_TYPE);
		byte[] code = new byte[4];
		BasePacket.IntToByte(error, code, 0);
		ack.SetPkgPayLoad(code);
		ack.SetPayLoadData(ack.GetPayLoadData());
		return ack;
	}

	private static int Check(byte[] payload){
		try{
			byte[] summed = payload.clone();
			Arrays.fill(summed, 0, 4, (byte)0);
			if(new BasePacket().CRCCheck(summed) != IntAt(payload, 0))
				return 2;
			if(IntAt(payload, 4) != PushService.PUSH_TYPE)
				return 3;
			int timeLen = IntAt(payload, 36);
			String starttime = new String(payload, 40, timeLen, StandardCharsets.UTF_8);
			String xml = new String(payload, 40 + timeLen, payload.length - 40 - timeLen, StandardCharsets.UTF_8);
			System.out.println("messageid=" + IntAt(payload, 8) + " starttime=" + starttime);
			System.out.println(xml);
			return 0;
		}catch(RuntimeException e){
			return 4;
		}
	}

	private static int IntAt(byte[] b, int pos){
		return BasePacket.ByteToInt(Arrays.copyOfRange(b, pos, pos + 4));
	}
}
