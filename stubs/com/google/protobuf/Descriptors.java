// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

public final class Descriptors {
	public static final class FileDescriptor extends bj {
		public interface InternalDescriptorAssigner {
			ExtensionRegistry assignDescriptors(FileDescriptor root);
		}
	}
}
