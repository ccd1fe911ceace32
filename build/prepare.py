#!/usr/bin/env python3
"""Prepares what Maven can't: the AAR dependencies and the Android resources.

1. Fetches every AAR of build/aars.txt (one mvn call), merges their classes.jar and libs/*.jar
   into target/aar/aar-classes.jar (a system-scope dependency of pom.xml) and copies their res/.
2. Pre-passes the AARs' res so that Debian's aapt (API 29) links them (see README).
3. Links the sources that excluded-files.txt does not name into target/src-main.
4. Writes net.elrirex.app.RouteTable, the ARouter route table, from the @Route annotations.
5. Runs aapt over src/main/res and the AARs' res: one R.java per package under
   target/generated-sources/r, and target/resources.ap_ which Robolectric reads through
   target/robolectric/com/android/tools/test_config.properties.
Run from the project root: python3 build/prepare.py  (--sources: step 3 alone)
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAR = os.path.join(T, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R.java is committed under src/main/java: no second R is generated for them,
# and build/public.xml gives their resources the committed ids.
COMMITTED_R = {"androidx.cardview", "androidx.recyclerview", "com.tencent.bugly.nativecrashreport",
               "com.huawei.hms.baselegacyapi", "me.simple.view"}
# Packages of the project's own code that read their own R class.
OWN_R = ["com.velrivex.user", "com.sk.addressbook", "com.sk.baselib", "com.common.lib", "com.im.lib.im"]
APP = "net.elrirex.app"


def read_aars():
    out = []
    for line in open(os.path.join(ROOT, "build", "aars.txt")):
        line = line.split("#")[0].strip()
        if line:
            parts = line.split()
            g, a, v = parts[0].split(":")
            out.append((g, a, v, "classes" in parts[1:]))
            if "jetify" in parts[1:]:
                JETIFY.append(f"{a}-{v}.aar")
    return out


JETIFY = []


def jetify(files):
    """Rewrites the AARs marked "jetify" from the support library's names to androidx's, by
    Google's Jetifier (its class path comes from one more mvn call, the first time only)."""
    todo = [f for f in JETIFY if not os.path.exists(os.path.join(files, f + ".jetified"))]
    if not todo:
        return
    d = os.path.join(AAR, "jetifier")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>jetifier</artifactId><version>1</version>'
                '<packaging>pom</packaging><dependencies><dependency>'
                '<groupId>com.android.tools.build.jetifier</groupId><artifactId>jetifier-processor</artifactId>'
                '<version>1.0.0-beta10</version></dependency></dependencies></project>')
    cp = os.path.join(d, "cp.txt")
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:build-classpath",
                    "-Dmdep.outputFile=" + cp], check=True)
    for f in todo:
        src = os.path.join(files, f)
        subprocess.run(["java", "-cp", open(cp).read().strip(), os.path.join(ROOT, "build", "Jetify.java"),
                        src, src + ".tmp"], check=True)
        os.replace(src + ".tmp", src)
        open(src + ".jetified", "w").close()


def fetch(aars):
    files = os.path.join(AAR, "files")
    if os.path.isdir(files) and all(os.path.exists(os.path.join(files, f"{a}-{v}.aar")) for g, a, v, _ in aars):
        return files
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, _ in aars)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>local</groupId><artifactId>aars</artifactId><version>1</version><packaging>pom</packaging>'
           f'<dependencies>{deps}</dependencies></project>')
    os.makedirs(AAR, exist_ok=True)
    with open(os.path.join(AAR, "pom.xml"), "w") as f:
        f.write(pom)
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(AAR, "pom.xml"), "dependency:copy-dependencies",
                    "-DoutputDirectory=" + files], check=True)
    return files


