/*
 * Shows the table model used both ways: a range query and a table description are built with the
 * model's setters and printed, then a page of rows and a table description are unmarshalled from
 * XML like the service's answers and printed. The description in TABLE_META_XML matches the one
 * built in code, so the built and read lines should agree. print walks a TableMeta and its views
 * for both.
 */
import java.io.StringReader;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import com.aliyun.openservices.ots.internal.model.Table;
import com.aliyun.openservices.ots.model.ColumnType;
import com.aliyun.openservices.ots.model.ColumnValue;
import com.aliyun.openservices.ots.model.PrimaryKeyRange;
import com.aliyun.openservices.ots.model.PrimaryKeyType;
import com.aliyun.openservices.ots.model.PrimaryKeyValue;
import com.aliyun.openservices.ots.model.RangeRowQueryCriteria;
import com.aliyun.openservices.ots.model.Row;
import com.aliyun.openservices.ots.model.TableMeta;
import com.aliyun.openservices.ots.model.ViewMeta;

/**
 * Builds a range query and a table description in code, then reads a page of rows and a table
 * description from the service's XML answers.
 */
public class TableModelExample
{
	/**
	 * One row of three columns, the last one Base64-encoded, followed by the token for the next
	 * page.
	 */
	static final String TABLE_XML =
		"<Table><Row>"
		+ "<Column><Name>uid</Name><Value type=\"STRING\">u1</Value></Column>"
		+ "<Column><Name>oid</Name><Value type=\"INTEGER\">7</Value></Column>"
		+ "<Column><Name>note</Name><Value type=\"STRING\" encoding=\"Base64\">c2hpcHBlZA==</Value></Column>"
		+ "</Row><NextToken>u2</NextToken></Table>";
	
	/**
	 * Two primary keys, a paging key length of 1, and one view with its own key, a boolean column
	 * and a paging key length of 0.
	 */
	static final String TABLE_META_XML =
		"<TableMeta><TableName>orders</TableName>"
		+ "<PrimaryKey><Name>uid</Name><Type>STRING</Type></PrimaryKey>"
		+ "<PrimaryKey><Name>oid</Name><Type>INTEGER</Type></PrimaryKey>"
		+ "<PagingKeyLen>1</PagingKeyLen>"
		+ "<View><Name>by_note</Name>"
		+ "<PrimaryKey><Name>note</Name><Type>STRING</Type></PrimaryKey>"
		+ "<Column><Name>paid</Name><Type>BOOLEAN</Type></Column>"
		+ "<PagingKeyLen>0</PagingKeyLen></View></TableMeta>";
	
	public static void main(String[] args) throws Exception
	{
		RangeRowQueryCriteria criteria = new RangeRowQueryCriteria("orders");
		criteria.addPrimaryKey("uid", PrimaryKeyValue.fromString("u1"));
		// INF_MIN to INF_MAX leaves oid unbounded, so every oid under the fixed uid falls in the
		// range.
		criteria.setRange("oid", PrimaryKeyRange.INF_MIN, PrimaryKeyRange.INF_MAX);
		criteria.addColumnNames(new String[] { "oid", "note" });
		// Caps the result at 10 rows.
		criteria.setTop(10);
		System.out.println("query " + criteria.getTableName() + " keys " + criteria.getPrimaryKeys()
			+ " range " + criteria.getRange().getPrimaryKeyName() + " " + criteria.getRange().getBegin()
			+ ".." + criteria.getRange().getEnd() + " columns " + criteria.getColumnNames() + " top " + criteria.getTop());
		
		TableMeta built = new TableMeta("orders");
		built.addPrimaryKey("uid", PrimaryKeyType.STRING);
		built.addPrimaryKey("oid", PrimaryKeyType.INTEGER);
		built.setPagingKeyLen(1);
		ViewMeta view = new ViewMeta("by_note");
		view.addPrimaryKey("note", PrimaryKeyType.STRING);
		view.addAttributeColumn("paid", ColumnType.BOOLEAN);
		built.addView(view);
		print("built", built);
		
		// One context knows both root types, so it serves both unmarshal calls below.
		JAXBContext context = JAXBContext.newInstance(Table.class, TableMeta.class);
		// Passing Table.class binds the root element by declared type, and getValue unwraps the
		// JAXBElement that comes back.
		Table table = context.createUnmarshaller()
			.unmarshal(new StreamSource(new StringReader(TABLE_XML)), Table.class).getValue();
		for (Row row : table.Rows)
		{
			// getColumns hands back each value already decoded, together with its column type.
			for (Map.Entry<String, ColumnValue> column : row.getColumns().entrySet())
			{
				System.out.println("row column " + column.getKey() + " = " + column.getValue().getValue()
					+ " (" + column.getValue().getType() + ")");
			}
		}
		System.out.println("next token " + table.NextToken);
		
		print("read", context.createUnmarshaller()
			.unmarshal(new StreamSource(new StringReader(TABLE_META_XML)), TableMeta.class).getValue());
	}
	
	private static void print(String how, TableMeta meta)
	{
		System.out.println(how + " table " + meta.getTableName() + " keys " + meta.getPrimaryKeys()
			+ " paging key length " + meta.getPagingKeyLen());
		for (ViewMeta view : meta.getViews())
		{
			System.out.println(how + " view " + view.getViewName() + " keys " + view.getPrimaryKeys()
				+ " columns " + view.getAttributeColumns());
		}
	}
}
