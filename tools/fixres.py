#!/usr/bin/env python3
"""Build step: rewrites an unpacked AAR's res folder into the forms Debian's aapt (v1) reads:
<id> shorthand as <item type="id">, <macro> values inlined, one attr per name in a styleable,
no folders for API 30 and up, and no android: attributes that the framework-res.apk it links against lacks."""
import os, re, shutil, sys, subprocess
res, framework = sys.argv[1], sys.argv[2]
known = set()
cache = os.path.join(os.path.dirname(os.path.abspath(res)), '..', 'framework-attrs.txt')
if os.path.exists(cache):
    known = set(open(cache).read().split())
else:
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:attr/(\w+)', out))
    open(cache, 'w').write('\n'.join(sorted(known)))
for d in os.listdir(res):
    if re.search(r'-v(3\d|[4-9]\d)\b', d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
        macros[name] = value.strip()
def unknown(m):
    return m.group(1) not in known
for p in files:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if '/layout' in p:
        t = re.sub(r'"@id/', '"@+id/', t)
    t = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown(m) else m.group(0), t)
    t = re.sub(r'<item name="android:(\w+)">[^<]*</item>', lambda m: '' if unknown(m) else m.group(0), t)
    t = re.sub(r'\s(?:android):(\w+)="[^"]*"', lambda m: '' if unknown(m) and '/values' not in p else m.group(0), t)
    def dedupe(block):
        seen = set()
        def one(m):
            if m.group(1) in seen:
                return ''
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^>]*>.*?</attr>)', one, block.group(0), flags=re.S)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
