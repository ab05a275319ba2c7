/*
 * Background thread that, every 30 seconds, reconnects the shared SocketConnection if it is marked
 * disconnected and then writes a heartbeat. The heartbeat is a Request carrying the session
 * header, the signal method name and a Signalings payload with one HEART_BEAT entry, framed as a
 * varint32 length followed by the request bytes. A send failure closes the socket and clears the
 * connected flag, so the next cycle reconnects. An interrupt ends the loop.
 */
package org.prinelix.wormhole.transport;

import com.google.protobuf.CodedOutputStream;

import org.apache.commons.logging.Log;
import org.prinelix.wormhole.whp.RequestBuilder;
import org.prinelix.wormhole.whp.WHP$Header;
import org.prinelix.wormhole.whp.WHP$Request;
import org.prinelix.wormhole.whp.WHP$Signaling;
import org.prinelix.wormhole.whp.WHP$SignalingCategory;
import org.prinelix.wormhole.whp.WHP$Signalings;

public class HeartbeatSender extends Thread {
	private SocketConnection connection;
	private WHP$Header header;
	private Log log;

	public HeartbeatSender(SocketConnection connection, WHP$Header header,Log log) {
		this.connection = connection;
		this.header = header;
		this.log = log;
	}

	public void run() {
		for (;;) {
			if (Thread.interrupted()) {
				break;
			}
			try {
				log.debug("send signal");
				if (!connection.isConnected()) {
					connection.connect();
				}
				CodedOutputStream cos = CodedOutputStream.newInstance(connection.getSocket().getOutputStream());
				RequestBuilder requestBuilder = WHP$Request.newBuilder();
				requestBuilder.setHeader(this.header);
				requestBuilder
						.setMethod("org.prinelix.wormhole.whp.SignalingService.signal");
				requestBuilder.setPayload(WHP$Signalings.newBuilder()
						.addSignaling(WHP$Signaling.newBuilder().setCategory(
								WHP$SignalingCategory.HEART_BEAT)).build()
						.toByteString());
				WHP$Request request = requestBuilder.build();
				cos.writeRawVarint32(request.getSerializedSize());
				cos.writeRawBytes(request.toByteString());
				cos.flush();
				connection.setConnected(true);
			} catch (Exception e) {
				connection.close();
				connection.setConnected(false);
				log.error("sender error",e);
			}
			try {
				sleep(30000);
			} catch (Exception e) {
				log.error("Thread error",e);
				// sleep clears the interrupt status when it throws, so it is set again here for
				// the loop's check to see.
				interrupt();
			}
		}
	}
}
