/*
 * Checks the query, change and metadata models of the table service. Criteria and metadata must
 * keep what they are given in the order it was added, and rows and table descriptions must be read
 * from the service's XML. Bad names, infinite keys outside ranges, negative counts and mistyped
 * range bounds must be refused with the expected exception class and message. Two helpers serve
 * the tests: one unmarshals a string into a given type, the other runs a call and demands an exact
 * exception.
 */
package com.aliyun.openservices.ots.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aliyun.openservices.ots.internal.OTSUtil;
import com.aliyun.openservices.ots.internal.model.Table;

import java.io.StringReader;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class ModelTest
{
	/**
	 * Passing the target class to unmarshal binds the root element by declared type, and getValue
	 * unwraps the JAXBElement that call returns.
	 */
	private static <T> T read(String xml, Class<T> type) throws Exception
	{
		return JAXBContext.newInstance(type).createUnmarshaller()
			.unmarshal(new StreamSource(new StringReader(xml)), type).getValue();
	}
	
	/**
	 * fail throws AssertionError, an Error rather than a RuntimeException, so a call that throws
	 * nothing escapes the catch and fails the test. The class must match exactly, so a subclass
	 * does not pass, and a null message matches only an exception that has none.
	 */
	private static void assertRejected(Class<? extends RuntimeException> type, String message, Runnable call)
	{
		try
		{
			call.run();
			fail();
		}
		catch (RuntimeException e)
		{
			assertEquals(type, e.getClass());
			assertEquals(message, e.getMessage());
		}
	}
	
	@Test
	public void describesWhatToRead()
	{
		RangeRowQueryCriteria range = new RangeRowQueryCriteria("orders", "by_date");
		range.addColumnName("total");
		// Names added singly and in bulk share one list in call order; a leading underscore is a
		// valid name.
		range.addColumnNames(new String[] { "_note", "paid" });
		range.addPrimaryKey("uid", PrimaryKeyValue.fromString("u1"));
		// With an infinite begin, the range takes its type from the end bound, here INTEGER.
		range.setRange("oid", PrimaryKeyRange.INF_MIN, PrimaryKeyValue.fromLong(9));
		range.setTop(5);
		range.setIsReverse(true);
		assertEquals("by_date", range.getViewName());
		assertArrayEquals(new Object[] { "total", "_note", "paid" }, range.getColumnNames().toArray());
		assertEquals(PrimaryKeyValue.fromString("u1"), range.getPrimaryKeys().get("uid"));
		assertEquals(PrimaryKeyType.INTEGER, range.getRange().getType());
		assertEquals(5, range.getTop());
		assertTrue(range.getIsReverse());
		
		OffsetRowQueryCriteria offset = new OffsetRowQueryCriteria("orders");
		offset.addPaginKey("uid", PrimaryKeyValue.fromBoolean(true));
		offset.setOffset(20);
		offset.setTop(10);
		assertTrue(offset.getPagingKeys().get("uid").toBoolean());
		assertEquals(20, offset.getOffset());
		assertNull(offset.getViewName());
	}
	
	@Test
	public void describesChangeToRow()
	{
		// RowChange leaves getModifyType open, so the test supplies an anonymous subclass.
		RowChange change = new RowChange()
		{
			public String getModifyType()
			{
				return "PUT";
			}
		};
		change.addPrimaryKey("uid", PrimaryKeyValue.fromString("u1"));
		change.addPrimaryKey("oid", PrimaryKeyValue.fromLong(7));
		// Keys come back in the order they were added, uid before oid.
		assertArrayEquals(new Object[] { "uid", "oid" }, change.getPrimaryKeys().keySet().toArray());
		assertEquals(7, change.getPrimaryKeys().get("oid").toLong());
	}
	
	@Test
	public void describesTableAndViews()
	{
		TableMeta table = new TableMeta("orders");
		table.addPrimaryKey("uid", PrimaryKeyType.STRING);
		table.setPagingKeyLen(1);
		ViewMeta view = new ViewMeta("by_date");
		view.addPrimaryKey("day", PrimaryKeyType.INTEGER);
		view.addAttributeColumn("paid", ColumnType.BOOLEAN);
		table.addView(view);
		assertEquals(PrimaryKeyType.STRING, table.getPrimaryKeys().get("uid"));
		assertEquals(1, table.getPagingKeyLen());
		assertEquals(ColumnType.BOOLEAN, table.getViews().get(0).getAttributeColumns().get("paid"));
	}
	
	@Test
	public void readsRowsFromXML() throws Exception
	{
		// The note column gives its type and encoding in lower case, and the test expects them to
		// be matched regardless of case.
		Table table = read("<Table><Row>"
			+ "<Column><Name>uid</Name><Value type=\"STRING\">u1</Value></Column>"
			+ "<Column><Name>note</Name><Value type=\"string\" encoding=\"base64\">5bey5Y+R6LSn</Value></Column>"
			+ "<Column><Name>oid</Name><Value type=\"INTEGER\" encoding=\"\">7</Value></Column>"
			+ "</Row><NextToken>u2</NextToken></Table>", Table.class);
		Map<String, ColumnValue> columns = table.Rows.get(0).getColumns();
		assertArrayEquals(new Object[] { "uid", "note", "oid" }, columns.keySet().toArray());
		assertEquals("u1", columns.get("uid").getValue());
		assertEquals("已发货", columns.get("note").getValue());
		assertEquals(ColumnType.STRING, columns.get("note").getType());
		assertEquals(ColumnType.INTEGER, columns.get("oid").getType());
		assertEquals("u2", table.NextToken);
	}
	
	@Test
	public void readsTableMetaFromXML() throws Exception
	{
		TableMeta table = read("<TableMeta><TableName>orders</TableName>"
			+ "<PrimaryKey><Name>uid</Name><Type>STRING</Type></PrimaryKey>"
			+ "<PrimaryKey><Name>oid</Name><Type>INTEGER</Type></PrimaryKey>"
			+ "<PagingKeyLen>1</PagingKeyLen>"
			+ "<View><Name>by_date</Name><PrimaryKey><Name>day</Name><Type>INTEGER</Type></PrimaryKey>"
			+ "<Column><Name>paid</Name><Type>BOOLEAN</Type></Column></View></TableMeta>", TableMeta.class);
		assertEquals("orders", table.getTableName());
		// Primary keys keep the order of their PrimaryKey elements.
		assertArrayEquals(new Object[] { "uid", "oid" }, table.getPrimaryKeys().keySet().toArray());
		assertEquals(PrimaryKeyType.INTEGER, table.getPrimaryKeys().get("oid"));
		assertEquals(1, table.getPagingKeyLen());
		ViewMeta view = table.getViews().get(0);
		assertEquals("by_date", view.getViewName());
		assertEquals(PrimaryKeyType.INTEGER, view.getPrimaryKeys().get("day"));
		assertEquals(ColumnType.BOOLEAN, view.getAttributeColumns().get("paid"));
	}
	
	@Test
	public void rangeTakesTypeFromBounds()
	{
		// The type comes from whichever bound is finite; with both bounds infinite, the range
		// reports STRING.
		assertEquals(PrimaryKeyType.INTEGER,
			new PrimaryKeyRange("oid", PrimaryKeyRange.INF_MIN, PrimaryKeyValue.fromLong(5)).getType());
		assertEquals(PrimaryKeyType.BOOLEAN,
			new PrimaryKeyRange("oid", PrimaryKeyValue.fromBoolean(false), PrimaryKeyRange.INF_MAX).getType());
		assertEquals(PrimaryKeyType.STRING,
			new PrimaryKeyRange("oid", PrimaryKeyRange.INF_MIN, PrimaryKeyRange.INF_MAX).getType());
		assertEquals(PartitionKeyType.INTEGER, PartitionKeyValue.fromLong(-42).getType());
	}
	
	@Test
	public void badNamesAreRejected()
	{
		// Each name fails the rule: the empty name has no first character, 1st starts with a
		// digit, and the hyphen is not a letter, digit or underscore.
		for (String name : new String[] { "", "1st", "order-id" })
		{
			assertRejected(IllegalArgumentException.class, null, () -> new RowQueryCriteria(name));
		}
		// A single bad name among good ones is enough for addColumnNames to throw.
		assertRejected(IllegalArgumentException.class, null,
			() -> new RangeRowQueryCriteria("orders").addColumnNames(new String[] { "ok", "not ok" }));
		assertRejected(IllegalArgumentException.class, null, () -> new ViewMeta("v").addAttributeColumn("a b", ColumnType.STRING));
	}
	
	@Test
	public void infiniteKeysAreRejectedOutsideRanges()
	{
		// The expected text comes from OTSUtil's bundle, and the length check keeps an empty entry
		// from making the comparison meaningless.
		String message = OTSUtil.OTS_RESOURCE_MANAGER.getString("InfPKNotAllowed");
		assertTrue(message.length() > 0);
		// An infinite value is refused as a fixed key in range criteria, as a paging key and as a
		// row change key.
		assertRejected(IllegalArgumentException.class, message,
			() -> new RangeRowQueryCriteria("orders").addPrimaryKey("uid", PrimaryKeyRange.INF_MAX));
		assertRejected(IllegalArgumentException.class, message,
			() -> new OffsetRowQueryCriteria("orders").addPaginKey("uid", PrimaryKeyRange.INF_MIN));
		assertRejected(IllegalArgumentException.class, message, () -> new RowChange()
		{
			public String getModifyType()
			{
				return "DELETE";
			}
		}.addPrimaryKey("uid", PrimaryKeyRange.INF_MAX));
	}
	
	@Test
	public void negativeCountsAreRejected()
	{
		String message = OTSUtil.OTS_RESOURCE_MANAGER.getString("ValueLessThanZero");
		assertTrue(message.length() > 0);
		// Negative offset, top and paging key length each throw ArithmeticException with the
		// shared message.
		assertRejected(ArithmeticException.class, message, () -> new OffsetRowQueryCriteria("orders").setOffset(-1));
		assertRejected(ArithmeticException.class, message, () -> new OffsetRowQueryCriteria("orders").setTop(-1));
		assertRejected(ArithmeticException.class, message, () -> new TableMeta("orders").setPagingKeyLen(-1));
		assertRejected(ArithmeticException.class, message, () -> new ViewMeta("v").setPagingKeyLen(-1));
	}
	
	@Test
	public void boundOfWrongTypeIsRejected()
	{
		// The four-argument constructor takes the type explicitly, so a STRING begin against
		// INTEGER is reported on begin.
		assertRejected(IllegalArgumentException.class, "begin的数据类型应与type给定的一致。", () -> new PrimaryKeyRange("oid",
			PrimaryKeyValue.fromString("a"), PrimaryKeyValue.fromLong(5), PrimaryKeyType.INTEGER));
		// setRange gets no explicit type; the test expects the type to follow the begin bound, so
		// it is the STRING end that is reported.
		assertRejected(IllegalArgumentException.class, "end的数据类型应与type给定的一致。",
			() -> new RangeRowQueryCriteria("orders").setRange("oid", PrimaryKeyValue.fromLong(1), PrimaryKeyValue.fromString("z")));
	}
}
