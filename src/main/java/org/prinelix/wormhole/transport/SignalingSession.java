/*
 * Runnable that creates one shared SocketConnection and starts a HeartbeatSender and a
 * SignalingReceiver on it, both with the same log. The sender makes the first connection. The
 * receiver's one-second initial delay gives it time, and reads before then fail and are retried.
 */
package org.prinelix.wormhole.transport;

import com.google.protobuf.RpcCallback;

import org.apache.commons.logging.Log;
import org.prinelix.wormhole.log.LogWrapper;
import org.prinelix.wormhole.whp.WHP$Header;
import org.prinelix.wormhole.whp.WHP$Signaling;

public class SignalingSession implements Runnable {
	private Log log = new LogWrapper();
	private WHP$Header header;
	private String host ;
	private int port ;
	private int timeout ;
	private RpcCallback<WHP$Signaling> signalings ;
	
	public SignalingSession(WHP$Header header, String host, int port, int timeout, RpcCallback<WHP$Signaling> signalings) {
		super();
		this.header = header;
		this.host = host;
		this.port = port;
		this.timeout = timeout;
		this.signalings = signalings;
	}
	
	/**
	 * Call this before run, because the threads take the log when they are created.
	 */
	public void setLog(Log log) {
		this.log = log;
	}


	@Override
	public void run() {
		SocketConnection connection = new SocketConnection(this.host, this.port, this.timeout);
		HeartbeatSender signalSender = new HeartbeatSender(connection,this.header,log);
		signalSender.start();
		SignalingReceiver signalingReceiver = new SignalingReceiver(connection, this.signalings,log);
        signalingReceiver.start();
	}


}
