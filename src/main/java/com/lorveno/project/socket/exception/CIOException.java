package com.lorveno.project.socket.exception;

/**
 * socket 请求异常：请求包无法组装（如用户名或密码为空）时抛出
 */
public class CIOException extends Exception {

	public CIOException(String message) {
		super(message);
	}
}
