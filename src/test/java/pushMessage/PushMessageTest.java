/*
 * Exercises the push path: XML packaging of a message, storing it with its owners in the database,
 * sending it to a push server on a local port and judging the ack, and the byte layout of a
 * packet. NewMessage gives each field a distinct value so that a field written in the wrong place
 * shows. The database tests need a server at the db.url property, and the push tests find their
 * server through the global push.port property, which each one resets.
 */
package pushMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import filter.KonkaException;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

import pushserver.PushServer;

public class PushMessageTest {

	static Message NewMessage() {
		Message message = new Message();
		message.setMessageid(42);
		message.setPushmode(1);
		message.setOwnertype(2);
		message.setProvince(3);
		message.setPlatformid(4);
		message.setPassportcondition(5);
		message.setPassportcreate(6);
		message.setNotifytype(7);
		message.setBusinessid(8);
		message.setBusinesstype(9);
		message.setTitle("Title & <more>");
		message.setContext("Context");
		message.setSender("system");
		message.setLinktype(0);
		message.setLinkcontent("");
		message.setStarttime("2026-01-02 03:04:05");
		message.setExpiration_date("2026-02-03 04:05:06");
		message.setWeight(10);
		return message;
	}

	static Connection Connect() throws Exception {
		return DriverManager.getConnection(
				System.getProperty("db.url", "jdbc:mariadb://localhost:3306/security"),
				System.getProperty("db.user", "security"), System.getProperty("db.password", "security"));
	}

	/**
	 * PushService reads push.port on every send, so this sends the next packet to the socket's
	 * ephemeral port.
	 */
	static void UsePort(ServerSocket server) {
		System.setProperty("push.port", Integer.toString(server.getLocalPort()));
	}

	@Test
	public void packagesMessageAsXML() throws Exception {
		String xml = MessageUtil.packageMessageToXML(NewMessage());
		// The title's & and < are kept raw inside CDATA rather than escaped.
		assertTrue(xml.contains("<title><![CDATA[Title & <more>]]></title>"));
		Element record = DocumentHelper.parseText(xml).getRootElement().element("record");
		assertEquals("42", record.elementText("messageid"));
		assertEquals("7", record.elementText("notifytype"));
		assertEquals("2026-01-02 03:04:05", record.elementText("starttime"));
		// An empty linkcontent still yields an empty CDATA section under linkurl.
		assertEquals("<linkurl><![CDATA[]]></linkurl>", record.element("linkurl").asXML());
	}

	@Test
	public void storesMessageWithOwners() throws Exception {
		try (Connection conn = Connect()) {
			GetInfoDao dao = new GetInfoDao(conn);
			// insertInfo returns the generated id, and each insertOwnerInfo returns one affected
			// row.
			int messageid = dao.insertInfo(NewMessage());
			assertTrue(messageid > 0);
			assertEquals(1, dao.insertOwnerInfo(messageid, 101));
			assertEquals(1, dao.insertOwnerInfo(messageid, 102));

			PreparedStatement statement = conn.prepareStatement(
					"SELECT m.TITLE, o.OWNERID FROM message m JOIN message_r_owner o ON o.MESSAGEID = m.MESSAGEID"
					+ " WHERE m.MESSAGEID = ? ORDER BY o.OWNERID");
			statement.setInt(1, messageid);
			ResultSet rs = statement.executeQuery();
			assertTrue(rs.next());
			assertEquals("Title & <more>", rs.getString(1));
			assertEquals(101, rs.getInt(2));
			assertTrue(rs.next());
			assertEquals(102, rs.getInt(2));
			assertFalse(rs.next());
		}
	}

	@Test
	public void failedInsertGivesCode1002() throws Exception {
		Message message = NewMessage();
		// A start time the database can't take makes the insert fail with code 1002; the
		// AssertionError from fail is not caught by the KonkaException handler.
		message.setStarttime("not a date");
		try (Connection conn = Connect()) {
			new GetInfoDao(conn).insertInfo(message);
			fail();
		} catch (KonkaException e) {
			assertEquals("1002", e.getMessage());
		}
	}

	@Test
	public void sendsMessageToPushServer() throws Exception {
		ServerSocket server = new ServerSocket(0);
		UsePort(server);
		// serve blocks in accept until the socket is closed in finally, and the IOException from
		// that ends the thread.
		new Thread(() -> {
			try {
				PushServer.serve(server);
			} catch (IOException closed) {
			}
		}).start();
		try {
			Message message = NewMessage();
			new MessageSendTask(message, null, "127.0.0.1").run();
			// getInstance caches one PushService per IP string, so this sees the ack only if the
			// task used the same string.
			assertTrue(PushService.getInstance("127.0.0.1").IsPushAck());
		} finally {
			server.close();
		}
	}

	@Test
	public void refusedAckIsNotAccepted() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			UsePort(server);
			new Thread(() -> {
				try (Socket client = server.accept()) {
					client.getInputStream().read(new byte[4096]);
					// Ack(2) carries error code 2, so IsPushAck must be false even though the
					// packet type is right.
					client.getOutputStream().write(PushServer.Ack(2).data);
				} catch (IOException e) {
				}
			}).start();
			PushService push = PushService.getInstance("localhost");
			push.SendPushPkg(1, 1, 1, 1, 1, 1, 1, "2026-01-02 03:04:05", "<result/>", "localhost");
			push.GetAckPkg();
			assertFalse(push.IsPushAck());
		}
	}

	@Test(timeout = 5000)
	public void oversizedXMLIsNotSent() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			UsePort(server);
			server.setSoTimeout(500);
			Message message = NewMessage();
			char[] context = new char[200];
			// Each of the 200 characters takes 3 bytes in UTF-8; the test expects the task not to
			// connect, so accept timing out after 500 ms is the passing path.
			Arrays.fill(context, '货');
			message.setContext(new String(context));
			new MessageSendTask(message, null, "127.0.0.1").run();
			try {
				server.accept().close();
				fail("oversized message was sent");
			} catch (SocketTimeoutException expected) {
			}
		}
	}

	@Test
	public void packetKeepsHeadTypeBodyAndCRC() {
		byte[] body = {5, 0, 0, 0, 9};
		BasePacket packet = new BasePacket();
		packet.SetPkgHead(PushService.PKG_FLAG, 8 + body.length);
		packet.SetPkgPayLoadType(PushService.PUSH_TYPE);
		packet.SetPkgPayLoad(body);
		packet.SetPayLoadData(packet.GetPayLoadData());
		// SizeOf is 8 header bytes plus the 13 in the head's length: CRC, type and the 5-byte
		// body.
		assertEquals(21, packet.SizeOf());
		assertEquals(PushService.PKG_FLAG, BasePacket.ByteToInt(packet.data));
		assertEquals(13, BasePacket.ByteToInt(Arrays.copyOfRange(packet.data, 4, 8)));
		assertArrayEquals(body, Arrays.copyOfRange(packet.data, 16, 21));
		byte[] payload = Arrays.copyOfRange(packet.data, 8, 21);
		byte[] summed = payload.clone();
		// The CRC covers the payload with its own 4-byte field zeroed.
		Arrays.fill(summed, 0, 4, (byte) 0);
		assertEquals(packet.CRCCheck(summed), BasePacket.ByteToInt(payload));

		AckPacket ack = new AckPacket();
		// Read as an ack, the body's first four bytes 5,0,0,0 sit where the error code goes and
		// give 5, so ByteToInt reads the least significant byte first.
		ack.ParsePayLoad(payload);
		assertEquals(PushService.PUSH_TYPE, ack.GetPKGType());
		assertEquals(5, ack.GetErrorCode());
	}
}
