/*
 * Empty screen that the user center opens for its ll_column_mySetting entry.
 */
package cn.cyviren.bike.activity;

public class SettingActivity extends BaseActivity {
}
