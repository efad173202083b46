/*
 * Holds one column's value as text together with its type, both fixed by the constructor since
 * nothing else writes them.
 */
package com.aliyun.openservices.ots.model;

/**
 * 表示一个属性列的值。
 *
 */
public class ColumnValue 
{
	private String value;
	private ColumnType type;
	
	public ColumnValue(String value, ColumnType type)
	{
		this.value = value;
		this.type = type;
	}
	
	/**
	 * 获取列值的字符串形式。
	 * @return 列值的字符串形式。
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 * 获取列值的数据类型。
	 * @return 列值的数据类型。
	 */
	public ColumnType getType()
	{
		return type;
	}
}
