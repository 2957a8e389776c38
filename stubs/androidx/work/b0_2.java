// Stand-in for androidx.work.b0_2, an R8-merged class name that no served library has: the
// argument AppInstallCheckTask hands to setup.BackgroundSetup.start (also a stand-in). The code
// calls no member of it beyond its constructor.
package androidx.work;

public final class b0_2 {
}
