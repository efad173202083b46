/*
 * Stores push messages through a JDBC connection supplied by the caller, which this class never
 * closes. insertInfo inserts one row into message and returns its generated key. That key is then
 * passed with an owner id to insertOwnerInfo to add a row to message_r_owner. Both methods skip
 * the database and return 0 when the connection is null, turn any SQLException into KonkaException
 * with code 1002, and close their statement in finally.
 */
package pushMessage;

import filter.KonkaException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class GetInfoDao {

	private Connection conn = null;
	public GetInfoDao(Connection con) {
		conn = con;
	}

	/**
	 * 向数据库中插入消息，返回消息id
	 */
	public int insertInfo(Message message) throws KonkaException
	{
		PreparedStatement statement = null;
		String sql;
		int result = 0;
		int messageId = 0;

		try
		{
			StringBuffer sb = new StringBuffer("");
			sb.append("INSERT INTO ").append("message")
				.append(" (PUSHMODE,OWNERTYPE,PROVINCE,PLATFORMID,PASSPORTCONDITION,")
				.append("PASSPORTCREATE,NOTIFYTYPE,BUSINESSID,BUSINESSTYPE,TITLE,")
				.append("CONTEXT,SENDER,LINKTYPE,LINKCONTENT,LINKURL,STARTTIME,")
				.append("EXPIRATION_DATE,WEIGHT)")
				.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			if (conn != null)
			{
				sql = sb.toString();
				statement = conn.prepareStatement(sql,
						Statement.RETURN_GENERATED_KEYS);// 返回自动生成的主健

				// setInt takes an int, so each Integer getter is unboxed here; a null field throws
				// NullPointerException, which the SQLException handler does not catch.
				statement.setInt(1, message.getPushmode());
				statement.setInt(2, message.getOwnertype());
				statement.setInt(3, message.getProvince());
				statement.setInt(4, message.getPlatformid());
				statement.setInt(5, message.getPassportcondition());
				statement.setInt(6, message.getPassportcreate());
				statement.setInt(7, message.getNotifytype());
				statement.setInt(8, message.getBusinessid());
				statement.setInt(9, message.getBusinesstype());
				statement.setString(10, message.getTitle());
				statement.setString(11, message.getContext());
				statement.setString(12, message.getSender());
				statement.setInt(13, message.getLinktype());
				statement.setString(14, message.getLinkcontent());
				statement.setString(15, message.getLinkurl());
				statement.setString(16, message.getStarttime());
				statement.setString(17, message.getExpiration_date());
				statement.setInt(18, message.getWeight());
				result = statement.executeUpdate();
				ResultSet keys = statement.getGeneratedKeys();
				// messageId stays 0 when the driver returns no generated key.
				if (keys != null && keys.next())
					messageId = keys.getInt(1); // 获取新插入的记录的自增长主健
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			System.out.println("DB execute failed");
			throw new KonkaException("1002");
		}
		finally
		{
			try
			{
				// Errors on close are ignored so they do not replace the returned value or a
				// KonkaException already being thrown.
				if (statement != null)
					statement.close();
			}
			catch (SQLException e)
			{
			}
		}
		return messageId;
	}
	
	/**
	 * Returns the update count: 1 when the link row is inserted, 0 when there is no connection.
	 */
	public int insertOwnerInfo(int messageid, int ownerid) throws KonkaException{
		PreparedStatement statement = null;
		String sql;
		int result = 0;

		try
		{
			StringBuffer sb = new StringBuffer("");
			sb.append("INSERT INTO ").append("message_r_owner")
				.append(" (MESSAGEID,OWNERID)")
				.append(" VALUES (?,?)");

			if (conn != null)
			{
				sql = sb.toString();
				statement = conn.prepareStatement(sql);

				statement.setInt(1, messageid);
				statement.setInt(2, ownerid);
				result = statement.executeUpdate();
			}
		}
		catch (SQLException e)
		{
			// Unlike insertInfo, no stack trace is printed before the exception is converted.
			System.out.println("DB execute failed");
			throw new KonkaException("1002");
		}
		finally
		{
			try
			{
				if (statement != null)
					statement.close();
			}
			catch (SQLException e)
			{
			}
		}
		return result;

	}

}
