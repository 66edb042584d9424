package com.brivetec.utils;

public final class R {
    private R() {}

    public static final class string {
        public static final int utils__abort = 2131755217;
        public static final int utils__ago_day = 2131755218;
        public static final int utils__ago_hour = 2131755219;
        public static final int utils__ago_min = 2131755220;
        public static final int utils__ago_month = 2131755221;
        public static final int utils__ago_sec = 2131755222;
        public static final int utils__ago_year = 2131755223;
        public static final int utils__connection_timeout = 2131755224;
        public static final int utils__connection_timeout_title = 2131755225;
        public static final int utils__error = 2131755226;
        public static final int utils__error_title = 2131755227;
        public static final int utils__exit = 2131755228;
        public static final int utils__msg_exit = 2131755229;
        public static final int utils__no_connection = 2131755230;
        public static final int utils__no_connection_title = 2131755231;
        public static final int utils__no_external_storage = 2131755232;
        public static final int utils__no_server = 2131755233;
        public static final int utils__no_server_title = 2131755234;
        public static final int utils__offline = 2131755235;
        public static final int utils__retry = 2131755236;
        public static final int utils__settings = 2131755237;

        private string() {}
    }
}
