package com.aliyun.openservices.ots.model;

/**
 * 表示一个分区键值。
 *
 */
public class PartitionKeyValue 
{
	/**
	 * Both fields are non-null once constructed, which equals and hashCode rely on.
	 */
	private String value;
	private PartitionKeyType type;
	
	/**
	 * Public callers go through fromString or fromLong, which pair the text with its matching
	 * type.
	 */
	PartitionKeyValue(String value, PartitionKeyType type)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		if (type == null)
		{
			throw new NullPointerException();
		}
		
		this.value = value;
		this.type = type;
	}
	
	/**
	 * 获取分区键值的字符串形式。
	 * @return 分区键值的字符串形式。
	 */
	public String getValue()
	{
		return this.value;
	}
	
	/**
	 * 获取分区键值的数据类型。
	 * @return 分区键值的数据类型。
	 */
	public PartitionKeyType getType()
	{
		return type;
	}
	
	/**
	 * 从一个字符串生成分区键值。
	 * @param value 一个字符串，不可为 <code>null</code>。
	 * @return 生成的分区键值对象。
	 * @throws NullPointerException 如果 <code>value</code> 为 <code>null</code>。
	 */
	public static PartitionKeyValue fromString(String value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		
		return new PartitionKeyValue(value, PartitionKeyType.STRING);
	}
	
	/**
	 * 从一个长整型数生成分区键值。
	 * @param value 一个长整型数。
	 * @return 生成的分区键值对象。
	 */
	public static PartitionKeyValue fromLong(long value)
	{	
		// Stored as decimal text, e.g. -42 becomes "-42", and toLong parses it back to -42.
		return new PartitionKeyValue(Long.toString(value), PartitionKeyType.INTEGER);
	}
	
	/**
	 * 获取分区键值的字符串形式。
	 * @return 分区键值的字符串形式。
	 */
	@Override
	public String toString()
	{
		return value;
	}
	
	/**
	 * 将分区键值解释为long整型值。
	 * @return 解释后的long整型值。
	 * @throws IllegalStateException 如果 {@link #getType()} 获取到的类型不为 {@link PartitionKeyType#INTEGER}。
	 */
	public long toLong()
	{
		// Only the declared type is checked; a STRING value holding "42" still throws here.
		if (type != PartitionKeyType.INTEGER)
		{
			throw new IllegalStateException("数据类型不是INTEGER。");
		}
		
		return Long.parseLong(value);
	}

	@Override
	public boolean equals(Object o) 
	{
		if (o == null || !(o instanceof PartitionKeyValue))
		{
			return false;
		}
		
		PartitionKeyValue val = (PartitionKeyValue)o;
		
		// Type takes part, so fromString("42") and fromLong(42) are not equal despite the same
		// text.
		return this.type == val.type && this.value.equals(val.value);
	}

	@Override
	public int hashCode() 
	{
		return value.hashCode() ^ type.hashCode();
	}
}
