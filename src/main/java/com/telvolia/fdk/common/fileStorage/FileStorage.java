/*
 * Declares storage operations addressed by an objectId string. write and write2 take content with
 * a relative or full path and return a String. The other operations (append, whole or start/end
 * range read, modify, delete, size, stream opening and exists) act on an id. fileName has a no-arg
 * form and an appendixName form.
 */
package com.telvolia.fdk.common.fileStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件存储管理接口
 */
public interface FileStorage {
	
	String fileName();
	
	String fileName(String appendixName);
	
	String write(byte[] content,String relPath) throws IOException;
	
	String write2(byte[] content,String fullPath) throws IOException;
	
	boolean append(byte[] content,String objectId) throws IOException;
	
	byte[] read(String objectId) throws IOException;
	
	byte[] read(String objectId,long start,long end);
	
	boolean modify(byte[] content,String objectId) throws IOException;
	
	boolean delete(String objectId);
	
	long size(String objectId);
	
	InputStream openInputStream(String objectId) throws IOException;
	
	OutputStream openOutputStream(String objectId,boolean append) throws IOException;
	
	boolean exists(String objectId);

}
