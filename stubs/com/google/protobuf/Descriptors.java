// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

import java.util.Collections;
import java.util.List;

public final class Descriptors {
	/** Inert. */
	public static final class Descriptor {
	}

	/** Inert: the descriptor data is blank and is not decoded. */
	public static final class FileDescriptor {
		/**
		 * Builds nothing and never calls descriptorAssigner; protobuf builds the descriptors and
		 * assigns them.
		 */
		public static void internalBuildGeneratedFileFrom(String[] descriptorDataParts, FileDescriptor[] dependencies,
				InternalDescriptorAssigner descriptorAssigner) {
		}

		public List<Descriptor> getMessageTypes() {
			return Collections.emptyList();
		}

		public interface InternalDescriptorAssigner {
			ExtensionRegistry assignDescriptors(FileDescriptor root);
		}
	}
}
