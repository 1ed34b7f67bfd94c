#!/usr/bin/env python3
"""Rewrites exploded AAR resources that Debian's aapt (v1, API 29) rejects into forms it reads.
Only the copies under target/exploded are touched."""
import os, re, sys

root = sys.argv[1]
macros = {}
files = []
for dirpath, _, names in os.walk(root):
    if os.sep + 'res' + os.sep not in dirpath + os.sep:
        continue
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(dirpath, n)
            files.append(p)
            if os.path.basename(dirpath).startswith('values'):
                with open(p, encoding='utf-8') as f:
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read(), re.S):
                        macros[m.group(1)] = m.group(2).strip()

for p in files:
    with open(p, encoding='utf-8') as f:
        text = f.read()
    old = text
    folder = os.path.basename(os.path.dirname(p))
    if folder.startswith('values'):
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>', r'<attr name="\1"/>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    for name, value in macros.items():
        text = text.replace('@macro/' + name + '<', value + '<').replace('"@macro/' + name + '"', '"' + value + '"')
    if text != old:
        with open(p, 'w', encoding='utf-8') as f:
            f.write(text)
