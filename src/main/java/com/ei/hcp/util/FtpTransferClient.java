/*
 * Wraps an Apache Commons Net FTPClient to upload files to one host. The constructor connects at
 * once, so callers then log in, send ASCII or binary files, read getResultCode and disconnect, in
 * that order. Checked I/O errors are logged rather than thrown; callers learn of them through a
 * false return or the reply code.
 */
package com.ei.hcp.util;

import com.ei.hcp.UploadResultCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpTransferClient {

	private final Logger log = LoggerFactory.getLogger(getClass());
	
	private FTPClient ftpClient = null;
	private String host = "";
	
	/**
	 * Constructor.  Connects to host (by hostname) immediately.
	 * @param host
	 */
	public FtpTransferClient(String host) {
		
		ftpClient = new FTPClient();
		this.host = host;
		// Connection failures are only logged, so a client can be built without a live connection.
		connect();
	}
	
	private void connect() {
		
		try {
			ftpClient.connect(host);
		} catch (SocketException e) {
			log.error("Unable to connect to ftp host {}, {}", host, e.getMessage());
		} catch (IOException e) {
			log.error("Unable to connect to ftp host {}, {}", host, e.getMessage());
		}
	}
	
	/**
	 * Login to host
	 * @param username
	 * @param password
	 * @return true if logged in
	 */
	public boolean login(String username, String password) {
		boolean loggedIn = false;
		try {
			loggedIn = ftpClient.login(username, password);
		} catch (IOException e) {
			log.error("Unable to login to ftp host {}, {}", host, e.getMessage());
		}
		return loggedIn;
	}
	
	/**
	 * Disconnect from host
	 */
	public void disconnect() {
		try {
			ftpClient.disconnect();
		} catch (IOException e) {
			log.error("Error diconnecting from ftp host {}, {}", host, e.getMessage());
		}
	}
	
	/**
	 * Send ascii file to host
	 * @param file
	 * @return true if sent successfully
	 */
	public boolean sendAsciiFile(File file) {
		
		// If setting the type fails, the error is logged and the send is still attempted with
		// whatever type was already in force.
		try {
			ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
		} catch (IOException e) {
			log.error("Error setting file type to ASCII for {}", host);
			log.error("Error code: {}", ftpClient.getReplyCode());
		}
		return sendFile(file);
	}
	
	/**
	 * Send binary file to host
	 * @param file
	 * @return true if sent successfully
	 */
	public boolean sendBinaryFile(File file) {
		
		try {
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		} catch (IOException e) {
			log.error("Error setting file type to binary for {}", host);
			log.error("Error code: {}", ftpClient.getReplyCode());
		}
		return sendFile(file);
	}
	
	private boolean sendFile(File file) {
		
		boolean sent = false;		
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream(file);
			// Stores the file under its bare local name, so it lands in the server's current
			// directory.
			sent = ftpClient.storeFile(file.getName(), fis);
		} catch (IOException e) {
			log.error("Error sending file to ftp host: " + host + " {}, {}", file.getName(), e.getMessage());
			log.error("Error code: {}", ftpClient.getReplyCode());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					log.error("Error closing file {}, {}", file.getName(), e.getMessage());
				}
			}
		}
		
		return sent;
	}
	
	/**
	 * Maps the last FTP reply code: any 2xx gives OK, 425 gives CANNOT_CONNECT and anything else
	 * gives ERROR. Call it straight after the operation whose outcome is wanted.
	 */
	public UploadResultCode getResultCode() {
		
		UploadResultCode code = null;
		int ftpResultCode = ftpClient.getReplyCode();
		
		if (FTPReply.isPositiveCompletion(ftpResultCode)) {
			code = UploadResultCode.OK;
        }
		// A 425 response code is taken to mean that the connection
		// could not be established.
		else if (ftpResultCode == FTPReply.CANNOT_OPEN_DATA_CONNECTION) {
			code = UploadResultCode.CANNOT_CONNECT;
        }
		else {
			code = UploadResultCode.ERROR;
		}
		
		return code;
	}
}
