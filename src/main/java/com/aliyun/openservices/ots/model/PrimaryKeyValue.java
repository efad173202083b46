package com.aliyun.openservices.ots.model;

/**
 * 表示一个主键值。
 *
 */
public class PrimaryKeyValue 
{
	private String value;
	private PrimaryKeyType type;
	
	/**
	 * Package-private so INF_MAX and INF_MIN can be built with a null type; the public factories
	 * always set a type.
	 */
	PrimaryKeyValue(String value, PrimaryKeyType type) 
	{
		this.value = value;
		this.type = type;
	}
	
	/**
	 * 获取主键值的字符串形式。
	 * @return 主键值的字符串形式。
	 */
	public String getValue()
	{
		return value;
	}
	
	/**
	 * 获取主键值类型，如果是无穷大主键值，则为 <code>null</code>。
	 * @return 主键值类型，如果是无穷大主键值，则为 <code>null</code>。
	 */
	public PrimaryKeyType getType()
	{
		return type;
	}
	
	/**
	 * 从一个字符串生成主键值。
	 * @param value 一个字符串，不可为 <code>null</code>。
	 * @return 生成的主键值对象。
	 * @throws NullPointerException 如果 <code>value</code> 为 <code>null</code>。
	 */
	public static PrimaryKeyValue fromString(String value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		
		return new PrimaryKeyValue(value, PrimaryKeyType.STRING);
	}
	
	/**
	 * 从一个长整型数生成主键值。
	 * @param value 一个长整型数。
	 * @return 生成的主键值对象。
	 */
	public static PrimaryKeyValue fromLong(long value)
	{	
		// Decimal text, e.g. 7 becomes "7" and toLong returns 7.
		return new PrimaryKeyValue(Long.toString(value), PrimaryKeyType.INTEGER);
	}
	
	/**
	 * 从一个布尔值生成主键值。
	 * @param value 一个布尔值。
	 * @return 生成的主键值对象。
	 */
	public static PrimaryKeyValue fromBoolean(boolean value)
	{
		// Stored as "TRUE" or "FALSE"; toBoolean reads these back because Boolean.parseBoolean
		// ignores case.
		return new PrimaryKeyValue(Boolean.toString(value).toUpperCase(), PrimaryKeyType.BOOLEAN);
	}
	
	/**
	 * 获取主键值的字符串形式。
	 * @return 主键值的字符串形式。
	 */
	@Override
	public String toString()
	{
		return value;
	}
	
	/**
	 * 将主键值解释为long整型值。
	 * @return 解释后的long整型值。
	 * @throws IllegalStateException 如果 {@link #getType()} 获取到的类型不为 {@link PrimaryKeyType#INTEGER}。
	 */
	public long toLong()
	{
		// Only the declared type is checked; a STRING value holding digits still throws.
		if (type != PrimaryKeyType.INTEGER)
		{
			throw new IllegalStateException("数据类型不是INTEGER。");
		}
		
		return Long.parseLong(value);
	}
	
	/**
	 * 将主键值解释为boolean类型值。
	 * @return 解释后的boolean类型值。
	 * @throws IllegalStateException 如果 {@link #getType()} 获取到的类型不为 {@link PrimaryKeyType#BOOLEAN}。
	 */
	public boolean toBoolean()
	{
		if (type != PrimaryKeyType.BOOLEAN)
		{
			throw new IllegalStateException("数据类型不是BOOLEAN。");
		}
		
		return Boolean.parseBoolean(value);
	}

	@Override
	public boolean equals(Object o) 
	{
		if (o == null || !(o instanceof PrimaryKeyValue))
		{
			return false;
		}
		
		PrimaryKeyValue val = (PrimaryKeyValue)o;
		
		// Type is compared by identity, so fromString("1") never equals fromLong(1), and the two
		// infinite values differ only by their text.
		return this.type == val.type && this.value.equals(val.value);
	}

	@Override
	public int hashCode() 
	{
		// 无穷大主键值的类型为 null
		return value.hashCode() ^ (type == null ? 0 : type.hashCode());
	}
}
