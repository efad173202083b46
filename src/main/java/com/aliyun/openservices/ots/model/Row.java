/*
 * Holds one result row whose columns are bound from XML as RowColumn entries. The first getColumns
 * call turns them into a name-to-ColumnValue map. resultColumns is then cleared, so the conversion
 * runs only once.
 */
package com.aliyun.openservices.ots.model;

import com.aliyun.common.utils.BinaryUtil;
import com.aliyun.openservices.ClientException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 表示一行记录。
 *
 */
@XmlRootElement(name="Row")
public class Row 
{
    @XmlElement(name="Column")
    private List<RowColumn> resultColumns;

    private Map<String, ColumnValue> columns = new LinkedHashMap<String, ColumnValue>();
    
    /**
     * 获取列的名称和值的键值对集合。
     * @return 列的名称和值的键值对集合。
     * @throws ClientException 如果出现客户端异常。
     */
    public Map<String, ColumnValue> getColumns() throws ClientException
    {
    	lazyLoadResultColumns();
        return Collections.unmodifiableMap(columns);
    }
    
    private void lazyLoadResultColumns() throws ClientException
    {
    	// This is null after the first conversion or when no Column elements were bound, so repeat
    	// calls return the same map without parsing again.
    	if (resultColumns != null)
    	{
	    	for (RowColumn col : resultColumns)
	    	{
	    		ColumnValue columnValue = new ColumnValue(decodeValue(col.Value), ColumnType.fromString(col.Value.Type));

	    		// A repeated column name keeps its first position in the map but takes the later
	    		// value.
	    		columns.put(col.Name, columnValue);
	    	}
	    	
	    	resultColumns = null;
    	}
    }
    
    private String decodeValue(RowColumnValue value) 
    {
    	// An empty or missing encoding, or any encoding other than Base64 (matched in any case),
    	// leaves the text as it is. Base64 text is decoded to bytes and read as UTF-8.
    	if (value.Encoding == null || value.Encoding.length() == 0)
		{
			return value.Value;
		}
    	else if (value.Encoding.equalsIgnoreCase("Base64"))
		{
			return new String(BinaryUtil.fromBase64String(value.Value), StandardCharsets.UTF_8);
		}
		else
		{
			return value.Value;
		}
	}

	Row()
    {	
    }
}
