#!/usr/bin/env python3
"""Keeps README's left-out list (between the left-out markers).

  leftout.py fixpoint        build; while kotlinc or javac fails, put the files with errors on the list
                             ("does not compile yet: <first error>") and build again
  leftout.py retry           take every "does not compile yet" entry off the list, then fixpoint
  leftout.py add PATH REASON / remove PATH
  leftout.py check PREFIX... build; leave out failing files outside the prefixes until only errors
                             inside them remain (for a private copy of the tree: tools/check.sh)
"""
import fcntl, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
README = os.path.join(ROOT, 'README.md')
PENDING = 'does not compile yet'
ENTRY = re.compile(r'^- `((?:src/main/java|stubs/java)/[^`]*)` (.*)$')


def load():
    text = open(README).read()
    head, rest = text.split('<!-- left-out:begin -->\n', 1)
    body, tail = rest.split('<!-- left-out:end -->', 1)
    entries = {}
    for line in body.splitlines():
        m = ENTRY.match(line)
        if m:
            entries[m.group(1)] = m.group(2)
    return head, entries, tail


def save(head, entries, tail):
    body = ''.join(f'- `{p}` {r}\n' for p, r in sorted(entries.items()))
    with open(README, 'w') as f:
        f.write(head + '<!-- left-out:begin -->\n' + body + '<!-- left-out:end -->' + tail)


def locked(fn):
    with open(os.path.join(ROOT, 'README.md'), 'r+') as lf:
        fcntl.flock(lf, fcntl.LOCK_EX)
        try:
            return fn()
        finally:
            fcntl.flock(lf, fcntl.LOCK_UN)


ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::|:\[)(\d+)[,:](\d+)\]? ?(.*)$')


def origin(rel):
    stub = os.path.join(ROOT, 'stubs', 'java', rel)
    return ('stubs/java/' if os.path.exists(stub) else 'src/main/java/') + rel


def build():
    log = os.path.join(ROOT, 'target', 'leftout-build.log')
    os.makedirs(os.path.dirname(log), exist_ok=True)
    with open(log, 'w') as f:
        rc = subprocess.call(['mvn', '-o', '-B', 'compile'], cwd=ROOT, stdout=f, stderr=subprocess.STDOUT)
    errs = {}
    src = os.path.join(ROOT, 'target', 'build-src') + '/'
    for line in open(log, errors='replace'):
        m = ERR.match(line.rstrip())
        if m and m.group(1).startswith(src):
            rel = origin(m.group(1)[len(src):])
            errs.setdefault(rel, m.group(4).strip()[:120])
    return rc, errs, log


def fixpoint():
    for n in range(60):
        rc, errs, log = build()
        if rc == 0:
            print('build passes'); return 0
        if not errs:
            print('build fails with no file error; see', log); return 1
        kt = {p: e for p, e in errs.items() if p.endswith('.kt')}
        take = kt or errs
        def upd():
            head, entries, tail = load()
            for p, e in take.items():
                entries[p] = f'{PENDING}: {e}'
            save(head, entries, tail)
        locked(upd)
        print(f'round {n}: {len(take)} files left out ({"kotlin" if kt else "java"})', flush=True)
    return 1


def check(prefixes):
    inside = lambda p: any(p.startswith(x) or p.startswith('src/main/java/' + x) or p.startswith('stubs/java/' + x) for x in prefixes)
    for n in range(30):
        rc, errs, log = build()
        if rc == 0:
            print('BUILD OK'); return 0
        if not errs:
            os.system(f"grep -E 'ERROR|error:' {log} | head -40"); return 1
        kt = {p: e for p, e in errs.items() if p.endswith('.kt')}
        stage = kt or errs
        out = {p: e for p, e in stage.items() if not inside(p)}
        if not out:
            break
        def upd():
            head, entries, tail = load()
            for p, e in out.items():
                entries[p] = f'{PENDING}: {e}'
            save(head, entries, tail)
        locked(upd)
        print(f'check round {n}: left out {len(out)} files outside the scope', flush=True)
    src = os.path.join(ROOT, 'target', 'build-src') + '/'
    for line in open(log, errors='replace'):
        m = ERR.match(line.rstrip())
        if m and m.group(1).startswith(src):
            rel = origin(m.group(1)[len(src):])
            if inside(rel):
                print(f'{rel}:{m.group(2)}:{m.group(3)}: {m.group(4)}')
    return 1


def main():
    cmd = sys.argv[1]
    if cmd == 'fixpoint':
        sys.exit(fixpoint())
    if cmd == 'retry':
        def upd():
            head, entries, tail = load()
            save(head, {p: r for p, r in entries.items() if not r.startswith(PENDING)}, tail)
        locked(upd)
        sys.exit(fixpoint())
    if cmd == 'check':
        sys.exit(check(sys.argv[2:]))
    if cmd == 'add':
        def upd():
            head, entries, tail = load(); entries[sys.argv[2]] = sys.argv[3]; save(head, entries, tail)
        locked(upd)
    if cmd == 'remove':
        def upd():
            head, entries, tail = load(); entries.pop(sys.argv[2], None); save(head, entries, tail)
        locked(upd)


main()
