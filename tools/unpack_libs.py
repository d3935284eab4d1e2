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
import re
import shutil
import struct
import sys
import zipfile

# SmartRefreshLayout 2.1.0 is compiled against the old support library; its classes are moved to
# the AndroidX names of the same classes (what the Android build's jetifier does).
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]
JETIFIED = ('com/scwang/smart/',)


def androidx_name(match):
    name = match.group(0).decode()
    for old, new in SUPPORT_TO_ANDROIDX:
        if name.startswith(old):
            return (new + name[len(old):]).encode()
    return match.group(0)


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos = 10
    index = 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = re.sub(rb'android/support/[A-Za-z0-9_/$]+', androidx_name, data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                    17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    return bytes(out) + data[pos:]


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
                    content = jar.read(entry)
                    if entry.startswith(JETIFIED) and entry.endswith('.class'):
                        content = jetify(content)
                    merged.writestr(entry, content)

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
