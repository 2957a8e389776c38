package app.ui;

import com.alrotia.crossstitch.KnittingApp;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.Path;

public final class FactoryLambda extends Lambda implements Function0 {
    public final int variant;
    public final KnittingApp app;

    public FactoryLambda(KnittingApp knittingApp, int variant) {
        super(0);
        this.variant = variant;
        this.app = knittingApp;
    }

    @Override
    public final Object invoke() {
        // Variant 0 builds a memory cache of 25% of the app's memory. Any other variant builds a
        // disk cache in a directory under the app cache dir, of 12% of the disk.
        switch (this.variant) {
            case 0:
                MemoryCache.Builder memoryBuilder = new MemoryCache.Builder(this.app);
                memoryBuilder.maxSizePercent(0.25d);
                return memoryBuilder.build();
            default:
                DiskCache.Builder diskBuilder = new DiskCache.Builder();
                File cacheDir = this.app.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                File directory = FilesKt.resolve(cacheDir, "image_cache");
                diskBuilder.directory(Path.get(directory));
                diskBuilder.maxSizePercent(0.12d);
                return diskBuilder.build();
        }
    }
}
