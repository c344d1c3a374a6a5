/*
 * An OkHttp interceptor that swaps each response body for a ProgressResponseBody. The wrapper
 * passes type and length through to the real body and wraps its source in a ForwardingSource that
 * adds up bytes as the consumer reads. After each non-empty read it posts a FileLoadingEvent with
 * the total length and the running count to RxBus, and FileCallBack turns that into progress
 * calls.
 */
package com.lanvarex.wg_park.httpUtil.downLoadFile;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给响应体计数：每读到一段数据就通过 RxBus 发出 FileLoadingEvent（已读字节数、总长度），
 * FileCallBack 据此回调下载进度。只在读取时计数，不改变响应内容。
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out unchanged; only the body of the returned response is replaced.
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
    }

    /**
     * 下载进度事件
     */
    public static class FileLoadingEvent {
        private long total;
        private long progress;

        /**
         * Argument order is total, then progress; ProgressResponseBody passes contentLength()
         * first and the running count second.
         */
        public FileLoadingEvent(long total, long progress) {
            this.total = total;
            this.progress = progress;
        }

        public long getTotal() {
            return total;
        }

        public long getProgress() {
            return progress;
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private ResponseBody responseBody;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody) {
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            // OkHttp reports -1 when the length is unknown, and events then carry -1 as their
            // total.
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The buffered source is built once and cached, so repeated source() calls share one
            // running count instead of restarting at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // A -1 from the delegate means end of stream, and nothing is added or
                        // posted then. Example: reads of 8192 and then 4096 bytes on a 12288-byte
                        // body post 8192/12288 and then 12288/12288.
                        long bytesRead = super.read(sink, byteCount);
                        if (bytesRead != -1) {
                            totalBytesRead += bytesRead;
                            RxBus.getInstance().post(new FileLoadingEvent(contentLength(), totalBytesRead));
                        }
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
