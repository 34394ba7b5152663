// Stand-in for MMKV's log level (see MMKV.java for why MMKV is replaced): the level the callers set.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug
}
