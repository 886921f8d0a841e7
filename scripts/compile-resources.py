#!/usr/bin/env python3
"""Unpacks the AARs, puts their classes into the output folder, and compiles the app's resources with those of its AARs into a resource apk and R classes.

Debian's aapt (aapt 1, framework API 29) can't read some newer AAR resources as they are, so
their copies get mechanical edits first: <id> tags as id items, layout ids declared where used, no format on android:
attrs inside declare-styleable, a repeated attr in one styleable kept once, and core's lStar
attr renamed so that R keeps the field name ColorStateListItem_android_lStar.

usage: compile-resources.py <aar folder> <classes dir> <app res> <manifest> <work dir> <R source dir> <apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

aars, classes, app_res, manifest, work, gen, apk = sys.argv[1:8]
# Packages whose R the sources already hold: their ids keep the values given there.
KEEP_OWN_R = {"androidx.lifecycle.runtime", "androidx.lifecycle.viewmodel.savedstate",
              "androidx.savedstate.ktx", "com.ixberia.cmf.mp"}


def dedupe_styleable(match):
    seen, lines = set(), []
    for attr in re.findall(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", match.group(2), re.S):
        name = re.search(r'name="([^"]+)"', attr).group(1)
        if name not in seen:
            seen.add(name)
            lines.append(attr)
    return match.group(1) + "\n".join(lines) + match.group(3)


def patch_values(text):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id(\s+name=\"[^\"]+\")\s*/>", r'<item type="id"\1/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r"\1\2", text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    return re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", dedupe_styleable, text, flags=re.S)


def unpack_classes(jar):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            # Kotlin finds a library's top-level functions (viewModelScope, navArgs, ...) through its
            # META-INF/*.kotlin_module.
            if (not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")) and not entry.endswith("/"):
                z.extract(entry, classes)


shutil.rmtree(work, ignore_errors=True)
res_dirs, packages = [], []
for file in sorted(f for f in os.listdir(aars) if f.endswith(".aar")):
    name = file[:-4]
    aar = os.path.join(work, "unpacked", name)
    with zipfile.ZipFile(os.path.join(aars, file)) as z:
        z.extractall(aar)
    libs = os.path.join(aar, "libs")
    jars = [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
    for jar in [os.path.join(aar, "classes.jar")] + jars:
        if os.path.isfile(jar):
            unpack_classes(jar)
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    if package not in KEEP_OWN_R and package not in packages:
        packages.append(package)
    res = os.path.join(aar, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    copy = os.path.join(work, "res", name)
    shutil.copytree(res, copy)
    for folder in os.listdir(copy):
        for file in os.listdir(os.path.join(copy, folder)):
            path = os.path.join(copy, folder, file)
            if not file.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            elif folder.startswith("values"):
                text = patch_values(text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    res_dirs.append(copy)

os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", app_res]
for res in res_dirs:
    command += ["-S", res]
command += ["-I", "/usr/share/android-framework-res/framework-res.apk",
            "--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
subprocess.run(command, check=True)
