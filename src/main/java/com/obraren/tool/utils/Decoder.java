package com.obraren.tool.utils;

public class Decoder {

    public static class HexDecoder {

        public byte[] decode(String hex) {
            int length = hex.length() / 2;
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return data;
        }
    }
}
