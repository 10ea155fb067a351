/*
 * Empty screen that the user center opens for its ll_column_myActivity entry.
 */
package cn.cyviren.bike.activity;

public class MyMessageActivity extends BaseActivity {
}
