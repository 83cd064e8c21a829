/*
 * Runs an Apache FtpServer on loopback with one user allowed to write, and checks the FTP upload
 * client against it. The tests cover login, ASCII and binary uploads compared byte for byte, a
 * refused password and a stopped server. Each test gets a fresh server and home folder from
 * startServer. stop disconnects any client before stopping the server.
 */
package com.ei.hcp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ei.hcp.UploadResultCode;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs a real FTP server on port 21 on loopback, since the client connects on the standard port:
 * run as root.
 */
public class FtpTransferClientTest {

	/**
	 * TemporaryFolder removes the home folder and every upload source folder after each test.
	 */
	@Rule
	public TemporaryFolder folders = new TemporaryFolder();

	private File home;
	private FtpServer server;
	private FtpTransferClient client;

	@Before
	public void startServer() throws Exception {
		// The user's home directory; uploaded files land here, so the tests read them back from
		// it.
		home = folders.newFolder("home");
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		listener.setPort(21);
		serverFactory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("venue");
		user.setPassword("secret");
		user.setHomeDirectory(home.getAbsolutePath());
		// WritePermission lets the user store files; without it the server refuses uploads.
		user.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		serverFactory.getUserManager().save(user);
		server = serverFactory.createServer();
		server.start();
	}

	@After
	public void stop() {
		// client is still null if a test fails before creating it, so the guard avoids a
		// NullPointerException during cleanup.
		if (client != null)
			client.disconnect();
		server.stop();
	}

	private File localFile(String name, byte[] content) throws Exception {
		// Each source file goes in its own new folder, apart from the server's home folder, so a
		// file read back from home can only have arrived by upload.
		File file = new File(folders.newFolder(), name);
		Files.write(file.toPath(), content);
		return file;
	}

	@Test
	public void uploadsFilesAfterLogin() throws Exception {
		client = new FtpTransferClient("localhost");
		assertTrue(client.login("venue", "secret"));
		assertEquals(UploadResultCode.OK, client.getResultCode());

		// The text uses line feeds only, and the stored bytes are expected to match these exactly.
		byte[] text = "1,Fast Dog,2.50\n2,Slow Dog,8.00\n".getBytes("US-ASCII");
		assertTrue(client.sendAsciiFile(localFile("field.csv", text)));
		assertEquals(UploadResultCode.OK, client.getResultCode());
		assertArrayEquals(text, Files.readAllBytes(new File(home, "field.csv").toPath()));

		// Carriage returns, line feeds and a 0xff byte would be changed by any line-ending or
		// character translation, so an exact match shows the file went over unaltered.
		byte[] binary = { 0, 13, 10, (byte) 0xff, 10, 13 };
		assertTrue(client.sendBinaryFile(localFile("screen.bin", binary)));
		assertArrayEquals(binary, Files.readAllBytes(new File(home, "screen.bin").toPath()));
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		client = new FtpTransferClient("localhost");
		// A refused login sets the ERROR result; a later upload must then fail and leave no file
		// in the home folder.
		assertFalse(client.login("venue", "wrong"));
		assertEquals(UploadResultCode.ERROR, client.getResultCode());
		assertFalse(client.sendBinaryFile(localFile("screen.bin", new byte[] { 1 })));
		assertFalse(new File(home, "screen.bin").exists());
	}

	@Test
	public void noLoginWithoutAServer() {
		// With the server stopped nothing listens on the port, so the connection itself fails and
		// login returns false.
		server.stop();
		client = new FtpTransferClient("localhost");
		assertFalse(client.login("venue", "secret"));
	}
}
