// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.j.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's worker thread for work that must leave the main thread. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "anythink-worker");
        t.setDaemon(true);
        return t;
    });

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        worker.execute(task);
    }
}
