package com.client.app.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import app.util.Listener;
import cn.gm.u3d.AppRunner;

/** The init result that the start's listeners wait on. */
@RunWith(AppRunner.class)
public class QfqSdkManagerTest {

    @Test
    public void aListenerAddedAfterAFailedInitGetsItsMessageAndStaysForTheRetry() {
        QfqSdkManager manager = QfqSdkManager.getInstance();
        manager.notifyInitResult(false, "SDK初始化失败：x");
        List<String> heard = new ArrayList<>();
        Listener listener = new Listener() {
            @Override
            public void onInitResult(boolean isSuccess) {
                heard.add(String.valueOf(isSuccess));
            }

            @Override
            public void onMessage(String message) {
                heard.add(message);
            }
        };

        manager.addCallback(listener);
        manager.notifyInitResult(true, null);
        manager.notifyInitResult(true, null);

        assertEquals(List.of("SDK初始化失败：x", "false", "null", "true"), heard.subList(0, 4).stream().map(String::valueOf).toList());
        assertEquals(4, heard.size());
    }
}
