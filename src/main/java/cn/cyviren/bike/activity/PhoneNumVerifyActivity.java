/*
 * Empty screen that the user center opens for guarded entries when signed out.
 */
package cn.cyviren.bike.activity;

public class PhoneNumVerifyActivity extends BaseActivity {
}
