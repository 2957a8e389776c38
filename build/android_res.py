#!/usr/bin/env python3
"""Build step run by exec-maven-plugin at generate-sources.

1. Unpacks each AAR's classes.jar (and libs/*.jar) that maven-dependency-plugin copied to
   target/aars/{main,test} into target/classes or target/test-classes.
2. Copies each AAR's res/ with the rewrites Debian's aapt v1 needs, then links the app's and the
   AARs' resources against the framework into target/android/resources.ap_ and R.java.
3. Writes an R class for each AAR package whose nested classes extend the app's R classes, and
   Robolectric's com/android/tools/test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
APP = "com.alrotia.crossstitch"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
gen = os.path.join(target, "generated-sources", "aapt")
aar_res = os.path.join(target, "aar-res")


def unpack_jars(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                data = z.read(name)
                tmp = os.path.join(target, "tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(data)
                with zipfile.ZipFile(tmp) as j:
                    for entry in j.namelist():
                        if entry.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", entry):
                            continue
                        j.extract(entry, dest)
                os.remove(tmp)


def copy_res(aar, dest):
    """Copies res/ of an AAR with the three aapt v1 rewrites; returns its package or None."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            return package, False
        for n in res:
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                folder = n.split("/")[1]
                if folder.startswith("values"):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                if folder.split("-")[0] in ("layout", "menu", "xml"):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
        return package, True


def main():
    aars = sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar")))
    test_aars = sorted(glob.glob(os.path.join(target, "aars", "test", "*.aar")))
    # Material first, so its values win where AARs overlap.
    aars.sort(key=lambda p: (0 if "material" in os.path.basename(p) else 1, p))
    stamp = os.path.join(target, "aars", "unpacked.stamp")
    key = hashlib.sha1("\n".join(os.path.basename(a) for a in aars + test_aars).encode()).hexdigest()
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key)
    packages, res_dirs = [], []
    if fresh:
        shutil.rmtree(aar_res, ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(aar_res, name)
        if fresh:
            unpack_jars(aar, os.path.join(target, "classes"))
        package, has_res = copy_res(aar, dest) if fresh or not os.path.isdir(dest) else (None, None)
        if package is None:
            with zipfile.ZipFile(aar) as z:
                package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            has_res = os.path.isdir(os.path.join(dest, "res"))
        packages.append(package)
        if has_res:
            res_dirs.append(os.path.join(dest, "res"))
    if fresh:
        for aar in test_aars:
            unpack_jars(aar, os.path.join(target, "test-classes"))
        with open(stamp, "w") as f:
            f.write(key)

    os.makedirs(gen, exist_ok=True)
    os.makedirs(os.path.join(target, "android"), exist_ok=True)
    apk = os.path.join(target, "android", "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)

    r_path = os.path.join(gen, *APP.split("."), "R.java")
    with open(r_path) as f:
        r = f.read()
    r = r.replace("public final class R {", "public class R {")
    r = r.replace("public static final class ", "public static class ")
    with open(r_path, "w") as f:
        f.write(r)
    kinds = re.findall(r"public static class (\w+) \{", r)
    for package in sorted(set(packages)):
        if package == APP:
            continue
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (k, APP, k) for k in kinds)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP)


main()
