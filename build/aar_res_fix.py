#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ (written for aapt2) into what Debian's aapt v1 accepts."""
import os, re, sys

def fix_values(s):
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    def styleable(m):
        seen = set()
        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return f'<attr name="{name}"/>' if name.startswith("android:") else a.group(0)
        return re.sub(r'<attr\b[^>]*?/>', attr, m.group(0))
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, s, flags=re.S)

def main(res):
    n = 0
    for d, _, files in os.walk(res):
        kind = os.path.basename(d)
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            with open(p, encoding="utf-8") as fh:
                s = fh.read()
            t = fix_values(s) if kind.startswith("values") else re.sub(r'"@id/', '"@+id/', s)
            if t != s:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(t)
                n += 1
    print(f"[aar_res_fix] rewrote {n} xml file(s) in {res}")

for r in sys.argv[1:]:
    main(r)
