/*
 * Names the string keys under which settings are stored, plus one day expressed in milliseconds.
 */
package com.lorrabex.offlinenurseryrhymes42.setting;

public interface ISettingConstantsToy {
    String KEY_VERSION_CODE = "version_code";
    String KEY_LINK_UPDATE = "link_update";
    String KEY_UPDATE_MSG = "update_message";
    String KEY_RATE_APP = "rate_app";
    String KEY_PIVOT_TIME = "pivot_time";
    String KEY_COUNT_OPEN_APP = "cout_open_app";
    String KEY_PIVOT_CHECK_PLAY_TIME = "pivot_play_time";
    String KEY_COUNT_TIME = "count_play_time";

    String KEY_MEMBER_ID = "member_id";
    String KEY_LOCK_FUNCTION = "lock_function";
    String KEY_PATTERN_DATA = "pattern_data";
    String KEY_TIME_SLEEP = "sleep_timer";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int before it is widened to long.
     */
    long ONE_DAY = 24 * 60 * 60 * 1000;

    String KEY_IS_BAN = "isBanned";


}
