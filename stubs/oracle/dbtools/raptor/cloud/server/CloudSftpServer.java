// Stand-in for the cloud service, which can't be had here: a small SFTP server on this machine
// with one user and a root folder, all from the settings file (sftp.port, sftp.user,
// sftp.password, sftp.root).
package oracle.dbtools.raptor.cloud.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import oracle.dbtools.raptor.utils.Connections;

public class CloudSftpServer {
	/** Starts the server on the given port (0 picks a free one) and returns it running. */
	public static SshServer start(Properties settings, int port) throws IOException {
		final String user = settings.getProperty("sftp.user");
		final String password = settings.getProperty("sftp.password");
		Path root = Paths.get(settings.getProperty("sftp.root", "target/sftp-root")).toAbsolutePath();
		Files.createDirectories(root);
		SshServer server = SshServer.setUpDefaultServer();
		server.setHost("localhost");
		server.setPort(port);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(root.resolveSibling("sftp-hostkey.ser")));
		server.setPasswordAuthenticator((u, p, session) -> u.equals(user) && p.equals(password));
		server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(root));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Properties settings = Connections.getSettings();
		SshServer server = start(settings, Integer.parseInt(settings.getProperty("sftp.port", "2222")));
		System.out.println("SFTP stand-in on localhost:" + server.getPort() + ", root " + settings.getProperty("sftp.root"));
		Thread.currentThread().join();
	}
}
