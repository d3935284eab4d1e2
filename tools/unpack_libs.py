#!/usr/bin/env python3
"""Unpacks the fetched Android libraries for a plain JVM build.

usage: unpack_libs.py FETCHED_DIR TARGET_DIR

Each AAR gives its classes.jar (and any libs/*.jar inside it) to one merged jar,
TARGET_DIR/android-libs.jar, together with the plain jars fetched beside the AARs; Maven puts that
jar on the compile and test class paths. Each AAR's res/, R.txt and AndroidManifest.xml are left in
TARGET_DIR/aars/<name>/ for the app's aapt2 step. Where two libraries hold the same class, the
platform variant (-android, -jvm) wins over a multiplatform root; META-INF/services files are joined.
"""
import io
import os
import shutil
import sys
import zipfile


def order(name):
    # variants first, so that their classes win over the same names in older or root artifacts
    return (0 if ('-android-' in name or '-jvm-' in name) else 1, name)


def main(fetched, target):
    out_jar = os.path.join(target, 'android-libs.jar')
    aar_dir = os.path.join(target, 'aars')
    names = sorted(os.listdir(fetched), key=order)
    newest = max(os.path.getmtime(os.path.join(fetched, n)) for n in names)
    if os.path.exists(out_jar) and os.path.getmtime(out_jar) >= newest and os.path.isdir(aar_dir):
        return
    shutil.rmtree(aar_dir, ignore_errors=True)
    os.makedirs(aar_dir)
    seen = set()
    services = {}
    with zipfile.ZipFile(out_jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as merged:
        def add_jar(data):
            with zipfile.ZipFile(io.BytesIO(data)) as jar:
                for info in jar.infolist():
                    entry = info.filename
                    if info.is_dir() or entry in seen or entry.endswith('module-info.class'):
                        continue
                    upper = entry.upper()
                    if upper.startswith('META-INF/') and upper.endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                        continue
                    if entry.startswith('META-INF/services/'):
                        lines = services.setdefault(entry, [])
                        for line in jar.read(entry).decode('utf-8').splitlines():
                            if line.strip() and line not in lines:
                                lines.append(line)
                        continue
                    seen.add(entry)
                    merged.writestr(entry, jar.read(entry))

        for name in names:
            path = os.path.join(fetched, name)
            if name.endswith('.jar'):
                with open(path, 'rb') as f:
                    add_jar(f.read())
            elif name.endswith('.aar'):
                base = os.path.join(aar_dir, name[:-4])
                os.makedirs(base)
                with zipfile.ZipFile(path) as aar:
                    for entry in aar.namelist():
                        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                            add_jar(aar.read(entry))
                        elif entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                            if entry.endswith('/'):
                                continue
                            dest = os.path.join(base, entry)
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, 'wb') as f:
                                f.write(aar.read(entry))
        for entry, lines in services.items():
            merged.writestr(entry, '\n'.join(lines) + '\n')
    os.replace(out_jar + '.tmp', out_jar)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
