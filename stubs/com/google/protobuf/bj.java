// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.util.Collections;
import java.util.List;

/** Descriptors.FileDescriptor: inert, the descriptor data is blank and is not decoded. */
public class bj {
	public static void a(String[] data, bj[] dependencies, Descriptors.FileDescriptor.InternalDescriptorAssigner assigner) {
	}

	public List<bd> getMessageTypes() {
		return Collections.emptyList();
	}
}
