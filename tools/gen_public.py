#!/usr/bin/env python3
"""R.java (hand-written, fixed ids) -> res/values/public.xml for aapt v1.
Usage: gen_public.py R.java res_dir [library_res_dir ...] > out/values/public.xml
aapt v1 must give type id 1 to attr, where R.java (made by aapt2) has anim: the anims are pinned one type up
(0x7f02) and R.java's copy in the build sources (target/build-src) gets the same values; attrs are not pinned.
Only names defined in the res dirs are emitted (aapt v1 rejects public symbols that are not defined); others are listed on stderr."""
import os, re, sys, glob
rjava, res, dirs = sys.argv[1], sys.argv[2], sys.argv[2:]
ANIM_SHIFT = 0x10000
src = open(rjava).read()
defined = set()  # (type, name-with-underscores)
VAL = re.compile(r'<(?:(string|color|dimen|bool|integer|style|attr|array|string-array|integer-array|plurals|declare-styleable|drawable|fraction)|item)\b([^>]*)>')
for f in [f for r in dirs for f in glob.glob(os.path.join(r, '*', '*.*'))]:
    d = os.path.basename(os.path.dirname(f)); typ = d.split('-')[0]
    if not f.endswith('.xml'):  # an image: its name is the resource
        defined.add((typ, os.path.basename(f).split('.')[0])); continue
    txt = open(f, encoding='utf-8').read()
    for m in re.finditer(r'@\+id/([A-Za-z0-9_.]+)', txt): defined.add(('id', m.group(1).replace('.', '_')))
    if typ == 'values':
        for m in VAL.finditer(txt):
            tag, attrs = m.group(1), m.group(2)
            n = re.search(r'\bname="([^"]+)"', attrs)
            if not n or (n.group(1).startswith('android:')): continue
            t = tag or (re.search(r'\btype="([^"]+)"', attrs) or [None, None])[1]
            t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(t, t)
            if t: defined.add((t, n.group(1).replace('.', '_')))
            if tag == 'declare-styleable':
                body = txt[m.end():txt.find('</declare-styleable>', m.end())]
                for a in re.finditer(r'<attr\s+name="([^":]+)"[^>]*format=', body): defined.add(('attr', a.group(1)))
    else:
        defined.add((typ, os.path.splitext(os.path.basename(f))[0].split('.')[0]))
names = {}  # (type, underscore) -> real name (dots for styles)
for f in [f for r in dirs for f in glob.glob(os.path.join(r, 'values*', '*.xml'))]:
    for n in re.findall(r'<style\s+name="([^"]+)"', open(f).read()): names[('style', n.replace('.', '_'))] = n
out, missing = [], []
for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    typ = cm.group(1)
    if typ in ('styleable', 'attr'): continue
    for name, val in re.findall(r'public static (?:final )?int (\w+) = (-?\d+);', cm.group(2)):
        if typ == 'id':  # aapt v1 needs ids declared in values to pin them; declaring defines them, so all ids are pinned
            out.append('  <item type="id" name="%s"/>' % name); defined.add((typ, name))
        if (typ, name) in defined: out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, names.get((typ, name), name), int(val) + (ANIM_SHIFT if typ == 'anim' else 0)))
        else: missing.append(typ + '/' + name)
print('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated from R.java by tools/gen_public.py (run by the build) -->\n<resources>\n' + '\n'.join(out) + '\n</resources>')
print('%d pinned, %d not defined in %s' % (len(out), len(missing), res), file=sys.stderr)
anim = re.search(r'public static final class anim \{.*?\n    \}', src, re.S)
if anim:
    shifted = re.sub(r'= (\d+);', lambda m: '= %d;' % (int(m.group(1)) + ANIM_SHIFT), anim.group(0))
    copy = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'target', 'build-src', 'label', 'maker', 'lmprinter', 'R.java')
    if os.path.exists(copy): open(copy, 'w').write(src.replace(anim.group(0), shifted))
