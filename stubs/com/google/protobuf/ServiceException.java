// Replacement of the protobuf runtime, written from the callers in org.prinelix.wormhole.
package com.google.protobuf;

public class ServiceException extends Exception {
	public ServiceException(String message) {
		super(message);
	}
}
