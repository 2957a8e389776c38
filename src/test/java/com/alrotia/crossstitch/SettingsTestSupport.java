package com.alrotia.crossstitch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import app.catalog.CloudStateRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** What the drawer and settings tests share: bean changes through the repository, and waiting. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    static CloudStateRepository repository(HomeActivity activity) {
        return activity.getMainViewModel().gameStateRepository;
    }

    /** The stored balance (0 while none is stored); Room reads off the main thread. */
    static int balance(CloudStateRepository repository) throws Exception {
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            Integer value = executor.submit(() -> repository.getStateValue("beans")).get();
            return value == null ? 0 : value;
        } finally {
            executor.shutdown();
        }
    }

    static void addBeans(CloudStateRepository repository, int beans, int type) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.addBeans(beans, type, continuation));
    }

    static void spendBeans(CloudStateRepository repository, int beans, int type) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.spendBeans(beans, type, continuation));
    }

    /** Lets the main looper and Room's background queries run until condition holds (at most 5 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
