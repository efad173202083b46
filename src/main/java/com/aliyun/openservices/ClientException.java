package com.aliyun.openservices;

/**
 * 表示客户端出现的异常。
 *
 */
public class ClientException extends RuntimeException 
{
}
