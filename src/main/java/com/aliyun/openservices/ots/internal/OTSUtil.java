package com.aliyun.openservices.ots.internal;

import com.aliyun.openservices.ots.model.PrimaryKeyRange;
import com.aliyun.openservices.ots.model.PrimaryKeyValue;

import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * 表、视图、列和主键的命名规范与提示信息。
 */
public class OTSUtil 
{
	/**
	 * Messages by key, from ots.properties beside this class.
	 */
	public static final ResourceBundle OTS_RESOURCE_MANAGER =
		ResourceBundle.getBundle("com.aliyun.openservices.ots.internal.ots");
	
	private static final Pattern NAME_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
	
	/**
	 * 判断名称是否符合命名规范：由字母、数字和下划线组成，不为空，且不以数字开头。
	 * @param name 要判断的名称。
	 * @return <code>true</code> 如果名称符合命名规范。
	 */
	public static boolean nameValid(String name)
	{
		return NAME_PATTERN.matcher(name).matches();
	}
	
	/**
	 * 确保名称符合命名规范。
	 * @param name 要检查的名称。
	 * @throws IllegalArgumentException 如果 <code>name</code> 不符合命名规范。
	 */
	public static void ensureNameValid(String name)
	{
		if (!nameValid(name))
		{
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * 判断主键值是否为无穷大主键值。
	 * @param value 主键值。
	 * @return <code>true</code> 如果 <code>value</code> 为 {@link PrimaryKeyRange#INF_MAX} 或 {@link PrimaryKeyRange#INF_MIN}。
	 */
	public static boolean isPKInf(PrimaryKeyValue value)
	{
		return value.equals(PrimaryKeyRange.INF_MAX) || value.equals(PrimaryKeyRange.INF_MIN);
	}
}
