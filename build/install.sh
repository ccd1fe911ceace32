#!/usr/bin/env bash
# Installs what a clean machine lacks for the build: Debian's aapt and the framework resources
# it links against (Java 17, Maven and python3 come with the machine).
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
