#!/usr/bin/env python3
"""Runs in generate-sources (pom.xml): unpacks the AARs that initialize copied, rewrites their
resources for Debian's aapt (API 29 framework), copies the sources and stubs/ into target/src,
links the resources with aapt into target/resources.ap_ with one R per package, and writes
Robolectric's test_config.properties."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
aar_dir = os.path.join(target, 'aar')
framework = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R the app's own code reads, besides the manifest's.
APP_R_PACKAGES = ['com.zalratec.office', 'app', 'androidx.media', 'com.applovin.sdk',
                  'com.applovin.mediation.adapters.facebook', 'com.ironsource.sdk.mediation']


def unpack_aars():
    """Replaces each copied AAR by its own classes.jar (with libs/*.jar merged in), keeping res/,
    assets/ and the manifest beside it."""
    for name in sorted(os.listdir(aar_dir)):
        d = os.path.join(aar_dir, name)
        jar = os.path.join(d, 'classes.jar')
        marker = os.path.join(d, '.unpacked')
        if not os.path.isdir(d) or os.path.exists(marker):
            continue
        with zipfile.ZipFile(jar) as z:
            names = z.namelist()
            if 'classes.jar' not in names:  # already a plain jar
                open(marker, 'w').close()
                continue
            for n in names:
                if n.startswith(('res/', 'assets/')) or n == 'AndroidManifest.xml':
                    z.extract(n, d)
            inner = [z.read('classes.jar')] + [z.read(n) for n in names
                                              if n.startswith('libs/') and n.endswith('.jar')]
        tmp = jar + '.tmp'
        seen = set()
        with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as out:
            for data in inner:
                path = jar + '.part'
                open(path, 'wb').write(data)
                with zipfile.ZipFile(path) as part:
                    for info in part.infolist():
                        if info.filename not in seen:
                            seen.add(info.filename)
                            out.writestr(info, part.read(info.filename))
                os.remove(path)
        os.replace(tmp, jar)
        open(marker, 'w').close()


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def copy_sources():
    """target/src = src/main/java + stubs/."""
    dest_root = os.path.join(target, 'src')
    wanted = {}
    for base in ('src/main/java', 'stubs'):
        top = os.path.join(root, base)
        for d, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), top)
                wanted[rel] = os.path.join(d, f)
    for d, _, files in os.walk(dest_root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dest_root)
            if rel not in wanted and not rel.startswith('r-gen' + os.sep):
                os.remove(os.path.join(d, f))
    for rel, src in wanted.items():
        dst = os.path.join(dest_root, rel)
        if not os.path.exists(dst) or open(dst, 'rb').read() != open(src, 'rb').read():
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy(src, dst)


def link_resources(aar_res):
    """aapt makes resources.ap_ and the app's R; every other package's R subclasses it, so one
    table of ids serves them all."""
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    gen = os.path.join(target, 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(root, 'src', 'main', 'res')]
    for d in aar_res:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
    run = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in (run.stdout + run.stderr).splitlines() if 'skipping' not in l and l.strip()]
    if run.returncode != 0:
        sys.exit('aapt failed:\n' + '\n'.join(errors))
    app_pkg = manifest_package(manifest)
    app_r = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    inner = re.findall(r'public static final class (\w+) \{', text)
    text = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', text)
    out_root = os.path.join(target, 'src', 'r-gen')
    shutil.rmtree(out_root, ignore_errors=True)
    os.makedirs(os.path.join(out_root, *app_pkg.split('.')))
    open(os.path.join(out_root, *app_pkg.split('.'), 'R.java'), 'w', encoding='utf-8').write(text)
    packages = set(APP_R_PACKAGES)
    for name in os.listdir(aar_dir):
        m = os.path.join(aar_dir, name, 'AndroidManifest.xml')
        if os.path.exists(m):
            packages.add(manifest_package(m))
    packages.discard(app_pkg)
    for pkg in sorted(packages):
        d = os.path.join(out_root, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (c, app_pkg, c)
                       for c in inner)
        open(os.path.join(d, 'R.java'), 'w').write(
            'package %s;\n\n// Generated by build/prepare.py: the ids of %s.R.\npublic final class R {\n%s}\n'
            % (pkg, app_pkg, body))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % app_pkg)




LOCALE = re.compile(r'^values-[a-z]{2,3}(-r[A-Z]{2}|-b\+.*)?(-.*)?$')
API = re.compile(r'-v(\d+)$')


def keep_dir(name):
    """aapt 1 with the API 29 framework reads neither v30+ dirs nor translations we never load."""
    m = API.search(name)
    if m and int(m.group(1)) > 29:
        return False
    return not LOCALE.match(name)


def rewrite_values(text, macros):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    # aapt2-only syntax, and attributes the API 29 framework lacks.
    text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', '', text, flags=re.S)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    for name in re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text):
        text = text.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                  r'<item name="\1" type="fraction">\2%</item>', text)
    text = re.sub(r'\s*<item name="android:(lStar|[a-zA-Z]+Dialog(Window)?Blur\w*)">[^<]*</item>', '', text)
    return text


def rewrite_styleables(text):
    # A declare-styleable may name an android: attr with a format, or one attr twice: aapt 1 refuses
    # both. android:lStar is newer than the framework: a local attr keeps its R field's name.
    if 'android:lStar' in text:
        text = text.replace('name="android:lStar"', 'name="android_lStar"')
        text = text.replace('<resources>', '<resources>\n    <attr name="android_lStar" format="float"/>', 1)

    def fix(m):
        tags = {}
        for a in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)', m.group(2), flags=re.S):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name.startswith('android:'):
                tag = '<attr name="%s"/>' % name
            if name not in tags or len(tag) > len(tags[name]):
                tags[name] = tag
        return m.group(1) + '\n'.join(tags.values()) + '</declare-styleable>'
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', fix, text, flags=re.S)


def prepare_aar_res():
    """Copies each AAR's res/ into target/aar-res/<aar>/ rewritten for aapt 1; returns the dirs."""
    out_root = os.path.join(target, 'aar-res')
    dirs, macros = [], {}
    for name in sorted(os.listdir(aar_dir)):
        res = os.path.join(aar_dir, name, 'res')
        if not os.path.isdir(res) or not any(files for _, _, files in os.walk(res)):
            continue
        for sub in os.listdir(res):
            if sub.startswith('values'):
                for f in os.listdir(os.path.join(res, sub)):
                    t = open(os.path.join(res, sub, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, flags=re.S):
                        macros[m.group(1)] = m.group(2).strip()
        dirs.append((name, res))
    result = []
    for name, res in dirs:
        dest = os.path.join(out_root, name)
        result.append(dest)
        if os.path.exists(dest + '.done'):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        for sub in os.listdir(res):
            if not keep_dir(sub):
                continue
            os.makedirs(os.path.join(dest, sub), exist_ok=True)
            for f in os.listdir(os.path.join(res, sub)):
                src = os.path.join(res, sub, f)
                if f.endswith('.xml'):
                    t = open(src, encoding='utf-8').read()
                    if sub.startswith('values'):
                        t = rewrite_styleables(rewrite_values(t, macros))
                    t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
                    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
                    open(os.path.join(dest, sub, f), 'w', encoding='utf-8').write(t)
                else:
                    shutil.copy(src, os.path.join(dest, sub, f))
        # Forward @id/ references (material) need the id declared before aapt 1 meets them.
        ids, declared = set(), set()
        for sub, _, files in os.walk(dest):
            for f in files:
                t = open(os.path.join(sub, f), encoding='utf-8', errors='replace').read()
                if os.path.basename(sub).startswith('values'):
                    declared.update(re.findall(r'type="id" name="(\w+)"|name="(\w+)" type="id"', t))
                elif f.endswith('.xml'):
                    ids.update(re.findall(r'"@id/(\w+)"', t))
        ids -= {n for pair in declared for n in pair}
        if ids:
            os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
            with open(os.path.join(dest, 'values', 'aapt_forward_ids.xml'), 'w') as out:
                out.write('<resources>\n%s</resources>\n' % ''.join(
                    '    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
        open(dest + '.done', 'w').close()
    return result


if __name__ == '__main__':
    unpack_aars()
    copy_sources()
    link_resources(prepare_aar_res())
