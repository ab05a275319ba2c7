// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

/** RpcCallback. */
public interface de<T> {
	void a(T value);
}
