package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.StringDecoder;

interface ICoinConstants {

    interface NetPath {

        public static final String USER_COIN_ADD_COIN = StringDecoder.decode("");

        public static final String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");

        public static final String USER_COIN_GENERATE_COIN = StringDecoder.decode("");

        public static final String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");

        public static final String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");

        public static final String GET_COIN_CONFIG_LIST = StringDecoder.decode("");

        public static final String GET_COIN_CONFIG = StringDecoder.decode("");
    }
}
