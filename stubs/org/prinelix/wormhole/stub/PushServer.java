// Push server stand-in: a small TCP server speaking the wormhole client's framing (client to server:
// varint length + WHP$Request; server to client: 4-byte little-endian length + WHP$Response).
// It answers each heartbeat and sends signalings whose payload is the app's JSON message.
package org.prinelix.wormhole.stub;

import com.google.protobuf.ByteString;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.prinelix.wormhole.whp.WHP$Request;
import org.prinelix.wormhole.whp.WHP$Response;
import org.prinelix.wormhole.whp.WHP$ResponseStatus;
import org.prinelix.wormhole.whp.WHP$Signaling;
import org.prinelix.wormhole.whp.WHP$SignalingCategory;
import org.prinelix.wormhole.whp.WHP$Signalings;

public class PushServer {
	private final ServerSocket server;
	private final BlockingQueue<WHP$Request> requests = new LinkedBlockingQueue<WHP$Request>();
	private volatile Socket client;

	/** Listens on 127.0.0.1; port 0 picks a free port. */
	public PushServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			try {
				while (true) {
					Socket socket = server.accept();
					client = socket;
					daemon(() -> serve(socket));
				}
			} catch (IOException closed) {
			}
		});
	}

	private static void daemon(Runnable task) {
		Thread thread = new Thread(task, "push-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The next heartbeat request a client sent, or null after the wait. */
	public WHP$Request takeRequest(long millis) throws InterruptedException {
		return requests.poll(millis, TimeUnit.MILLISECONDS);
	}

	/** Sends a MESSAGE signaling carrying the JSON to the latest client. */
	public void send(WHP$ResponseStatus status, String json) throws IOException {
		write(client, response(status, WHP$SignalingCategory.MESSAGE, json));
	}

	public void close() throws IOException {
		server.close();
		if (client != null) {
			client.close();
		}
	}

	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			while (true) {
				byte[] data = new byte[readVarint(in)];
				new DataInputStream(in).readFully(data);
				requests.add(WHP$Request.newBuilder().mergeFrom(data).build());
				write(socket, response(WHP$ResponseStatus.OK, WHP$SignalingCategory.HEART_BEAT, ""));
			}
		} catch (IOException gone) {
		}
	}

	private static int readVarint(InputStream in) throws IOException {
		int value = 0;
		for (int shift = 0;; shift += 7) {
			int b = in.read();
			if (b < 0) {
				throw new EOFException();
			}
			value |= (b & 0x7F) << shift;
			if (b < 0x80) {
				return value;
			}
		}
	}

	private static WHP$Response response(WHP$ResponseStatus status, WHP$SignalingCategory category, String payload)
			throws IOException {
		WHP$Signalings signalings = WHP$Signalings.newBuilder()
				.addSignaling(WHP$Signaling.newBuilder().setCategory(category).setPayload(ByteString.copyFromUtf8(payload))).build();
		return WHP$Response.newBuilder().setStatus(status).setPayload(signalings.toByteString()).build();
	}

	private static void write(Socket socket, WHP$Response response) throws IOException {
		byte[] body = response.toByteString().toByteArray();
		int n = body.length;
		synchronized (socket) {
			OutputStream out = socket.getOutputStream();
			out.write(new byte[] { (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) });
			out.write(body);
			out.flush();
		}
	}

	/** Usage: PushServer [port]; each line read from stdin is sent as a message. */
	public static void main(String[] args) throws IOException {
		PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("push stand-in on 127.0.0.1:" + server.getPort());
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = lines.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				server.send(WHP$ResponseStatus.OK, line);
			}
		}
	}
}
