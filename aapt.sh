#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
# Explodes the AARs; aapt (v1) compiles app + library resources into target/resources.ap_ (binary resources
# for Robolectric) and writes the app's R.java and R.txt; each library package then gets an R.java with just
# the symbols of its own R.txt, valued from the app's R.txt (as the Android Gradle plugin does).
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")"
R=target/generated-sources/r
rm -rf target/aar/*/ target/rtxt $R
for a in target/aar/*.aar; do unzip -qo "$a" -d "${a%.aar}" && rm "$a"; done # copied afresh each build: no stale versions
# aapt2-era resources that aapt v1 rejects: the <id name="x"/> shorthand, a format on a re-declared android: attr,
# and layouts that reference @id/x before declaring @+id/x
find target/aar/*/res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find target/aar/*/res -name '*.xml' ! -path '*/values*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
res=(); for r in target/aar/*/res; do res+=(-S "$r"); done
mkdir -p $R target/rtxt
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" \
  -J $R --output-text-symbols target -F target/resources.ap_
for lib in target/aar/*/; do # library R.txt files, grouped by package
  [ -s $lib/R.txt ] || continue
  pkg=$(sed -n '/ package="/{s/.* package="\([^"]*\)".*/\1/p;q;}' $lib/AndroidManifest.xml)
  cat $lib/R.txt >> target/rtxt/$pkg
done
# the other R packages the code imports get the symbols of the project's own res (with the app's ids)
{ find src/main/res -type f ! -path '*/values*' | sed -E 's|.*/res/([a-z]+)[^/]*/([^.]+).*|\1 \2|'
  grep -rhoE '<(string|color|dimen|style|bool|integer|attr|declare-styleable|[a-z]+-array|item type="[a-z]+") name="[^"]+"' \
    src/main/res/values* | sed -E -e 's/<item type="([a-z]+)"/<\1/' -e 's/<[a-z]+-array/<array/' \
    -e 's/<declare-styleable/<styleable/' -e 's/^<([a-z]+) name="([^"]+)"/\1 \2/' | tr . _
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res | sed 's|@+id/|id |' || true
} | sort -u > target/own.txt
for pkg in com.tools.app.base com.tools.pay com.callaren.phonelogin com.pangrowth.empay com.kwad.sdk com.mobile.auth com.qq.e; do
  awk 'NR == FNR { want[$1 " " $2]; if ($1 == "styleable") pre[$2 "_"]; next }
    { ok = ($2 " " $3) in want; if ($2 == "styleable") for (p in pre) if (index($3, p) == 1) ok = 1 }
    ok' target/own.txt target/R.txt >> target/rtxt/$pkg
done
for f in target/rtxt/*; do
  pkg=${f##*/}; mkdir -p $R/${pkg//.//}
  awk 'NR == FNR { want[$2 " " $3]; next } ($2 " " $3) in want' $f target/R.txt | sort -s -k2,2 |
  awk -v pkg=$pkg 'BEGIN { print "package " pkg ";\npublic final class R {" }
    $2 != t { if (t) print "  }"; t = $2; print "  public static final class " t " {" }
    { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "    public static " $1 " " $3 " = " v ";" }
    END { if (t) print "  }"; print "}" }' > $R/${pkg//.//}/R.java
done
