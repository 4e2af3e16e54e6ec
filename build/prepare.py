#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run by exec-maven-plugin, phase initialize).

- Unpacks each AAR's classes.jar and libs/*.jar (target/aars, copied there by
  maven-dependency-plugin) into target/classes, where javac and surefire find them.
- Copies each AAR's res/ with the rewrites that aapt v1 needs (see README), then runs
  Debian's aapt over src/main/res, the manifest and the libraries' res: R.java for the app
  and each library package into target/generated-sources/r, and the resource APK that
  Robolectric loads (com/android/tools/test_config.properties).
- Builds the empty native library that System.loadLibrary("chilkat") loads (stubs/chilkat).
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AARS = os.path.join(T, "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")


def stamp():
    h = hashlib.sha1()
    for p in sorted(glob.glob(AARS + "/*")) + [MANIFEST, __file__, os.path.join(ROOT, "stubs/chilkat/chilkat.c")]:
        h.update(p.encode() + str(os.path.getmtime(p)).encode())
    for base in (APP_RES, APP_ASSETS):
        for d, _, fs in os.walk(base):
            for f in sorted(fs):
                p = os.path.join(d, f)
                h.update(p.encode() + str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def pom_deps(pom):
    text = re.sub(r'xmlns="[^"]+"', "", open(pom, encoding="utf-8").read())
    root = ET.fromstring(text)
    return [d.findtext("artifactId") for d in root.iter("dependency")]


def ordered_aars():
    """AARs ordered so that each comes before the libraries it depends on (aapt's -S priority)."""
    aars = {}
    for aar in glob.glob(AARS + "/*.aar"):
        name = os.path.basename(aar)[:-4]
        artifact = re.sub(r"-\d[\w.\-]*$", "", name)
        pom = aar[:-4] + ".pom"
        aars[artifact] = (aar, pom_deps(pom) if os.path.exists(pom) else [])
    order, seen = [], set()

    def visit(a):
        if a in seen or a not in aars:
            return
        seen.add(a)
        for d in aars[a][1]:
            visit(d)
        order.append(a)

    for a in sorted(aars):
        visit(a)
    return [aars[a][0] for a in reversed(order)]


def unpack_classes(aar, z):
    dest = os.path.join(T, "lib-classes")
    for n in z.namelist():
        if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
            with zipfile.ZipFile(z.open(n)) as jar:
                for m in jar.namelist():
                    if not m.endswith("/") and not m.startswith("META-INF/MANIFEST"):
                        jar.extract(m, dest)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_values(text, macros):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = MACRO.sub("", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = text.replace('<attr name="android:lStar"', '<attr name="android_lStar" format="float"')
    return text


def copy_res(aar, z, out):
    names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
    if not names:
        return None
    macros = {}
    for n in names:
        if n.startswith("res/values"):
            for k, v in MACRO.findall(z.read(n).decode("utf-8")):
                macros[k] = v.strip()
    for n in names:
        data = z.read(n)
        path = os.path.join(out, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if n.endswith(".xml"):
            data = rewrite_values(data.decode("utf-8"), macros).encode("utf-8")
        open(path, "wb").write(data)
    return os.path.join(out, "res")


def main():
    s = stamp()
    stamp_file = os.path.join(T, "android.stamp")
    if os.path.exists(stamp_file) and open(stamp_file).read() == s and os.path.isdir(os.path.join(T, "classes/androidx")):
        return
    res_dirs, packages, ids = [], [], set()
    shutil.rmtree(os.path.join(T, "aar-res"), ignore_errors=True)
    for aar in ordered_aars():
        with zipfile.ZipFile(aar) as z:
            unpack_classes(aar, z)
            res = copy_res(aar, z, os.path.join(T, "aar-res", os.path.basename(aar)[:-4]))
            if res:
                res_dirs.append(res)
                pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
                if pkg not in packages:
                    packages.append(pkg)
                for n in z.namelist():
                    if n.startswith("res/") and n.endswith(".xml"):
                        ids.update(re.findall(r'@\+?id/([\w.]+)', z.read(n).decode("utf-8")))
    gen_ids = os.path.join(T, "aar-res", "ids", "res")
    os.makedirs(os.path.join(gen_ids, "values"), exist_ok=True)
    with open(os.path.join(gen_ids, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(T, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--max-res-version", "29",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for r in res_dirs + [gen_ids]:
        cmd += ["-S", r]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    cmd += ["-J", rdir, "--extra-packages", ":".join(packages), "-F", apk]
    subprocess.run(cmd, check=True)
    with open(os.path.join(T, "aapt-res-order.txt"), "w") as f:
        f.write("\n".join(res_dirs + [gen_ids]) + "\n")
    open(os.path.join(T, "aapt-packages.txt"), "w").write(":".join(packages))
    shutil.copytree(os.path.join(T, "lib-classes"), os.path.join(T, "classes"), dirs_exist_ok=True)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\n" % (apk, MANIFEST))
    native = os.path.join(T, "native")
    os.makedirs(native, exist_ok=True)
    subprocess.run(["gcc", "-shared", "-fPIC", "-o", os.path.join(native, "libchilkat.so"),
                    os.path.join(ROOT, "stubs/chilkat/chilkat.c")], check=True)
    open(stamp_file, "w").write(s)


if __name__ == "__main__":
    sys.exit(main())
