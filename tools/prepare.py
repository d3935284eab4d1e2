#!/usr/bin/env python3
"""Prepares the app module's sources and resources.

usage: prepare.py TOP AARS_DIR TARGET_DIR

1. Mirrors TOP/src/main/java into TARGET_DIR/src, leaving out the files that TOP/left-out.txt
   names (first-commit files not yet in the build), so that kotlinc and javac see the same set.
   LEFT_OUT names another list in its place, to try files that are still left out.
   TOP/waiting.txt names new files written for callers that are still left out; they are left
   out with them (unless LEFT_OUT is set) and join the build when their callers do.
2. Compiles each AAR's resources and TOP/src/main/res with aapt2 and links them against Debian's
   framework-res.apk into TARGET_DIR/resources.ap_, writing R for the app's packages and every
   AAR package to TARGET_DIR/generated-sources/r.
   The resource ids that the code writes as numbers keep their values: src/main/ids/*.txt name
   them (aapt2 --stable-ids; a line whose resource does not exist is ignored).
3. Writes com/android/tools/test_config.properties, which points Robolectric at that package.

Three things in the AARs' resources need API levels above framework-res (29) and are changed in
the copies that aapt2 compiles: core's android:lStar attribute becomes a local android_lStar (the
field name core's classes read stays), material's <macro> values are written in place, and
resource folders for API 30 and up are left out.
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R_PACKAGES = ['com.obrolix.main', 'com.obrolix.common', 'com.obrolix.short_video_player', 'app']


def mirror_sources(top, target):
    src = os.path.join(top, 'src', 'main', 'java')
    out = os.path.join(target, 'src')
    left_out = set()
    lists = [os.environ.get('LEFT_OUT')] if os.environ.get('LEFT_OUT') else [
        os.path.join(top, 'left-out.txt'), os.path.join(top, 'waiting.txt')]
    for name in lists:
        if not os.path.exists(name):
            continue
        with open(name) as f:
            for line in f:
                line = line.strip()
                if line and not line.startswith('#'):
                    left_out.add(line)
    wanted = set()
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, top)
            if rel in left_out:
                continue
            sub = os.path.relpath(path, src)
            wanted.add(sub)
            dest = os.path.join(out, sub)
            if not os.path.exists(dest) or open(dest, 'rb').read() != open(path, 'rb').read():
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)
    for root, _, files in os.walk(out):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, out) not in wanted:
                os.remove(path)


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) >= 30


def copy_aar_res(src, dest):
    macros = {}
    values = os.path.join(src, 'values', 'values.xml')
    if os.path.exists(values):
        text = open(values, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        if too_new(folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if macros:
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                for _ in range(5):
                    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            open(out, 'w', encoding='utf-8').write(text)


def sync(new, out):
    """Moves the R files just written into place, keeping those whose text is unchanged (and their
    times), so that an incremental compile sees only what changed."""
    wanted = set()
    for root, _, files in os.walk(new):
        for name in files:
            path = os.path.join(root, name)
            sub = os.path.relpath(path, new)
            wanted.add(sub)
            dest = os.path.join(out, sub)
            if not os.path.exists(dest) or open(dest, 'rb').read() != open(path, 'rb').read():
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)
    if os.path.isdir(out):
        for root, _, files in os.walk(out):
            for name in files:
                path = os.path.join(root, name)
                if os.path.relpath(path, out) not in wanted:
                    os.remove(path)
    shutil.rmtree(new)


def package_of(manifest):
    text = open(manifest, encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt2 failed: ' + ' '.join(cmd[:3]))


def resources(top, aars, target):
    flat_dir = os.path.join(target, 'res-flat')
    os.makedirs(flat_dir, exist_ok=True)
    packages = list(APP_R_PACKAGES)
    flats = []
    for name in sorted(os.listdir(aars)):
        base = os.path.join(aars, name)
        manifest = os.path.join(base, 'AndroidManifest.xml')
        if not os.path.exists(manifest):
            continue
        package = package_of(manifest)
        if package not in packages:
            packages.append(package)
        res = os.path.join(base, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        flat = os.path.join(flat_dir, name + '.zip')
        if not os.path.exists(flat) or os.path.getmtime(flat) < os.path.getmtime(manifest):
            copy = os.path.join(target, 'aar-res', name, 'res')
            shutil.rmtree(copy, ignore_errors=True)
            copy_aar_res(res, copy)
            run(['aapt2', 'compile', '--dir', copy, '-o', flat])
        flats.append(flat)
    app_res = os.path.join(top, 'src', 'main', 'res')
    app_flat = os.path.join(flat_dir, 'app.zip')
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(['aapt2', 'compile', '--dir', app_res, '-o', app_flat])
    manifest = os.path.join(top, 'src', 'main', 'AndroidManifest.xml')
    r_dir = os.path.join(target, 'generated-sources', 'r')
    r_new = r_dir + '.new'
    shutil.rmtree(r_new, ignore_errors=True)
    os.makedirs(r_new)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', manifest, '-o', apk,
           '--java', r_new, '--auto-add-overlay', '--no-version-vectors',
           '--extra-packages', ':'.join(p for p in packages if p != package_of(manifest))]
    for flat in flats:
        cmd += ['-R', flat]
    cmd += ['-R', app_flat]
    ids_dir = os.path.join(top, 'src', 'main', 'ids')
    if os.path.isdir(ids_dir):
        stable = os.path.join(target, 'stable-ids.txt')
        with open(stable, 'w') as out:
            for name in sorted(os.listdir(ids_dir)):
                out.write(open(os.path.join(ids_dir, name)).read())
        cmd += ['--stable-ids', stable]
    run(cmd)
    sync(r_new, r_dir)
    props = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_custom_package=%s\n' % package_of(manifest))


def main(top, aars, target):
    mirror_sources(top, target)
    resources(top, aars, target)


if __name__ == '__main__':
    main(*sys.argv[1:4])
