/*
 * Empty screen that the user center opens for its ll_column_myTrip entry.
 */
package cn.cyviren.bike.activity;

public class MyTravelActivity extends BaseActivity {
}
