/*
 * Empty screen that the user center opens for its ll_column_myHelp entry.
 */
package cn.cyviren.bike.activity;

public class UserGuideActivity extends BaseActivity {
}
