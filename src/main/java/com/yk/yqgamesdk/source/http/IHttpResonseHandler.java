/*
 * Callback contract for request start, download progress, success with the parsed object, failure
 * code and finish.
 */
package com.yk.yqgamesdk.source.http;

public interface IHttpResonseHandler {
	public void onStart();

	public void onFinish();

	public void onFailure(final int errorCode);

	public void onSuccess(final Object obj);

	public void onProgress(long bytesWritten, long totalSize);
}
