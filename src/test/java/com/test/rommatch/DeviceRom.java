package com.test.rommatch;

import com.test.rommatch.util.RomUtils2;

import java.lang.reflect.Field;

/** Fills RomUtils2's detection cache as its property probe would on a device. */
public final class DeviceRom {
    private DeviceRom() {
    }

    public static void detected(String romType, String romVersion) throws Exception {
        set("romType", romType);
        set("romVersion", romVersion);
    }

    private static void set(String name, String value) throws Exception {
        Field field = RomUtils2.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
