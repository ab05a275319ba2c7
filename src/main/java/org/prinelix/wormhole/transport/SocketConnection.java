/*
 * Holds one TCP socket and a connected flag shared by the heartbeat and receiver threads. connect
 * replaces any earlier socket, and callers set the flag as sends and reads succeed or fail.
 */
package org.prinelix.wormhole.transport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

final class SocketConnection {
	private boolean connected;
	private volatile Socket socket;
	
	private String host;
    private int port;
    private int timeout;
    
	public SocketConnection(String host, int port, int timeout) {
		super();
		this.host = host;
		this.port = port;
		this.timeout = timeout;
	}

	public void connect() throws IOException {
		if (this.socket != null) {
			close();
		}
		this.socket = new Socket();
		this.socket.setKeepAlive(true);
		// Reads block for at most 60 seconds, so a silent server makes the receiver fail and retry
		// instead of hanging.
		this.socket.setSoTimeout(60000);
		this.socket.setTcpNoDelay(true);
		this.socket.setReuseAddress(true);
		this.socket.setSoLinger(true,0);
		this.socket.connect(new InetSocketAddress(host, port), timeout);
		this.connected = true;
    }
    
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public Socket getSocket() {
		return socket;
	}

	
	public void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isConnected() {
		return connected;
	}



}
