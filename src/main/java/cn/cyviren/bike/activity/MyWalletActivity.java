/*
 * Empty screen that the user center opens for ll_column_myWallet when signed in.
 */
package cn.cyviren.bike.activity;

public class MyWalletActivity extends BaseActivity {
}
