/*
 * Holds a static lookup from HTTP status codes to display text, mostly pairing the English reason
 * phrase with a Chinese label. It extends the Commons HttpClient HttpStatus class so the SC_
 * constants can be used without qualification. The map is filled once by the static initializer
 * when the class loads. Callers read HTTP_MAP directly, and get returns null for a code that was
 * never put.
 */
package com.telvolia.fdk.common.http.utils;

import java.util.HashMap;

import org.apache.commons.httpclient.HttpStatus;

/**
 * HTTP状态码字典
 */

public class HttpStatusDictUtils extends HttpStatus {

	/**
	 * The initializer puts at most 48 distinct codes, and 64 × 0.75 gives a resize threshold of
	 * 48, so the map does not grow while it is being filled.
	 */
	public final static HashMap<Integer, String> HTTP_MAP = new HashMap<Integer, String>(64);
	static {
		// 1xx: 提示 -- 表示请求已接收，继续处理。
        //200 : 成功  --表示服务器已成功处理了请求。通常，这表示服务器提供了请求的网页。
        //300 : 重定向--要完成请求，通常需要进一步操作。
        //400 : 客户端错误 --请求有语法错误或请求无法实现。
        //500 : 服务器错误 --服务器在处理请求的过程中发生了错误。
		
		HTTP_MAP.put(SC_CONTINUE, "100 Continue[继续]");
		// Each text starts with its numeric code, so a caller can display it as is without
		// formatting the key.
		HTTP_MAP.put(SC_SWITCHING_PROTOCOLS, "101 Switching Protocols[交换协议]");
		HTTP_MAP.put(SC_OK, "200 OK[成功]");
		HTTP_MAP.put(SC_CREATED, "201 Created[创建]");
		HTTP_MAP.put(SC_ACCEPTED, "202 Accepted[已接受]");
		HTTP_MAP.put(SC_NON_AUTHORITATIVE_INFORMATION, "203 Non Authoritative Information[非权威信息]");
		HTTP_MAP.put(SC_NO_CONTENT, "204 No Content[没有内容]");
		HTTP_MAP.put(SC_RESET_CONTENT, "205 Reset Content[重置内容]");
		HTTP_MAP.put(SC_PARTIAL_CONTENT, "206 Partial Content[部分内容]");
		HTTP_MAP.put(SC_MULTI_STATUS, "207 Multi-Status or 207 Partial Update OK");
		
		HTTP_MAP.put(SC_MULTIPLE_CHOICES, "300 Mutliple Choices[多种选择]");
		HTTP_MAP.put(SC_MOVED_PERMANENTLY, "301 Moved Permanently[永久移动]");
		HTTP_MAP.put(SC_MOVED_TEMPORARILY, "302 Moved Temporarily[找到]");
		HTTP_MAP.put(SC_SEE_OTHER, "303 See Other[参见其他]");
		HTTP_MAP.put(SC_NOT_MODIFIED, "304 Not Modified[未修改]");
		HTTP_MAP.put(SC_USE_PROXY, "305 Use Proxy[使用代理]");
		// No SC_ constant is used for 306, so the literal number serves as the key.
		HTTP_MAP.put(306, "306 Unused[未使用]");
		HTTP_MAP.put(SC_TEMPORARY_REDIRECT, "307 Temporary Redirect[暂时重定向]");
		
		HTTP_MAP.put(SC_BAD_REQUEST, "400 Bad Request[错误的请求]");
		HTTP_MAP.put(SC_UNAUTHORIZED, "401 Unauthorized[未经授权]");
		HTTP_MAP.put(SC_PAYMENT_REQUIRED, "402 Payment Required[付费请求]");
		HTTP_MAP.put(SC_FORBIDDEN, "403 Forbidden[禁止]");
		HTTP_MAP.put(SC_NOT_FOUND, "404 Not Found[没有找到]");
		HTTP_MAP.put(SC_METHOD_NOT_ALLOWED, "405 Method Not Allowed[方法不允许]");
		HTTP_MAP.put(SC_NOT_ACCEPTABLE, "406 Not Acceptable[不可接受]");
		HTTP_MAP.put(SC_PROXY_AUTHENTICATION_REQUIRED, "407 Proxy Authentication Required[需要代理身份验证]");
		HTTP_MAP.put(SC_REQUEST_TIMEOUT, "408 Request Timeout[请求超时]");
		HTTP_MAP.put(SC_CONFLICT, "409 Conflict[指令冲突]");
		HTTP_MAP.put(SC_GONE, "410 Gone[文档永久地离开了指定的位置]");
		HTTP_MAP.put(SC_LENGTH_REQUIRED, "411 Length Required[需要Content-Length头请求]");
		HTTP_MAP.put(SC_PRECONDITION_FAILED, "412 Precondition Failed[前提条件失败]");
		HTTP_MAP.put(SC_REQUEST_TOO_LONG, "413 Request Entity Too Large[请求实体过大]");
		HTTP_MAP.put(SC_REQUEST_URI_TOO_LONG, "414 Request-URI Too Long[请求URI过长]");
		HTTP_MAP.put(SC_UNSUPPORTED_MEDIA_TYPE, "415 Unsupported Media Type[不支持的媒体类型]");
		HTTP_MAP.put(SC_REQUESTED_RANGE_NOT_SATISFIABLE, "416 Requested Range Not Satisfiable[请求的范围不可满足]");
		HTTP_MAP.put(SC_EXPECTATION_FAILED, "417 Expectation Failed[期望失败]");
		//WebDav
		HTTP_MAP.put(SC_UNPROCESSABLE_ENTITY, "418 Unprocessable Entity");
		// These WebDAV extension codes carry only the English phrase, with no Chinese label.
		HTTP_MAP.put(SC_INSUFFICIENT_SPACE_ON_RESOURCE, "419 Insufficient Space on Resource");
		HTTP_MAP.put(SC_METHOD_FAILURE, "420 Method Failure");
		HTTP_MAP.put(SC_UNPROCESSABLE_ENTITY, "422 Unprocessable Entity");
		HTTP_MAP.put(SC_LOCKED, "423 Locked");
		HTTP_MAP.put(SC_FAILED_DEPENDENCY, "424 Failed Dependency");
		
		// Server error codes 500 to 505 follow the same code, phrase and Chinese label format as
		// the entries above.
		HTTP_MAP.put(SC_INTERNAL_SERVER_ERROR, "500 Server Error[内部服务器错误]");
		HTTP_MAP.put(SC_NOT_IMPLEMENTED, "501 Not Implemented[未实现]");
		HTTP_MAP.put(SC_BAD_GATEWAY, "502 Bad Gateway[错误的网关]");
		HTTP_MAP.put(SC_SERVICE_UNAVAILABLE, "503 Service Unavailable[服务不可用]");
		HTTP_MAP.put(SC_GATEWAY_TIMEOUT, "504 Gateway Timeout[网关超时]");
		HTTP_MAP.put(SC_HTTP_VERSION_NOT_SUPPORTED, "505 HTTP Version Not Supported[HTTP版本不支持]");
		//WebDav
		HTTP_MAP.put(SC_INSUFFICIENT_STORAGE, "507 Insufficient Storage");
	}
}
