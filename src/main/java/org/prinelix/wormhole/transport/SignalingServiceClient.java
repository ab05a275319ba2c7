/*
 * Holds host, port and header for a signaling session and starts one on demand. The no-argument
 * and header-only constructors take host and port from WormholeConfig and use a 10000 ms timeout.
 */
package org.prinelix.wormhole.transport;

import com.google.protobuf.RpcCallback;

import org.apache.commons.logging.Log;
import org.prinelix.wormhole.core.WormholeConfig;
import org.prinelix.wormhole.whp.WHP$Header;
import org.prinelix.wormhole.whp.WHP$Signaling;

public class SignalingServiceClient  {
	private String host;
	private int port;
	private WHP$Header header;
	private int timeout;
	

	public SignalingServiceClient() {
		this(WHP$Header.getDefaultInstance());
	}

	public SignalingServiceClient(
		String host, int port, WHP$Header header,
			int timeout) {
		super();
		this.host = host;
		this.port = port;
		this.header = header;
		this.timeout = timeout;
	}

	public SignalingServiceClient(
			WHP$Header header) {
		this(WormholeConfig.getHost(), WormholeConfig
				.getPort(), header, 10000);
	}

	public void startSession(RpcCallback<WHP$Signaling> signalings,Log log) {
		SignalingSession session = new SignalingSession(this.header, this.host,
				this.port, 10000, signalings);
		session.setLog(log);
		// run() only starts the sender and receiver threads, so this returns promptly. The session
		// always gets a fixed 10000 ms connect timeout.
		session.run();
	}
}
