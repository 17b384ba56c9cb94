#!/usr/bin/env python3
"""Dev-time helper: prints the flattened <dependency> block for the AAR closure of the given
g:a:v roots (highest version of each g:a wins, roots' versions are pins; dependents first).
Maven cannot follow AAR graphs whose POMs omit <type>aar</type>, hence the flat list in pom.xml."""
import sys, urllib.request, xml.etree.ElementTree as ET
REPO = "https://repo.maven.apache.org/maven2"
NS = "{http://maven.apache.org/POM/4.0.0}"
cache = {}

def pom(g, a, v):
    key = (g, a, v)
    if key not in cache:
        url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
        try:
            cache[key] = ET.fromstring(urllib.request.urlopen(url).read())
        except Exception:
            sys.exit(f"NOT AVAILABLE in the registry: {g}:{a}:{v}")
    return cache[key]

def text(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default

def deps(g, a, v):
    p = pom(g, a, v)
    props = {f"{NS}{x.tag[len(NS):]}": x.text for x in (p.find(NS + "properties") or [])}
    out = []
    for d in p.findall(f"{NS}dependencies/{NS}dependency"):
        if text(d, "scope", "compile") not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        dv = text(d, "version", "")
        if dv.startswith("${"):
            dv = props.get(NS + dv[2:-1], dv)
        dv = dv.strip("[]")
        if not dv or dv.startswith("$"):
            continue
        out.append((text(d, "groupId"), text(d, "artifactId"), dv))
    return out

def vkey(v):
    return [int(x) if x.isdigit() else x for x in v.replace("-", ".").split(".")]

def main(roots):
    pins = {}
    for r in roots:
        g, a, v = r.split(":")
        pins[(g, a)] = v
    best = dict(pins)
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(best.items()):
            for dg, da, dv in deps(g, a, v):
                k = (dg, da)
                if k in pins:
                    continue
                if k not in best or vkey(dv) > vkey(best[k]):
                    best[k] = dv
                    changed = True
    order, seen = [], set()
    def visit(k):
        if k in seen:
            return
        seen.add(k)
        parents = [p for p in best if any((dg, da) == k for dg, da, _ in deps(*p, best[p]))]
        for p in parents:
            visit(p)
        order.append(k)
    for k in best:
        visit(k)
    for g, a in order:
        v = best[(g, a)]
        packaging = text(pom(g, a, v), "packaging", "jar")
        if packaging == "aar":
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
                  "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        else:
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>")

main(sys.argv[1:])