def extract(aars, files):
    """Merges the classes, copies each res/ and returns [(package, resdir)]."""
    resroot = os.path.join(AAR, "res")
    shutil.rmtree(resroot, ignore_errors=True)
    seen, libs = set(), []
    jar_path = os.path.join(AAR, "aar-classes.jar")
    with zipfile.ZipFile(jar_path + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for g, a, v, classes_only in aars:
            with zipfile.ZipFile(os.path.join(files, f"{a}-{v}.aar")) as z:
                inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
                for n in inner:
                    import io
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                        for e in j.infolist():
                            # Of META-INF only the Kotlin module files stay: Kotlin finds the
                            # top-level functions of a package (viewModelScope ...) through them.
                            meta = e.filename.startswith("META-INF/") and not e.filename.endswith(".kotlin_module")
                            if e.is_dir() or e.filename in seen or meta:
                                continue
                            seen.add(e.filename)
                            out.writestr(e.filename, j.read(e.filename))
                pkg = ET.fromstring(z.read("AndroidManifest.xml")).get("package")
                if classes_only:
                    # Its R class comes from the same-named androidx resources.
                    libs.append((pkg, None))
                    SUPPORT_R_TXT.append(z.read("R.txt").decode())
                    continue
                res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
                if not res or not pkg:
                    libs.append((pkg, None))
                    continue
                d = os.path.join(resroot, f"{g}_{a}")
                for n in res:
                    p = os.path.join(d, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, "wb") as f:
                        f.write(z.read(n))
                libs.append((pkg, os.path.join(d, "res")))
    os.replace(jar_path + ".tmp", jar_path)
    return libs


SUPPORT_R_TXT = []
PLACEHOLDER = {"drawable": '<drawable name="{}">#00000000</drawable>', "string": '<string name="{}"></string>',
               "bool": '<bool name="{}">false</bool>', "color": '<color name="{}">#FF000000</color>',
               "dimen": '<dimen name="{}">0dp</dimen>', "integer": '<integer name="{}">0</integer>',
               "id": '<item type="id" name="{}"/>'}


def support_placeholders(gen, public):
    """Resources the old support library's classes name but androidx dropped: plain placeholders."""
    have = re.findall(r"public static final class (\w+)|public static final int (\w+)=",
                      open(os.path.join(gen, *APP.split("."), "R.java")).read())
    names, typ = set(), None
    for cls, name in have:
        if name:
            names.add((typ, name))
        else:
            typ = cls
    out = set()
    for text in SUPPORT_R_TXT:
        for line in text.splitlines():
            p = line.split()
            if len(p) >= 3 and p[1] in PLACEHOLDER and (p[1], p[2]) not in names:
                out.add(PLACEHOLDER[p[1]].format(p[2]))
    with open(os.path.join(public, "values", "support.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(sorted(out)) + "\n</resources>\n")
    return bool(out)


QUAL_API = re.compile(r"-v(\d+)$")


def prepass(resdir):
    """Makes an AAR's res readable by aapt of API 29."""
    for folder in os.listdir(resdir):
        m = QUAL_API.search(folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(resdir, folder))
    for folder in os.listdir(resdir):
        for name in os.listdir(os.path.join(resdir, folder)):
            p = os.path.join(resdir, folder, name)
            if not name.endswith(".xml"):
                continue
            text = open(p, encoding="utf-8").read()
            orig = text
            if folder.startswith("values"):
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = dedupe_styleables(text)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != orig:
                open(p, "w", encoding="utf-8").write(text)


def dedupe_styleables(text):
    def fix(m):
        body, seen = m.group(2), set()
        def one(a):
            name = a.group(1)
            if name in seen:
                return ""
            seen.add(name)
            s = a.group(0)
            if name.startswith("android:"):
                s = re.sub(r'\s+format="[^"]*"', "", s)
            return s
        body = re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>', one, body)
        return m.group(1) + body + m.group(3)
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", fix, text, flags=re.S)


def aapt(libs):
    gen = os.path.join(T, "generated-sources", "r")
    for d in os.listdir(gen) if os.path.isdir(gen) else []:
        if d != "net":
            shutil.rmtree(os.path.join(gen, d))
    os.makedirs(gen, exist_ok=True)
    own_res = [d for d in [os.path.join(ROOT, "src/main/res")] if os.path.isdir(d)]
    packages = []
    for pkg in OWN_R + [p for p, _ in libs]:
        if pkg and pkg != APP and pkg not in COMMITTED_R and pkg not in packages:
            packages.append(pkg)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(T, "resources.ap_"),
           "--extra-packages", ":".join(packages)]
    public = os.path.join(T, "public-res")
    shutil.rmtree(public, ignore_errors=True)
    os.makedirs(os.path.join(public, "values"))
    shutil.copy(os.path.join(ROOT, "build", "public.xml"), os.path.join(public, "values", "public.xml"))
    for d in own_res + [public]:
        cmd += ["-S", d]
    for _, d in libs:
        if d:
            cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    undefined = re.findall(r"Public symbol (\w+)/([\w.]+) declared here is not defined", r.stderr)
    if undefined:
        # A committed id whose resource no file defines yet is left out, with a word.
        print("public.xml: not defined yet:", " ".join(f"{t}/{n}" for t, n in undefined))
        text = open(os.path.join(public, "values", "public.xml")).read()
        for t, n in undefined:
            text = re.sub(rf'\s*<public type="{t}" name="{re.escape(n)}"[^>]*/>', "", text)
        open(os.path.join(public, "values", "public.xml"), "w").write(text)
        r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode == 0 and support_placeholders(gen, public):
        r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write(r.stderr)
    if r.returncode:
        sys.exit("aapt failed")
    for pkg in COMMITTED_R:
        shutil.rmtree(os.path.join(gen, *pkg.split(".")), ignore_errors=True)
    conf = os.path.join(T, "robolectric", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
                f"android_custom_package={APP}\n")


def source_tree():
    """Links every file of src/main/java that excluded-files.txt does not name into target/src-main."""
    left_out = set()
    for line in open(os.path.join(ROOT, "excluded-files.txt")):
        line = line.split("#")[0].strip()
        if line:
            left_out.add(line)
    dst = os.path.join(T, "src-main")
    shutil.rmtree(dst, ignore_errors=True)
    src = os.path.join(ROOT, "src", "main", "java")
    for d, _, names in os.walk(src):
        for n in names:
            p = os.path.join(d, n)
            rel = os.path.relpath(p, ROOT)
            if rel in left_out:
                continue
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            os.symlink(p, q)


ROUTE = re.compile(r'@Route\(\s*path\s*=\s*("[^"]*"|[\w.]+)')


def route_table():
    """Writes net.elrirex.app.RouteTable from the @Route annotations of the sources in the build.

    ARouter finds its routes by scanning the APK's dex, which Robolectric has none of; the app
    hands this table to ARouter instead (RouteTable.register() before ARouter.init).
    """
    src = os.path.join(T, "src-main")
    consts, routes = {}, []
    for d, _, names in os.walk(src):
        for n in names:
            text = open(os.path.join(d, n), encoding="utf-8").read()
            for m in re.finditer(r'\b(\w+)\s*(?::\s*String)?\s*=\s*"(/[^"]*)"', text):
                consts.setdefault(m.group(1), m.group(2))
            for m in ROUTE.finditer(text):
                pkg = re.search(r"^package\s+([\w.]+)", text, re.M).group(1)
                cls = re.compile(r"\bclass\s+(\w+)").search(text, m.end()).group(1)
                routes.append((m.group(1), f"{pkg}.{cls}"))
    lines = []
    for path, cls in sorted(routes, key=lambda r: r[1]):
        path = path.strip('"') if path.startswith('"') else consts.get(path.split(".")[-1])
        if path:
            lines.append(f'        add("{path}", {cls}.class);')
    out = os.path.join(T, "generated-sources", "r", "net", "elrirex", "app", "RouteTable.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("""package net.elrirex.app;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.LinkedHashMap;
import java.util.Map;

/** Generated by build/prepare.py from the @Route annotations: the app's ARouter route table. */
public final class RouteTable {
    private static final Map<String, Map<String, RouteMeta>> GROUPS = new LinkedHashMap<>();

    private RouteTable() {
    }

    private static void add(String path, Class<?> destination) {
        RouteType type = android.app.Activity.class.isAssignableFrom(destination) ? RouteType.ACTIVITY
                : IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER : RouteType.FRAGMENT;
        String group = path.substring(1, path.indexOf('/', 1));
        Map<String, RouteMeta> routes = GROUPS.get(group);
        if (routes == null) {
            routes = new LinkedHashMap<>();
            GROUPS.put(group, routes);
        }
        routes.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE));
    }

    /**
     * Hands every route to ARouter, with ARouter's own services (its interceptor service); call it
     * before ARouter.init, which looks those services up. Called after ARouter.init, it has ARouter
     * look them up again, as it does once it has found its routes.
     */
    public static synchronized void register() {
        if (GROUPS.isEmpty()) {
""" + "\n".join(lines) + """
        }
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
            for (final Map.Entry<String, Map<String, RouteMeta>> group : GROUPS.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), atlas -> atlas.putAll(group.getValue()));
            }
            try {
                ARouter.getInstance();
            } catch (InitException beforeInit) {
                return;
            }
            java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
""")


def main():
    source_tree()
    route_table()
    if len(sys.argv) > 1 and sys.argv[1] == "--sources":
        return
    aars = read_aars()
    files = fetch(aars)
    jetify(files)
    libs = extract(aars, files)
    for _, d in libs:
        if d:
            prepass(d)
    aapt(libs)


if __name__ == "__main__":
    main()
