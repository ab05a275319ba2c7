/*
 * Runs a SignalingReceiver against a real loopback socket. A ServerSocket on a free port accepts
 * the SocketConnection's connect, and the accepted peer socket is where each test writes
 * length-prefixed protobuf Response frames. Signalings the receiver hands over land in a queue,
 * and error-level log calls land in a list. Tests then assert on delivery, on logged errors and on
 * connection.isConnected().
 */
package org.prinelix.wormhole.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.apache.commons.logging.impl.SimpleLog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.prinelix.wormhole.whp.WHP$Response;
import org.prinelix.wormhole.whp.WHP$ResponseStatus;
import org.prinelix.wormhole.whp.WHP$Signaling;
import org.prinelix.wormhole.whp.WHP$SignalingCategory;
import org.prinelix.wormhole.whp.WHP$Signalings;

import java.io.EOFException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The receiving side of a push connection, against a socket that this test writes frames to. */
public class SignalingReceiverTest {
	/**
	 * A thread-safe list, because it may be filled while the test thread reads it.
	 */
	private final List<Throwable> errors = new CopyOnWriteArrayList<Throwable>();
	private final BlockingQueue<WHP$Signaling> received = new LinkedBlockingQueue<WHP$Signaling>();
	private ServerSocket server;
	private Socket peer;
	private SocketConnection connection;
	private SignalingReceiver receiver;

	@Before
	public void connect() throws Exception {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		connection = new SocketConnection("127.0.0.1", server.getLocalPort(), 5000);
		connection.connect();
		// connect() returns once the connection waits in the backlog, so accepting afterwards on
		// the same thread does not block.
		peer = server.accept();
		// Only error-level entries are kept, and only their Throwable, so a test can check the
		// kind of failure.
		receiver = new SignalingReceiver(connection, received::add, new SimpleLog("push") {
			@Override
			protected void log(int type, Object message, Throwable t) {
				if (type == LOG_LEVEL_ERROR) {
					errors.add(t);
				}
			}
		});
		receiver.start();
	}

	@After
	public void close() throws Exception {
		receiver.interrupt();
		peer.close();
		server.close();
		connection.close();
	}

	private void write(WHP$Response response) throws Exception {
		byte[] body = response.toByteString().toByteArray();
		int n = body.length;
		OutputStream out = peer.getOutputStream();
		// The length goes out as four bytes, low byte first: a 300-byte body is sent as 0x2C,
		// 0x01, 0x00, 0x00.
		out.write(new byte[] { (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) });
		out.write(body);
		out.flush();
	}

	@Test
	public void okWithoutPayloadKeepsTheConnection() throws Exception {
		// An OK frame with no payload comes first; the test expects it to log no error and to
		// leave the connection up.
		write(WHP$Response.newBuilder().setStatus(WHP$ResponseStatus.OK).build());
		WHP$Signalings signalings = WHP$Signalings.newBuilder().addSignaling(WHP$Signaling.newBuilder()
				.setCategory(WHP$SignalingCategory.MESSAGE).setPayload(ByteString.copyFromUtf8("{}"))).build();
		write(WHP$Response.newBuilder().setStatus(WHP$ResponseStatus.OK).setPayload(signalings.toByteString()).build());
		// Null after five seconds means nothing was delivered, and the assertion fails.
		assertNotNull(received.poll(5, TimeUnit.SECONDS));
		assertEquals(0, errors.size());
		assertTrue(connection.isConnected());
	}

	@Test
	public void endOfStreamMarksTheConnectionDown() throws Exception {
		peer.close();
		// Waits at most 50 × 100 ms, about five seconds, and stops early once the connection
		// reports down.
		for (int i = 0; i < 50 && connection.isConnected(); i++) {
			Thread.sleep(100);
		}
		assertFalse(connection.isConnected());
		// If nothing was logged, get(0) throws rather than returning false, and the test still
		// fails.
		assertTrue(errors.get(0) instanceof EOFException);
	}
}
