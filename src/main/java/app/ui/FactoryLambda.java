package app.ui;

import com.alrotia.crossstitch.KnittingApp;

import java.io.File;

public final class FactoryLambda extends ke.j_2 implements je.a_2 {
    public final int variant;
    public final KnittingApp app;

    public FactoryLambda(KnittingApp knittingApp, int i) {
        super(0);
        this.variant = i;
        this.app = knittingApp;
    }

    @Override
    public final Object invoke() {
        // Variant 0 builds from n3.b_2 with b set to 0.25. Any other variant builds h3.a_2 in a
        // directory under the app cache dir, with c set to 0.12.
        switch (this.variant) {
            case 0:
                n3.b_2 memoryBuilder = new n3.b_2(this.app);
                memoryBuilder.b = 0.25d;
                return memoryBuilder.a();
            default:
                h3.a_2 diskBuilder = new h3.a_2();
                File cacheDir = this.app.getCacheDir();
                ud.b_2.C(cacheDir, "getCacheDir(...)");
                File directory = ie.c_2.N0(cacheDir);
                String separator = ag.d0_2.c;
                diskBuilder.a = androidx.work.b0_2.p(directory);
                diskBuilder.c = 0.12d;
                return diskBuilder.a();
        }
    }
}
