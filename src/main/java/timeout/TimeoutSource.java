/*
 * Reads from an upstream source while copying every byte read into a cache sink. A read failure,
 * or a close that cannot drain the remaining data in time, leads to CacheRequest.abort. The closed
 * flag ensures the cache sink is closed, or the request aborted, at most once. Reaching the end of
 * the upstream closes the cache sink.
 */
package timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.cache.CacheRequest;
import okio.BufferedSource;
import okio.BufferedSink;
import okio.Buffer;
import okio.Source;
import okio.Timeout;
import okhttp3.internal.Util;

public final class TimeoutSource implements Source {
	public final BufferedSource delegate;
	public final BufferedSink buffer;
	public final CacheRequest cacheRequest;
	/**
	 * Set once the cache sink has been closed or the cache request aborted, so neither happens a
	 * second time.
	 */
	public boolean closed;

	@Override
	public final void close() throws IOException {
		if (!this.closed) {
			// Tries to drain the rest within 100 ms; if that fails, the cache write is aborted.
			boolean discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
			if (!discarded) {
				this.closed = true;
				this.cacheRequest.abort();
			}
		}
		// The upstream is closed on every path, whether the cache work finished, was aborted or
		// had already ended.
		this.delegate.close();
	}

	@Override
	public final Timeout timeout() {
		return this.delegate.timeout();
	}

	@Override
	public final long read(Buffer sink, long byteCount) {
		BufferedSink inputStream;
		 long position;
		try {
			try {
				 // position is the count of bytes just appended to sink, not an offset.
				 position = this.delegate.read(sink, byteCount);
			} catch (IOException e) {
				if (!this.closed) {
					this.closed = true;
					this.cacheRequest.abort();
				}
				throw e;
			}
			// -1 marks the end of the upstream; the cache sink is then closed once and -1 is
			// passed on.
			if (position == -1) {
				inputStream = this.buffer;
				if (!this.closed) {
					this.closed = true;
					inputStream.close();
				}
				return -1;
			}
			inputStream = this.buffer;
			// The new bytes are the last position bytes of sink, so copying starts at sink.size()
			// - position; for example, with a 100-byte sink after reading 30, offsets 70 to 99 are
			// copied.
			sink.copyTo(inputStream.buffer(), sink.size() - position, position);
			// Pushes only complete buffer segments on to the cache sink and leaves any partial
			// segment buffered.
			inputStream.emitCompleteSegments();
			return position;
		} catch (Throwable th) {
			// Lets the caught IOException pass through even though read declares no checked
			// exceptions.
			throw rethrow(th);
		}

	}

	public TimeoutSource(BufferedSource source, CacheRequest cacheRequest, BufferedSink sink) {
		super();
		this.delegate = source;
		this.cacheRequest = cacheRequest;
		this.buffer = sink;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
