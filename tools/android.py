#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin listed, puts their classes on the
class paths, rewrites their resources for Debian's aapt (v1, API 29 framework), links them with the app's resources, writes
p2.cool_fishing.R and each library's R class, and the test_config.properties that Robolectric reads."""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS, GEN, OUT = os.path.join(T, 'aars'), os.path.join(T, 'generated-sources', 'r'), os.path.join(T, 'aapt')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
PACKAGE = 'p2.cool_fishing'


def listed(name):
    path = os.path.join(AARS, name)
    return [p for p in open(path).read().strip().split(os.pathsep) if p] if os.path.exists(path) else []


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(AARS, name)
    if not os.path.isdir(dest):
        zipfile.ZipFile(aar).extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.endswith('module-info.class'):
                        z.extract(member, classes_dir)
    return dest


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def strip_android_attrs(text, known):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    return re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)


def fix_values(text, known, macros):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id name=("[^"]*")>\s*</id>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen name=("[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name=\1>\2</item>', text)

    def styleable(m):
        seen, body = set(), []
        for attr in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            name = re.search(r'name="([^"]*)"', attr).group(1)
            if name in seen or (name.startswith('android:') and name[8:] not in known):
                continue
            seen.add(name)
            if name.startswith('android:'):
                attr = re.sub(r'\s+format="[^"]*"', '', attr)
            body.append(attr)
        return m.group(1) + '\n'.join(body) + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    return strip_android_attrs(text, known)


def fix_res(src, dest, known):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src, folder)):
                macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(os.path.join(src, folder, f)).read()))
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path, target = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, known, macros)
            else:
                text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                text = strip_android_attrs(text.replace('@id/', '@+id/'), known)
                text = extract_inline(text, dest, f[:-4])
            open(target, 'w', encoding='utf-8').write(text)


def extract_inline(text, dest, base):
    """Moves each inline <aapt:attr name="x"> block into a file of its own, referred to from the element that held it."""
    pattern, count = re.compile(r'<aapt:attr name="([^"]+)">((?:(?!<aapt:attr).)*?)</aapt:attr>', re.S), 0
    while True:
        m = pattern.search(text)
        if not m:
            return text.replace(' xmlns:aapt="http://schemas.android.com/aapt"', '')
        count += 1
        inner = m.group(2).strip()
        folder = 'animator' if inner.startswith(('<objectAnimator', '<set', '<propertyValuesHolder')) else 'drawable'
        for prefix, uri in (('android', 'http://schemas.android.com/apk/res/android'), ('app', 'http://schemas.android.com/apk/res-auto')):
            if prefix + ':' in inner and 'xmlns:' + prefix not in inner:
                inner = re.sub(r'^<([\w-]+)', r'<\1 xmlns:%s="%s"' % (prefix, uri), inner, 1)
        name = '%s__%d' % (base, count)
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        open(os.path.join(dest, folder, name + '.xml'), 'w').write(inner)
        end = text.rfind('>', 0, m.start())
        text = text[:end] + ' %s="@%s/%s"' % (m.group(1), folder, name) + text[end:m.start()] + text[m.end():]


def read_rtxt(path):
    values, arrays, children = {}, {}, []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == 'int[]':
            arrays[parts[2]] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', parts[3])]
            children.append((parts[2], []))
        elif parts[1] == 'styleable':
            children[-1][1].append((parts[2], int(parts[3])))
        else:
            values[(parts[1], parts[2])] = parts[3].strip()
    return values, arrays, children


def library_r(package, rtxt, app_values):
    values, arrays, children = read_rtxt(rtxt)
    classes = {}
    for (kind, name) in values:
        classes.setdefault(kind, []).append('public static final int %s = %s;' % (name, app_values.get((kind, name), '0')))
    for parent, kids in children:
        ids = []
        for child, index in kids:
            attr = child[len(parent) + 1:]
            if attr.startswith('android_'):
                ids.append((arrays[parent][index], child))
            else:
                ids.append((int(app_values.get(('attr', attr), '0'), 16), child))
        ids.sort()
        lines = classes.setdefault('styleable', [])
        lines.append('public static final int[] %s = { %s };' % (parent, ', '.join('0x%08x' % i for i, _ in ids)))
        lines += ['public static final int %s = %d;' % (child, n) for n, (_, child) in enumerate(ids)]
    body = ''.join('  public static final class %s {\n    %s\n  }\n' % (k, '\n    '.join(v)) for k, v in sorted(classes.items()))
    path = os.path.join(GEN, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def main():
    compile_aars = listed('compile.txt')
    test_aars = [a for a in listed('test.txt') if a not in compile_aars]
    known = framework_attrs()
    libraries = []
    for aar in compile_aars:
        dest = unpack(aar, os.path.join(T, 'classes'))
        if os.path.isdir(os.path.join(dest, 'res')):
            fixed = os.path.join(dest, 'res-fixed')
            if not os.path.isdir(fixed):
                fix_res(os.path.join(dest, 'res'), fixed, known)
            libraries.append(fixed)
    for aar in test_aars:
        unpack(aar, os.path.join(T, 'test-classes'))
    os.makedirs(OUT, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-I', FRAMEWORK, '-M', MANIFEST,
               '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in libraries:
        command += ['-S', res]
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['--custom-package', PACKAGE, '-J', GEN, '--output-text-symbols', OUT,
                '-F', os.path.join(OUT, 'resources.ap_')]
    subprocess.run(command, check=True)
    app_values = {(kind, name): value for (kind, name), value in read_rtxt(os.path.join(OUT, 'R.txt'))[0].items()}
    for aar in compile_aars:
        dest = os.path.join(AARS, os.path.basename(aar)[:-4])
        rtxt = os.path.join(dest, 'R.txt')
        match = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read())
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and match:
            library_r(match.group(1), rtxt, app_values)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, assets, os.path.join(OUT, 'resources.ap_'), PACKAGE))


if __name__ == '__main__':
    main()
