/*
 * Background thread that reads length-prefixed Response frames from the shared SocketConnection
 * and passes each non-heartbeat Signaling from an OK response to the callback. It waits one second
 * before its first read and after each attempt. Any failed read marks the connection down, which
 * makes HeartbeatSender reconnect on its next cycle, and the receiver then retries on whatever
 * socket is current.
 */
package org.prinelix.wormhole.transport;

import com.google.protobuf.RpcCallback;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.prinelix.wormhole.core.WormholeException;
import org.prinelix.wormhole.whp.WHP$Response;
import org.prinelix.wormhole.whp.WHP$ResponseStatus;
import org.prinelix.wormhole.whp.WHP$Signaling;
import org.prinelix.wormhole.whp.WHP$SignalingCategory;
import org.prinelix.wormhole.whp.WHP$Signalings;

public class SignalingReceiver extends Thread {
	private SocketConnection connection;
	private Log log;
	private RpcCallback<WHP$Signaling> signalings;

	public SignalingReceiver(SocketConnection connection, RpcCallback<WHP$Signaling> signalings,Log log) {
		this.connection = connection;
		this.signalings = signalings;
		this.log = log;
	}

	private void receive() throws Exception {
		byte[] payload = null;
		InputStream is = null;
		is = connection.getSocket().getInputStream();
		int length = readInt(is);
		// A zero or negative length (high bit set) skips the body and returns without reading
		// further.
		if (length > 0) {
			// read until the whole announced payload has arrived, growing the
			// buffer only as data is actually received
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
			byte[] chunk = new byte[8192];
			int offset = 0;
			while (offset < length) {
				// Never requests more than the bytes still owed, so the next frame's prefix is not
				// consumed. For example, length 10000 reads up to 8192 bytes, then up to 1808.
				int count = is.read(chunk, 0, Math.min(chunk.length, length - offset));
				if (count < 0) {
					throw new EOFException();
				}
				buffer.write(chunk, 0, count);
				offset += count;
			}
			payload = buffer.toByteArray();
			WHP$Response response = null;
			WHP$Signalings message = null;
			response = WHP$Response.parseFrom(payload);
			// A non-OK status becomes an exception carrying the payload text, which run logs
			// before marking the connection down.
			if (response != null
					&& !WHP$ResponseStatus.OK.equals(response.getStatus())) {
				throw new WormholeException(response.getPayload().toStringUtf8());
			}

			if (response != null && response.hasPayload()
					&& WHP$ResponseStatus.OK.equals(response.getStatus())) {
				message = WHP$Signalings.getDefaultInstance()
						.newBuilderForType().mergeFrom(response.getPayload()).build();
			}
			connection.setConnected(true);
			if (message == null) {
				return;
			}
			// The callback runs on this thread, so a slow handler delays the next read.
			for (WHP$Signaling signaling : message.getSignalingList()) {
				log.debug(String.format("Category:%s Content:%s", signaling
						.getCategory().name(), signaling.getPayload().toStringUtf8()));
				if (signaling.getCategory().equals(
						WHP$SignalingCategory.HEART_BEAT)) {
					continue;
				}
				signalings.run(signaling);
			}
		}
	}

	// 4-byte little-endian length prefix
	public int readInt(InputStream is) throws IOException {
		int value = 0;
		int h3, h2, h1, h0;
		h0 = h1 = h2 = h3 = 0;
		// Each byte is masked before shifting so sign extension cannot set higher bits. For
		// example, bytes 0x10 0x27 0x00 0x00 give 0x2710 = 10000.
		h0 = readByte(is) & 0x000000FF;
		h1 = readByte(is) & 0x000000FF;
		h2 = readByte(is) & 0x000000FF;
		h3 = readByte(is) & 0x000000FF;
		value |= h0;
		value |= h1 << 8;
		value |= h2 << 16;
		value |= h3 << 24;
		return value;
	}

	public byte readByte(InputStream is) throws IOException {
		int b = is.read();
		if (b < 0) {
			throw new EOFException();
		}
		return (byte) (b & 0x000000FF);
	}

	public void run() {
		try {
			sleep(1000);
		} catch (Exception e) {
			interrupt();
		}
		for (;;) {
			if (Thread.interrupted()) {
				return;
			}
			log.debug("receive signal");
			try {
				receive();
			} catch (Throwable e) {
				connection.setConnected(false);
				String remoteSocketAddress = "null";
				if (connection != null 
						&& connection.getSocket() != null 
						&& connection.getSocket().getRemoteSocketAddress() != null) {
					remoteSocketAddress = connection.getSocket().getRemoteSocketAddress().toString();
				}
				log.error(String.format("receive message error [%s] ",remoteSocketAddress),e);
			} finally {
				try {
					sleep(1000);
				} catch (Exception e) {
					log.error("Thread Error",e);
					interrupt();
				}
			}
		}
	}


}
