package com.aliyun.common.utils;

import java.util.Base64;

/**
 * 二进制数据的编码转换。
 *
 */
public class BinaryUtil 
{
	/**
	 * 将Base64编码的字符串解码为字节数组。
	 * @param value Base64编码的字符串。
	 * @return 解码后的字节数组。
	 */
	public static byte[] fromBase64String(String value)
	{
		return Base64.getDecoder().decode(value);
	}
}
