package com.aliyun.openservices.ots.model;

/**
 * 表示主键的数据类型。
 *
 */
public enum PrimaryKeyType 
{
	STRING,
	INTEGER,
	BOOLEAN;
	
	/**
	 * 从类型名称获取主键类型，不区分大小写。
	 * @param value 类型名称，如 <code>STRING</code>。
	 * @return 主键类型。
	 * @throws IllegalArgumentException 如果 <code>value</code> 不是已知的类型名称。
	 */
	public static PrimaryKeyType fromString(String value)
	{
		return valueOf(value.toUpperCase());
	}
}
