package net.http;

import android.content.Context;

import java.util.concurrent.Executors;

/**
 * 建请求队列：四个后台线程
 */
public class RequestQueueFactory {

    private static final int THREAD_POOL_SIZE = 4;

    public static ApiRequestQueue newRequestQueue(Context context) {
        return new ApiRequestQueue(Executors.newFixedThreadPool(THREAD_POOL_SIZE));
    }
}
