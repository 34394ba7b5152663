package com.xm.ark.debug;

class DebugStub {
}
