package com.aliyun.openservices.ots.model;

/**
 * 表示属性列的数据类型。
 *
 */
public enum ColumnType 
{
	STRING,
	INTEGER,
	BOOLEAN;
	
	/**
	 * 从类型名称获取列类型，不区分大小写。
	 * @param value 类型名称，如 <code>STRING</code>。
	 * @return 列类型。
	 * @throws IllegalArgumentException 如果 <code>value</code> 不是已知的类型名称。
	 */
	public static ColumnType fromString(String value)
	{
		return valueOf(value.toUpperCase());
	}
}
