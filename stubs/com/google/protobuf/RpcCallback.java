// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

public interface RpcCallback<ParameterType> {
	void run(ParameterType parameter);
}
