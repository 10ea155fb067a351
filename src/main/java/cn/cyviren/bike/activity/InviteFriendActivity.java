/*
 * Empty screen that the user center opens for its ll_column_myFriends entry.
 */
package cn.cyviren.bike.activity;

public class InviteFriendActivity extends BaseActivity {
}
