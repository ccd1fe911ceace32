#!/usr/bin/env python3
"""Settles excluded-files.txt, the one list of the files left out of the build.

  python3 build/leftout.py            tries the listed files again under the given prefixes
  python3 build/leftout.py PREFIX...  (all of them with no prefix), then compiles, and puts
                                      back on the list every file the compilers report an
                                      error in, until the build compiles.
A prefix that names no listed file (e.g. NONE) retries nothing and only puts back failing files.
Needs python3 build/prepare.py to have run once (AARs, R classes).
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
LIST = "excluded-files.txt"
SRC = re.compile(r"(?:file://)?" + re.escape(os.path.join(ROOT, "target", "src-main")) + r"/(\S+?\.(?:kt|java))")


def main():
    listed = [l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")]
    prefixes = sys.argv[1:]
    left_out = {p for p in listed if prefixes and not any(p.startswith(x) for x in prefixes)}
    for round_ in range(100):
        with open(LIST, "w") as f:
            f.write("".join(p + "\n" for p in sorted(left_out)))
        subprocess.run([sys.executable, "build/prepare.py", "--sources"], check=True)
        # Classes of files now left out must not linger from an earlier compile.
        shutil.rmtree(os.path.join(ROOT, "target", "classes"), ignore_errors=True)
        r = subprocess.run(["mvn", "-q", "-o", "-B", "compile"], capture_output=True, text=True)
        out = r.stdout + r.stderr
        bad = {"src/main/java/" + m.group(1) for m in SRC.finditer(out)}
        print(f"round {round_}: {len(left_out)} left out, {len(bad)} more fail", flush=True)
        if r.returncode == 0:
            return
        if not bad:
            sys.exit(out[-4000:])
        left_out |= bad


if __name__ == "__main__":
    main()
