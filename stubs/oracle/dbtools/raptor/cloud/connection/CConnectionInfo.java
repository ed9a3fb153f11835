// Stand-in for the IDE's cloud connection details: the SFTP host, port and user of one connection.
package oracle.dbtools.raptor.cloud.connection;

public class CConnectionInfo {
	private final SftpInfo _sftpInfo;

	public CConnectionInfo(SftpInfo sftpInfo) {
		_sftpInfo = sftpInfo;
	}

	public SftpInfo getSftpInfo() {
		return _sftpInfo;
	}

	public static class SftpInfo {
		private final String _host;
		private final int _port;
		private final String _user;

		public SftpInfo(String host, int port, String user) {
			_host = host;
			_port = port;
			_user = user;
		}

		public String getSftpHost() {
			return _host;
		}

		public int getSftpPort() {
			return _port;
		}

		public String getSftpUser() {
			return _user;
		}
	}
}
