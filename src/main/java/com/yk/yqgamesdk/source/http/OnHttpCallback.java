/*
 * Leaves onSuccess abstract and gives empty defaults for the other callbacks, so subclasses
 * override only the events they need.
 */
package com.yk.yqgamesdk.source.http;

public abstract class OnHttpCallback implements IHttpResonseHandler {

	public void onFailure(final int errorCode) {

	}

	public void onFinish() {
	}

	public void onProgress(long bytesWritten, long totalSize) {
	}

	@Override
	public void onStart() {

	}

}
