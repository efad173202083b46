package com.aliyun.openservices.ots.model;

import com.aliyun.openservices.ots.internal.OTSUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表示一个针对单行数据的修改。
 */
public abstract class RowChange 
{
	/**
	 * Insertion-ordered; a repeated name replaces the value but keeps its first position.
	 */
	private Map<String, PrimaryKeyValue> primaryKeys = new LinkedHashMap<String, PrimaryKeyValue>();
	
	protected RowChange()
	{
	}
	
	/**
	 * 获取主键列的列名和值的键值对集合。
	 * @return 主键列的列名和值的键值对集合。
	 */
	public Map<String, PrimaryKeyValue> getPrimaryKeys()
	{
		return Collections.unmodifiableMap(primaryKeys);
	}
	
	/**
	 * 添加主键列。
	 * @param name 要添加的主键列的名称。
	 * @param value 要添加的主键列的值。
	 * @throws NullPointerException 如果 <code>name</code> 或 <code>value</code> 为 <code>null</code>。
	 * @throws IllegalArgumentException 如果 <code>name</code> 不符合主键命名规范，或
	 * <code>value</code> 被无穷大主键值填充。
	 */
	public void addPrimaryKey(String name, PrimaryKeyValue value) 
	{
		// Order of checks: nulls first, then name validity, then infinite values are rejected;
		// nothing is stored on failure.
		if (name == null)
		{
			throw new NullPointerException();
		}
		if (value == null)
		{
			throw new NullPointerException();
		}
		if (!OTSUtil.nameValid(name))
		{
			throw new IllegalArgumentException();
		}
		if (OTSUtil.isPKInf(value))
		{
			throw new IllegalArgumentException(
				OTSUtil.OTS_RESOURCE_MANAGER.getString("InfPKNotAllowed"));
		}
		
		primaryKeys.put(name, value);
	}
	
	/**
	 * Implemented by each concrete kind of change.
	 */
	public abstract String getModifyType();
}
