#!/usr/bin/perl
# Rewrites a copy of the AARs' res so that Debian's aapt v1 accepts it: inlines and drops <macro>,
# drops format= on <attr name="android:...">, @id/x -> @+id/x outside values*/, <dimen>N%</dimen> ->
# <item type="dimen">, <id name=.../> -> <item type="id" .../>, and drops a repeated <attr> in one declare-styleable.
use strict; use warnings; use File::Find;
my $root = shift;
my (@files, %macro);
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $root);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/[^/]+$};
  open my $in, '<', $f or die; local $/; my $s = <$in>; close $in;
  while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { $macro{$1} = $2; }
}
for my $f (@files) {
  open my $in, '<', $f or die; local $/; my $s = <$in>; close $in;
  my $o = $s;
  $s =~ s/<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*//gs;
  for (1 .. 3) { $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge; }
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $s =~ s{<attr\b[^>]*>}{ my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;
    $s =~ s/<dimen(\s+name="[^"]+")\s*>([^<]*%)<\/dimen>/<item type="dimen"$1>$2<\/item>/g;
    $s =~ s/<id(\s+name="[^"]+")\s*\/>/<item type="id"$1\/>/g;
    $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
      my ($a, $body, $c) = ($1, $2, $3); my %seen;
      $body =~ s{<attr\b([^>]*?)(/>|>.*?</attr>)}{ my $all = $&; my ($n) = $1 =~ /name="([^"]+)"/; $seen{$n}++ ? '' : $all }gse;
      "$a$body$c" }gse;
  } else {
    $s =~ s/"\@id\//"\@+id\//g;
  }
  next if $s eq $o;
  open my $out, '>', $f or die; print $out $s; close $out;
}
