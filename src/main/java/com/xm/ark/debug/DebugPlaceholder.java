package com.xm.ark.debug;

class DebugPlaceholder {
}
